/*
 * Finds the snap-to-grid view in an item view and, when it exists, passes it every collaborator
 * the holder receives, from the JSON parser and lifecycle owner to the page data, the tracking
 * rect and the callbacks.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.callback.ResultCallback;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView;

import java.util.LinkedHashMap;

/**
 * A view holder hosting a snap-to-grid view.
 *
 */
public final class SnapToGridViewHolder extends BaseViewHolder {

    /**
     * Null when the layout lacks snapToGridView; in that case none of the constructor's arguments
     * are kept.
     */
    public final NdnSnapToGridView snapToGridView;

    /**
     * Hands every collaborator to the snap-to-grid view. trackingRect becomes its parent rect, and
     * highLightListener is the ResultCallback passed to setHighLight.
     */
    public SnapToGridViewHolder(final View view, final LifecycleOwner lifecycleOwner, final WidgetCallback clickListener, final ImpressionCallback impressionCallback, LinkedHashMap sectionMap, String pageType, PlaybackCallback videoWidgetControlInterface, Rect trackingRect,
                                final ErrorCallbacks errorCallbacks, Gson gson, ResultCallback highLightListener) {
        super(view);
        snapToGridView = view.findViewById(NdnResources.ViewIds.snapToGridView);
        // Without this check, a layout missing the view would throw on the first setter.
        if (snapToGridView != null) {
            snapToGridView.setGson(gson);
            snapToGridView.setLifeCycle(lifecycleOwner);
            snapToGridView.setPageType(pageType);
            snapToGridView.setGson(gson);
            snapToGridView.setParentRect(trackingRect);
            // The section map is a raw LinkedHashMap handed over as is.
            snapToGridView.setSectionMap(sectionMap);
            snapToGridView.setVisitListener(impressionCallback);
            snapToGridView.setErrorLogListener(errorCallbacks);
            snapToGridView.setWidgetClickListener(clickListener);
            snapToGridView.setVideoWidgetControlInterface(videoWidgetControlInterface);
            // setHighLight is called last, so every other setter has run before the highlight
            // callback arrives.
            snapToGridView.setHighLight(highLightListener);
        }
    }

}
