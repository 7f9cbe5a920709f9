/*
 * Recycler view holder for a banner row. On construction it looks up an optional video widget and
 * an optional banner widget in the item view, and passes each the callbacks, lifecycle owner or
 * Gson it uses.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular bannerWidget;

    public BannerViewHolder(View itemView, LifecycleOwner lifecycleOwner, NdnSdk.WidgetCallback widgetClickListener, ImpressionCallback visitorListener,
                            NdnSdk.ErrorCallbacks errorLogListener, com.google.gson.Gson gson) {
        super(itemView);
        // Either widget may be missing from the layout, so each is configured only when
        // findViewById finds it; the bannerWidget field can therefore be null.
        NdnVideoWidget videoWidget = itemView.findViewById(NdnResources.ViewIds.videoWidget);
        if (videoWidget != null) {
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setGson(gson);
            videoWidget.setVisitorListener(visitorListener);
        }

        bannerWidget = itemView.findViewById(NdnResources.ViewIds.banner_v2_widget);
        if (bannerWidget != null) {
            bannerWidget.setLifeCycle(lifecycleOwner);
            bannerWidget.setErrorLogListener(errorLogListener);
            bannerWidget.setCountDownTimer(null);
        }
    }
}
