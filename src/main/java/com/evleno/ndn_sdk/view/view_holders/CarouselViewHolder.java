/*
 * View holder for the first carousel row type. At construction it passes page type, lifecycle
 * owner, callbacks, section map, spacing rect and playback callback to the carousel view. Unlike
 * the version-2 holder, it sets no view pool, Gson or URL resolver.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselView;

import java.util.LinkedHashMap;

public final class CarouselViewHolder extends BaseViewHolder {

    public final NdnCarouselView carouselView;

    public CarouselViewHolder(final View itemView, LifecycleOwner lifecycleOwner, NdnSdk.WidgetCallback widgetClickListener,
                              ImpressionCallback visitListener, LinkedHashMap sectionMap, String pageType,
                              Rect spacing, PlaybackCallback videoWidgetControlInterface, NdnSdk.ErrorCallbacks errorLogListener) {
        super(itemView);

        // The layout must contain carousel_view, since every setter call follows without a null
        // check.
        carouselView = itemView.findViewById(NdnResources.ViewIds.carousel_view);
        carouselView.setPageType(pageType);
        carouselView.setLifeCycle(lifecycleOwner);
        carouselView.setWidgetClickListener(widgetClickListener);
        carouselView.setVisitListener(visitListener);
        carouselView.setErrorLogListener(errorLogListener);
        carouselView.setSectionMap(sectionMap);
        carouselView.setParentRect(spacing);
        carouselView.setVideoWidgetControlInterface(videoWidgetControlInterface);
    }
}
