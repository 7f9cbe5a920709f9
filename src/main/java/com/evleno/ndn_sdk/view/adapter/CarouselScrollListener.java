/*
 * Drives autoplay of video tiles in a horizontal carousel as it scrolls. On each scroll event,
 * onScrolled takes the visible position range from the LinearLayoutManager and makes two passes
 * over it. The first pass looks for an auto-play tile (view type 30) whose NdnVideoWidget is
 * already playing. The second pass pauses playing videos that have slid mostly out of view and
 * starts at most one paused video that is fully visible. getVisiblePercent measures visibility
 * horizontally against the RecyclerView's on-screen rectangle, and the adapter supplies the item
 * list and an optional video controller.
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

import java.util.List;

public final class CarouselScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The adapter's items list is indexed by the same positions as the RecyclerView; its
     * videoController, when set, is notified just before a video is started.
     */
    public final ViewPagerForCarouselAdapter adapter;

    public CarouselScrollListener(ViewPagerForCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass, since the
        // visible-range queries below come from it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null || recyclerView.getAdapter() == null)
            return;

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Both positions are -1 when no item is laid out, as in an empty carousel, so there is
        // nothing to pause or start.
        if (firstVisible == -1 || lastVisible == -1) {
            return;
        }

        // Both the RecyclerView and each child use global coordinates, so getVisiblePercent
        // compares rectangles in the same space.
        Rect scrollBounds = new Rect();
        recyclerView.getGlobalVisibleRect(scrollBounds);

        int alreadyPlayingPosition = -1;

        // Identify the video which is already playing right now (if any)
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i != -1
                    && recyclerView.getAdapter().getItemCount() > i
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemViewType(i) == 30) {
                // Only tiles whose ProductTile parameters enable autoplay count as already
                // playing; a playing tile without that flag does not stop another video from
                // starting.
                List items = adapter.items;
                if (items != null && items.size() > i
                        && ((ProductTile) adapter.items.get(i)).getParameters() != null
                        && ((ProductTile) adapter.items.get(i)).getParameters().isVideoAutoPlay()) {
                    View childAtVisiblePosition = layoutManager.findViewByPosition(i);
                    if (childAtVisiblePosition != null) {
                        NdnVideoWidget ndnVideoWidget = childAtVisiblePosition.findViewById(NdnResources.ViewIds.videoWidget);
                        if (!ndnVideoWidget.isPaused) {
                            // The first playing auto-play tile is recorded before the second pass
                            // pauses anything, so if that video is paused below, no other video
                            // starts during this scroll event, only on a later one.
                            alreadyPlayingPosition = i;
                            break;
                        }
                    }
                }
            }
        }

        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i != -1
                    && recyclerView.getAdapter().getItemCount() > i
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemViewType(i) == 30) {

                View childAtVisiblePosition = layoutManager.findViewByPosition(i);
                if (childAtVisiblePosition != null) {
                    NdnVideoWidget ndnVideoWidget = childAtVisiblePosition.findViewById(NdnResources.ViewIds.videoWidget);

                    if (!ndnVideoWidget.isPaused) {
                        // A playing video under 70% visible is paused and the scan goes on, so
                        // several videos can be paused in one pass. The first one still at 70% or
                        // more ends the scan and keeps playing. Integer division truncates, so
                        // 69.9% reads as 69.
                        if (getVisiblePercent(scrollBounds, childAtVisiblePosition) < 70) {
                            ndnVideoWidget.setPlaying(false, true);
                        } else {
                            break;
                        }
                    }

                    // If we have already found a playing video then no need to start another
                    else if (ndnVideoWidget.playIconHidden && alreadyPlayingPosition == -1
                            && !ndnVideoWidget.isManualPlay()
                            && ndnVideoWidget.isPaused) {
                        // The whole width must be visible, so a tile that is 99% in view stays
                        // paused until a later scroll brings it fully in. The break below means at
                        // most one video starts per scroll event.
                        if (getVisiblePercent(scrollBounds, childAtVisiblePosition) == 100) {
                            if(adapter.videoController != null){
                                adapter.videoController.onPlaybackEvent();
                            }
                            ndnVideoWidget.setPlaying(true, true);
                            // The contains check keeps each widget in NdnUtils.pendingItems only
                            // once, even when it is started again on later scrolls.
                            if(!NdnUtils.pendingItems.contains(ndnVideoWidget)) {
                                NdnUtils.pendingItems.add(ndnVideoWidget);
                            }
                            break;
                        }
                    }
                }
            }
        }

    }

    // Share of the item's width lying inside the given bounds, capped at 100
    public final int getVisiblePercent(Rect scrollBounds, View recyclerViewItem) {
        Rect rect = new Rect();
        recyclerViewItem.getGlobalVisibleRect(rect);

        int visibleWidthPercentage;

        if (rect.right >= scrollBounds.right) {
            // When the item's visible rectangle reaches the right edge of the bounds, the visible
            // part runs from its left edge to that edge. For bounds 0..1000 and a 400-wide item
            // visible from 800 to 1000, this gives (1000-800)*100/400 = 50.
            visibleWidthPercentage = (scrollBounds.right - rect.left) * 100 / recyclerViewItem.getWidth();
        } else {
            // Otherwise the visible part runs from the left edge of the bounds to the item's right
            // edge. For a 400-wide item lying at 100..500, this gives (500-0)*100/400 = 125.
            visibleWidthPercentage = (rect.right - scrollBounds.left) * 100 / recyclerViewItem.getWidth();
        }

        // The cap is needed because the else branch counts from the bounds' left edge, so an item
        // wholly inside them yields more than 100, as in the 125 example above.
        if (visibleWidthPercentage > 100) {
            visibleWidthPercentage = 100;
        }

        return visibleWidthPercentage;
    }

}
