/*
 * Scroll listener for the V2 horizontal list that publishes the visible range, reports
 * snap-to-grid child impressions and drives auto-play of banner videos on each scroll callback. It
 * first tells the carousel listener which item is the first fully visible one. For snaptogridlist
 * and snaptogridfull carousels it then sends impressions for the children of that snapped tile
 * right away. Next it refreshes adapter.globalVisibleRect and pushes Pair(first, last) into
 * adapter.scrollSubject. Two passes over the visible range then pause videos that scrolled mostly
 * out of view and start at most one paused video.
 */
package com.evleno.ndn_sdk.view.adapter;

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
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;

import java.util.List;

import org.json.JSONObject;

public final class ImpressionScrollListener extends RecyclerView.OnScrollListener {
    public final HorizontalListWidgetV2Adapter adapter;

    public ImpressionScrollListener(HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter) {
        this.adapter = horizontalListWidgetV2Adapter;
    }

    @Override
    public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully in view, for
        // example two half-shown cards; then neither the carousel position nor the snap-grid
        // impressions are updated.
        int snapedValue = layoutManager.findFirstCompletelyVisibleItemPosition();


        if (snapedValue >= 0 && adapter.carouselListener != null) {
            adapter.carouselListener.setCarouselPos(snapedValue);
        }
        // A -1 at either end means no item is laid out, so nothing else runs, including the video
        // passes.
        if (first == -1 || last == -1) {
            return;
        }
        String widgetName = adapter.section != null ? adapter.section.getCarouselType() : null;
        // Child impressions fire straight from the scroll callback for the snapped tile only,
        // under adplatform:impressions rather than the v2 event name that ImpressionReporter uses.
        if (snapedValue != -1 && ("snaptogridlist".equalsIgnoreCase(widgetName) || "snaptogridfull".equalsIgnoreCase(widgetName))) {
            List<ProductTile> children = null;
            // Children are parsed with NdnUtils.getChildren on first need and cached on the tile,
            // the same cache that ImpressionReporter reads.
            if (((ProductTile) adapter.items.get(snapedValue)).items == null) {
                children = NdnUtils.getChildren(adapter.gson, (ProductTile) adapter.items.get(snapedValue));
                ((ProductTile) adapter.items.get(snapedValue)).items = children;
            } else
                children = ((ProductTile) adapter.items.get(snapedValue)).items;

            List<ProductTile> children1 = null;
            if (children.size() > 0) {
                if ("Button".equalsIgnoreCase(children.get(children.size() - 1).getWtype())) {
                    if ("snaptogridfull".equalsIgnoreCase(widgetName)) {
                        children1 = children.subList(0, children.size() - 1);
                    } else {
                        // Math.min keeps the start index valid when the Button is the only child:
                        // size 1 gives subList(0, 0), which is empty, and size 3 gives subList(1,
                        // 2), the middle child.
                        children1 = children.subList(Math.min(1, children.size() - 1), children.size() - 1);
                    }
                } else {
                    if ("snaptogridfull".equalsIgnoreCase(widgetName)) {
                        children1 = children.subList(0, children.size());
                    } else {
                        children1 = children.subList(1, children.size());
                    }
                }
            }
            if (children1 != null) {
                for (int i = 0; i < children1.size(); i++) {
                    String productId = children1.get(i) != null ? children1.get(i).getWid() : "";
                    String transactionId = children1.size() > i && children1.get(i) != null && children1.get(i).getTransactionId() != null ? children1.get(i).getTransactionId() :"";
                    String campId = children1.size() > i && children1.get(i) != null && children1.get(i).getParameters() != null ? children1.get(i).getParameters().getTileId() :"";
                    JSONObject rawJson = children1.size() > i && children1.get(i) != null ? children1.get(i).rawJson :  new JSONObject();
                    String dp = children1.size() > i && children1.get(i) != null && children1.get(i).getParameters() != null ? children1.get(i).getParameters().getCategories() :"";
                    // InFocus widgets shift every child index up by one, so the first reported
                    // child gets index 1 instead of 0.
                    int index = i + (adapter.widget.widgetType == WidgetType.InFocus ? 1 : 0);
                    adapter.impressionTracker.onViewedOrClicked("adplatform:impressions",
                            new NdnImpressionTrackingData(adapter.widget, productId,campId, adapter.widget.index,index, transactionId,dp,rawJson,children1.get(i)));


                    // For one configured store type on the app-homepage page, the same data is
                    // also sent as a home:impressions event.
                    if(AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(adapter.pageType)){
                        adapter.impressionTracker.onViewedOrClicked("home:impressions",
                                new NdnImpressionTrackingData(adapter.widget, productId,campId, adapter.widget.index,index, transactionId,dp,rawJson,children1.get(i)));
                    }
                }
            }
        }
        // Refreshed before the pair is pushed, so the rect already holds this scroll's bounds when
        // the pair is emitted; VisibleRangeMapper and the video passes below both measure against
        // it.
        recyclerView.getGlobalVisibleRect(adapter.globalVisibleRect);
        adapter.scrollSubject.onNext(Pair.create(first, last));
        // position of a visible auto-play video that is already playing, -1 if none
        int mPosition = -1;
        // First pass: find the first visible auto-play banner video that is playing, skipping
        // items not set to auto-play. A hit in mPosition blocks every start in the second pass,
        // which then only pauses.
        for (int i = first; i <= last; i++) {
            if (recyclerView.getAdapter() != null) {
                // 43 is the banner video widget view type
                if (recyclerView.getAdapter().getItemViewType(i) == 43) {
                    if (!(adapter.items != null && adapter.items.size() > i && adapter.items.get(i) != null && ((ProductTile) adapter.items.get(i)).getParameters() != null &&
                            ((ProductTile) adapter.items.get(i)).getParameters().isVideoAutoPlay())) {
                        continue;
                    }
                    View videoWidget = layoutManager.findViewByPosition(i);
                    if (videoWidget != null) {
                        NdnVideoWidget widget = ((NdnBannerV2VideoWidgetRegular)videoWidget.findViewById(NdnResources.ViewIds.ndnBannerV2VideoWidgetRegular)).getVideoWidget();
                        if (widget!=null && !widget.isPaused) {
                            mPosition = i;
                            break;
                        }
                    }
                }
            }
        }
        // Second pass scans every banner video, whether set to auto-play or not. A playing one
        // under 50 percent visible width is paused and the scan goes on; the first playing one at
        // 50 percent or more ends the scan, so later items are left as they are.
        for (int i = first; i <= last; i++) {
            if (recyclerView.getAdapter() != null) {
                if (recyclerView.getAdapter().getItemViewType(i) == 43) {
                    View videoWidget = layoutManager.findViewByPosition(i);
                    if (videoWidget != null) {
                        NdnVideoWidget widget = ((NdnBannerV2VideoWidgetRegular)videoWidget.findViewById(NdnResources.ViewIds.ndnBannerV2VideoWidgetRegular)).getVideoWidget();
                        if (widget!= null) {
                            if (!widget.isPaused) {
                                if (NdnUtils.getVisibleWidthPercent(adapter.globalVisibleRect, videoWidget) < 50) {
                                    widget.setPlaying(false, true);
                                } else break;
                            } else {
                                // A paused video that is at least 50 percent visible by the lower
                                // measure starts at once, subject to the mPosition, play-icon and
                                // manual-play checks.
                                if (widget.isPaused && widget.playIconHidden && mPosition == -1 && !widget.isManualPlay() && NdnUtils.getVisibleLowerPercent(adapter.globalVisibleRect, videoWidget) >= 50) {
                                    widget.setPlaying(true, true);
                                    break;

                                } else if (widget.playIconHidden && mPosition == -1 && !widget.isManualPlay() && widget.isPaused && NdnUtils.getVisibleWidthPercent(adapter.globalVisibleRect, videoWidget) == 100) {
                                    PlaybackCallback callback =  adapter.videoController;
                                    if (callback != null) {
                                        callback.onPlaybackEvent();
                                    }
                                    widget.setPlaying(true, true);
                                    if (!NdnUtils.pendingItems.contains(widget)) NdnUtils.pendingItems.add(widget);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
