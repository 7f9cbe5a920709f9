/*
 * Binds a list row to its compact banner video widget, found by view id, and hands that widget the
 * click callback, JSON parser, lifecycle owner and impression callback once, when the holder is
 * created, so a recycled holder keeps this wiring.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;

public final class BannerV2VideoViewHolder extends BaseViewHolder {
    public final NdnBannerV2VideoWidgetRegular bannerV2VideoWidget;

    public BannerV2VideoViewHolder(View itemView, LifecycleOwner lifecycleOwner, WidgetCallback widgetCallback,
                                   ImpressionCallback visitorListener, Gson gson) {
        super(itemView);
        // Null when the row layout has no view with this id; the check below then skips all wiring
        // and the field stays null.
        this.bannerV2VideoWidget = itemView.findViewById(NdnResources.ViewIds.ndnBannerV2VideoWidgetRegular);
        if (this.bannerV2VideoWidget != null) {
            this.bannerV2VideoWidget.setWidgetClickListener(widgetCallback);
            this.bannerV2VideoWidget.setGson(gson);
            this.bannerV2VideoWidget.setLifeCycle(lifecycleOwner);
            this.bannerV2VideoWidget.setVisitorListener(visitorListener);
        }
    }
}
