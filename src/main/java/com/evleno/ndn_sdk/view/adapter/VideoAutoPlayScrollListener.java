/*
 * Auto-play scroll listener for HorizontalListWidgetAdapter: on each scroll it pushes the visible
 * range to adapter.scrollSubject and pauses or starts video items of view type 32. A first pass
 * records the first playing auto-play video in mPosition. The second pass pauses playing videos
 * under 70 percent visible width and stops at the first playing one at 70 percent or more.
 * Otherwise it starts the first fully visible paused video, as long as nothing was found playing.
 * Visible width comes from getVisiblePercent, measured against the list's own on-screen rect.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

public final class VideoAutoPlayScrollListener extends RecyclerView.OnScrollListener {

   public final HorizontalListWidgetAdapter adapter;

    public VideoAutoPlayScrollListener(HorizontalListWidgetAdapter horizontalListWidgetAdapter) {
        this.adapter = horizontalListWidgetAdapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Holds the last visible position, and both loops run up to and including it.
        int visibleItemCount = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem == -1 || visibleItemCount == -1) {
            return;
        }
        Rect parentRect = new Rect();
        recyclerView.getGlobalVisibleRect(parentRect);

        adapter.scrollSubject.onNext(Pair.create(firstVisibleItem, visibleItemCount));
        // position of a visible auto-play video that is already playing, -1 if none
        int mPosition = -1;
        for (int i = firstVisibleItem; i <= visibleItemCount; i++) {
            if (recyclerView.getAdapter() != null) {
                // 32 is the video widget view type
                if (i != -1 &&
                        recyclerView.getAdapter().getItemViewType(i) == 32) {
                    if (!(adapter.items != null && adapter.items.size() > i && adapter.items.get(i) != null && adapter.items.get(i).getParameters() != null &&
                            adapter.items.get(i).getParameters().isVideoAutoPlay())) {
                        continue;
                    }
                    View videoWidget = layoutManager.findViewByPosition(i);
                    if (videoWidget != null) {
                        NdnVideoWidget widget = videoWidget.findViewById(NdnResources.ViewIds.videoWidget);
                        if (!widget.isPaused) {
                            mPosition = i;
                            break;
                        }
                    }
                }
            }
        }
        for (int i = firstVisibleItem; i <= visibleItemCount; i++) {
            if (recyclerView.getAdapter() != null) {
                // Every type-32 item is checked here, whether or not it is set to auto-play; only
                // the first pass filters on that flag.
                if (i >= 0 && recyclerView.getAdapter().getItemViewType(i) == 32) {
                    View videoWidget = layoutManager.findViewByPosition(i);
                    if (videoWidget != null) {
                        NdnVideoWidget widget = videoWidget.findViewById(NdnResources.ViewIds.videoWidget);
                        if (!widget.isPaused) {
                            if (getVisiblePercent(parentRect, videoWidget) < 70) {
                                widget.setPlaying(false, true);
                            } else {
                                break;
                            }
                        } else if (widget.playIconHidden && mPosition == -1) {
                            if (!widget.isManualPlay() && widget.isPaused && getVisiblePercent(parentRect,videoWidget) == 100) {
                                PlaybackCallback callback = adapter.videoController;
                                if (callback != null) {
                                    callback.onPlaybackEvent();
                                }
                                widget.setPlaying(true, true);
                                if (!NdnUtils.pendingItems.contains(widget)) {
                                    NdnUtils.pendingItems.add(widget);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visible share of the view's width inside parentRect, in whole percent and capped at 100; the
     * edge used depends on which side is clipped. A width-400 view with visible rect 800..1000 in
     * a parent ending at 1000 gives (1000 - 800) * 100 / 400 = 50, and a visible rect 0..300 with
     * parent left 0 gives 75.
     */
    public int getVisiblePercent(Rect parentRect, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int percent;
        if (rect.right >= parentRect.right) {
            percent = (parentRect.right - rect.left) * 100 / view.getWidth();
        } else {
            percent = (rect.right - parentRect.left) * 100 / view.getWidth();
        }
        // Integer division truncates, so 399 of 400 pixels gives 99 and fails the == 100 check in
        // onScrolled.
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }
}
