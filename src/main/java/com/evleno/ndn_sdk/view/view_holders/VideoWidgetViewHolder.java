/*
 * Finds a row's video widget and wires its click callback, JSON parser, lifecycle owner and
 * impression callback once, when the holder is created; this is the same setup the compact banner
 * video holder does for its widget.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public final class VideoWidgetViewHolder extends BaseViewHolder {
    public final NdnVideoWidget videoWidget;

    public VideoWidgetViewHolder(View itemView, LifecycleOwner lifecycleOwner,
                                 WidgetCallback widgetCallback,
                                 ImpressionCallback visitorListener,
                                 Gson gson) {
        super(itemView);
        this.videoWidget = itemView.findViewById(NdnResources.ViewIds.videoWidget);
        // An absent view means a null field and no wiring; nothing here throws for a layout
        // without this id.
        if (this.videoWidget != null) {
            this.videoWidget.setWidgetClickListener(widgetCallback);
            this.videoWidget.setGson(gson);
            this.videoWidget.setLifeCycle(lifecycleOwner);
            this.videoWidget.setVisitorListener(visitorListener);
        }
    }
}
