/*
 * View holder for a version-2 carousel row that finds the carousel view and gives it everything up
 * front. This includes a shared recycled view pool, Gson, page type, section map, parent rect,
 * playback callback, and callbacks for clicks, visits and errors.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2;

import java.util.LinkedHashMap;

public final class CarouselV2ViewHolder extends BaseViewHolder {
    public final NdnCarouselViewV2 carouselView;

    public CarouselV2ViewHolder(final View itemView, LifecycleOwner lifeCycle, RecyclerView.RecycledViewPool recycledViewPool,
                                NdnSdk.WidgetCallback widgetClickListener, ImpressionCallback visitListener,
                                LinkedHashMap sectionMap, String pageType, Rect parentRect, PlaybackCallback videoWidgetControlInterface,
                                NdnSdk.ErrorCallbacks errorLogListener, com.google.gson.Gson gson, NdnSdk.UrlResolver remoteConfigListener) {
        super(itemView);

        // The carousel view is used without a null check, so the layout must contain carousel_view
        // or construction throws NullPointerException.
        carouselView = itemView.findViewById(NdnResources.ViewIds.carousel_view);
        carouselView.setLifeCycle(lifeCycle);
        carouselView.setErrorLogListener(errorLogListener);
        carouselView.setRecyclerViewPool(recycledViewPool);
        carouselView.setGson(gson);
        carouselView.setPageType(pageType);
        carouselView.setWidgetClickListener(widgetClickListener);
        carouselView.setVisitListener(visitListener);
        carouselView.setSectionMap(sectionMap);
        carouselView.setParentRect(parentRect);
        carouselView.setVideoWidgetControlInterface(videoWidgetControlInterface);
        // The URL resolver is optional; when it is null the setter is skipped, leaving whatever
        // the view already holds.
        if (remoteConfigListener != null) {
            carouselView.setNkRemoteConfigListener(remoteConfigListener);
        }
    }
}
