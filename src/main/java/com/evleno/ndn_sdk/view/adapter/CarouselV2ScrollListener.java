/*
 * Drives autoplay for the second carousel layout, where each video tile (view type 42) wraps its
 * NdnVideoWidget in an NdnBannerV2VideoWidgetRegular. As in CarouselScrollListener, onScrolled
 * makes two passes over the visible positions. The first records an auto-play tile that is already
 * playing, and the second pauses or starts one video. Visibility is measured with
 * NdnUtils.getVisibleLowerPercent and NdnUtils.getVisibleWidthPercent. Every action in the second
 * pass returns at once, so at most one widget changes state per scroll event.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;

import java.util.List;

public final class CarouselV2ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Supplies the items list, indexed like the RecyclerView's positions, and an optional
     * videoController that is notified before the full-width start below.
     */
    public final ViewPagerForCarouselV2Adapter adapter;

    public CarouselV2ScrollListener(ViewPagerForCarouselV2Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast requires a LinearLayoutManager or a subclass, which provides the visible
        // position range.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null || recyclerView.getAdapter() == null)
            return;

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Both are -1 when nothing is laid out, so an empty carousel is skipped.
        if (firstVisible == -1 || lastVisible == -1) {
            return;
        }

        Rect scrollBounds = new Rect();
        recyclerView.getGlobalVisibleRect(scrollBounds);

        int alreadyPlayingPosition = -1;

        // Identify the video which is already playing right now (if any)
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i != -1
                    && recyclerView.getAdapter().getItemCount() > i
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemViewType(i) == 42) {
                List items = adapter.items;
                if (items != null && items.size() > i
                        && ((ProductTile) adapter.items.get(i)).getParameters() != null
                        && ((ProductTile) adapter.items.get(i)).getParameters().isVideoAutoPlay()) {
                    View childAtVisiblePosition = layoutManager.findViewByPosition(i);
                    if (childAtVisiblePosition != null) {
                        NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = childAtVisiblePosition.findViewById(NdnResources.ViewIds.ndnBannerV2VideoWidgetRegular);
                        // A banner may hold no video widget; such tiles are passed over in both
                        // passes.
                        if (ndnBannerV2VideoWidgetRegular.videoWidget != null) {
                            NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.videoWidget;
                            if (!ndnVideoWidget.isPaused) {
                                // This index is taken before the second pass runs, so a video
                                // paused there still counts as playing for the rest of this event.
                                alreadyPlayingPosition = i;
                                break;
                            }
                        }
                    }
                }
            }
        }

        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i != -1
                    && recyclerView.getAdapter().getItemCount() > i
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemViewType(i) == 42) {

                View childAtVisiblePosition = layoutManager.findViewByPosition(i);
                if (childAtVisiblePosition != null) {
                    NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = childAtVisiblePosition.findViewById(NdnResources.ViewIds.ndnBannerV2VideoWidgetRegular);
                    if (ndnBannerV2VideoWidgetRegular.videoWidget != null) {
                        NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.videoWidget;

                        if (!ndnVideoWidget.isPaused) {
                            // A playing video under 50% by the lower-visibility measure is paused
                            // and the method ends. One at 50% or more is left playing and the scan
                            // moves on to later positions.
                            if (NdnUtils.getVisibleLowerPercent(scrollBounds, childAtVisiblePosition) < 50) {
                                ndnVideoWidget.setPlaying(false, true);
                                return;
                            }
                        } else {
                            // A paused auto-play video with at least half of it visible is resumed when no other video plays
                            if (ndnVideoWidget.isPaused && alreadyPlayingPosition == -1
                                    && ndnVideoWidget.playIconHidden
                                    && !ndnVideoWidget.isManualPlay()
                                    && NdnUtils.getVisibleLowerPercent(scrollBounds, childAtVisiblePosition) >= 50) {
                                // Resuming here neither notifies the video controller nor touches
                                // NdnUtils.pendingItems, unlike the full-width start below.
                                ndnVideoWidget.setPlaying(true, true);
                                return;
                            }

                            // If we have already found a playing video then no need to start another
                            if (ndnVideoWidget.playIconHidden && alreadyPlayingPosition == -1
                                    && !ndnVideoWidget.isManualPlay()
                                    && ndnVideoWidget.isPaused
                                    && NdnUtils.getVisibleWidthPercent(scrollBounds, childAtVisiblePosition) == 100) {
                                // This start is reached only when the resume check above failed
                                // for an otherwise qualifying paused tile, which means its
                                // lower-visibility share is under 50. It still starts if
                                // getVisibleWidthPercent reports the full width.
                                if (adapter.videoController != null) {
                                    adapter.videoController.onPlaybackEvent();
                                }
                                ndnVideoWidget.setPlaying(true, true);
                                NdnUtils.pendingItems.add(ndnVideoWidget);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
