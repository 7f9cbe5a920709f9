/*
 * On every scroll callback, checks the LinearLayoutManager's visible range. For snap-to-grid
 * carousels, it reports impressions for the children of the first completely visible item. It then
 * refreshes adapter.visibleRect, pushes (first visible, last visible) to adapter.positionSubject
 * and manages video items of view type 43. Video handling runs in two passes: the first finds a
 * playing video among items whose parameters are marked dismissed, and the second pauses or starts
 * videos by how much of them is visible. The second pass returns at the first video it keeps
 * playing or starts.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

import java.util.List;

import org.json.JSONObject;

/**
 * A {@link RecyclerView.OnScrollListener} implementation that tracks impressions of grid children,
 * publishes the visible item range and plays or pauses the video widgets depending on how much
 * of them is visible, autoplaying a fully visible video when no other video is playing.
 */

public final class VisibleItemScrollListener extends RecyclerView.OnScrollListener {

    public final NdnRecommendationWidgetV2Adapter adapter;

    /**
     * Holds the adapter whose items, tracker, visibleRect, positionSubject and videoController the
     * scroll handling reads and updates.
     */
    public VisibleItemScrollListener(NdnRecommendationWidgetV2Adapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    //For calculating visible percentage of the item in viewport
    public final int getVisiblePercentage(Rect visibleRectOfScrollableParent, View placeholderView) {

        // The view's global visible rect is clipped to what is on screen, so its edges are
        // compared with the parent's visible rect.
        Rect rootLocationRect = new Rect();
        placeholderView.getGlobalVisibleRect(rootLocationRect);
        int viewWidth;
        //Calculate the visibility percentage of the Placeholder View.
        //If right end of placeholder view goes out of bounds then. Take into account the right value else the left value
        if (rootLocationRect.right >= visibleRectOfScrollableParent.right) {
            // For example, with a parent spanning 0 to 1000 and a 400-wide view clipped to 800 to
            // 1000, the result is (1000 - 800) * 100 / 400 = 50.
            viewWidth = ((visibleRectOfScrollableParent.right - rootLocationRect.left) * 100) / placeholderView.getWidth();
        } else {
            viewWidth = ((rootLocationRect.right - visibleRectOfScrollableParent.left) * 100) / placeholderView.getWidth();
        }
        // A view fully inside the parent can compute above 100, for example (500 - 0) * 100 / 400
        // = 125, so the value is capped at 100.
        viewWidth = viewWidth > 100 ? 100 : viewWidth;
        return viewWidth;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Without a layout manager there is no range to measure.
        if (layoutManager == null) return;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Both ends must be known before impressions, range publishing or video handling happen.
        if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
            String section = adapter.widgetConfig.getCarouselType();
            List<ProductTile> childrenList;
            // Children are reported only for snap-to-grid types and only when some item is
            // completely visible; that item alone is expanded.
            if (firstCompletelyVisiblePosition != RecyclerView.NO_POSITION && ("snaptogridlist".equalsIgnoreCase(section) || "snaptogridfull".equalsIgnoreCase(section))) {
                // Parsed children are cached on the tile, so later scrolls reuse the same list.
                if (((ProductTile) adapter.items.get(firstCompletelyVisiblePosition)).items == null) {
                    childrenList = NdnUtils.getChildren(adapter.gson, (ProductTile) adapter.items.get(firstCompletelyVisiblePosition));
                    ((ProductTile) adapter.items.get(firstCompletelyVisiblePosition)).items = childrenList;
                } else childrenList = ((ProductTile) adapter.items.get(firstCompletelyVisiblePosition)).items;
                List<ProductTile> list = null;
                if (childrenList.size() > 0) {
                    ProductTile lastItem = childrenList.get(childrenList.size() - 1);
                    if ("Button".equalsIgnoreCase(lastItem.getWtype())) {
                        if ("snaptogridfull".equalsIgnoreCase(section)) {
                            list = childrenList.subList(0, childrenList.size() - 1);
                        } else {
                            // Here snaptogridlist skips the first child and any trailing Button.
                            // Math.max keeps the end at 1 or more, so a lone Button child gives an
                            // empty subList(1, 1).
                            list = childrenList.subList(1, Math.max(1, childrenList.size() - 1));
                        }
                    } else {
                        if ("snaptogridfull".equalsIgnoreCase(section)) {
                            list = childrenList.subList(0, childrenList.size());
                        } else {
                            list = childrenList.subList(1, childrenList.size());
                        }
                    }
                }
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String productId = "";
                        if (list.get(i) != null)
                            productId = list.get(i).getWid();
                        String trackingParams = "";
                        if (list.size() > i && list.get(i) != null && list.get(i).getTransactionId() != null)
                            trackingParams = list.get(i).getTransactionId();
                        String tileIdCTA = "";
                        if (list.size() > i && list.get(i) != null && list.get(i).getParameters() != null)
                            tileIdCTA = list.get(i).getParameters().getTileId();
                        JSONObject rawJson = (list.size() > i && list.get(i) != null) ? list.get(i).rawJson : new JSONObject();
                        // InFocus widgets report 1-based positions (i + 1); other widget types
                        // report the 0-based list index.
                        adapter.impressionTracker.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(adapter.widgetResponse, productId, tileIdCTA, adapter.widgetResponse.index, adapter.widgetResponse.widgetType == WidgetType.InFocus ? (i + 1) : i, trackingParams, adapter.widgetResponse.layout != null ? adapter.widgetResponse.layout.getCategories() : "", rawJson, list.get(i)));
                        // For one configured store type on the "app-homepage" page source, each
                        // child is also reported a second time as "home:impressions" with
                        // identical data.
                        if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(adapter.pageSource)) {
                            adapter.impressionTracker.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(adapter.widgetResponse, productId, tileIdCTA, adapter.widgetResponse.index, adapter.widgetResponse.widgetType == WidgetType.InFocus ? (i + 1) : i, trackingParams, adapter.widgetResponse.layout != null ? adapter.widgetResponse.layout.getCategories() : "", rawJson, list.get(i)));
                        }
                    }
                }
            }
            //Update Global visible rect
            recyclerView.getGlobalVisibleRect(adapter.visibleRect);
            //Emit the current position of the items
            adapter.positionSubject.onNext(Pair.create(firstVisiblePosition, lastVisiblePosition));
            //Check if any video is playing (43 is the view type of video items)
            int videoWasPlaying = RecyclerView.NO_POSITION;
            // Only items whose parameters are marked dismissed take part in this pass. The first
            // such video found not paused is remembered, and the scan stops there.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (recyclerView.getAdapter() != null && (recyclerView.getAdapter().getItemViewType(i) == 43) && (adapter.items != null && adapter.items.size() > i && adapter.items.get(i) != null && ((ProductTile) adapter.items.get(i)).getParameters() != null) && ((ProductTile) adapter.items.get(i)).getParameters().dismissed == true) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        NdnVideoWidget videoView = view.findViewById(NdnResources.ViewIds.videoWidget);
                        if (!videoView.isPaused) {
                            videoWasPlaying = i;
                            break;
                        }
                    }
                }
            }
            // The second pass visits visible video items in order and stops at the first one it
            // keeps playing or starts.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (recyclerView.getAdapter() != null && (recyclerView.getAdapter().getItemViewType(i) == 43)) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        NdnVideoWidget videoView = view.findViewById(NdnResources.ViewIds.videoWidget);
                        //A playing video keeps playing while at least half of it is visible, else it is paused
                        if (!videoView.isPaused) {
                            // A playing video is judged by horizontal visibility from
                            // getVisiblePercentage.
                            int visibilityPercentage = getVisiblePercentage(adapter.visibleRect, view);
                            if (visibilityPercentage >= 50) {
                                //Do Nothing Keep the video playing
                                return;
                            } else {
                                // A video under 50 percent is paused and the scan goes on, so a
                                // later video in the range may still be started.
                                videoView.setPlaying(false, true);
                            }
                        } else {
                            // A paused video is first judged by NdnUtils.getVisibleLowerPercent,
                            // using the same 50 threshold.
                            int visibleLowerPercent = NdnUtils.getVisibleLowerPercent(adapter.visibleRect, view);
                            // Starting requires a hidden play icon, no playing video found in the
                            // first pass and a video not in manual play.
                            if (visibleLowerPercent >= 50 && videoView.playIconHidden && videoWasPlaying == RecyclerView.NO_POSITION && !videoView.isManualPlay()) {
                                //Play a paused auto-play video once at least half of it is visible and no other video plays
                                videoView.setPlaying(true, true);
                                return;
                            } else {
                                //Autoplay a fully visible video when no other video is playing
                                if (videoView.playIconHidden && videoWasPlaying == RecyclerView.NO_POSITION && videoView.isManualPlay() == false && videoView.isPaused) {
                                    // Autoplay needs the video to be 100% visible horizontally.
                                    // The controller is notified before playback starts, and the
                                    // widget is recorded in NdnUtils.pendingItems.
                                    int visiblePercentage = getVisiblePercentage(adapter.visibleRect, view);
                                    // Because getVisiblePercentage caps at 100, this branch needs
                                    // the video to be fully visible horizontally.
                                    if (visiblePercentage == 100) {
                                        if (adapter.videoController != null) {
                                            // The controller is notified only when present, and
                                            // before playback is started.
                                            adapter.videoController.onPlaybackEvent();
                                        }
                                        videoView.setPlaying(true, true);
                                        // The contains check keeps each video widget in the shared
                                        // static pendingItems list at most once.
                                        if (!NdnUtils.pendingItems.contains(videoView)) NdnUtils.pendingItems.add(videoView);
                                        return;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
