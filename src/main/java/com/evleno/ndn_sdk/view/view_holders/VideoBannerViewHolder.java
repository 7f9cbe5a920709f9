/*
 * Configures up to two widgets in an item view. The video widget gets the lifecycle, the JSON
 * parser, and the click and impression callbacks. The compact banner gets those callbacks and the
 * lifecycle, plus the page type, section map and error callbacks. Each is set up only if the
 * layout contains it.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

import java.util.Map;

public final class VideoBannerViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular banner;

    public VideoBannerViewHolder(final View view, final LifecycleOwner lifecycleOwner, final WidgetCallback clickListener, final ImpressionCallback impressionListener, final ErrorCallbacks errorLogListener, final Map sectionMap, final String pageType, Gson gson) {
        super(view);
        // The video widget is kept only in this local, so after construction the holder has no
        // reference to it.
        NdnVideoWidget ndnVideoWidget = view.findViewById(NdnResources.ViewIds.videoWidget);
        if (ndnVideoWidget != null) {
            ndnVideoWidget.setLifeCycle(lifecycleOwner);
            ndnVideoWidget.setGson(gson);
            ndnVideoWidget.setWidgetClickListener(clickListener);
            ndnVideoWidget.setVisitorListener(impressionListener);
        }

        // banner is null when the layout lacks banner_v2_widget.
        banner = view.findViewById(NdnResources.ViewIds.banner_v2_widget);
        if (banner != null) {
            banner.setPageType(pageType);
            // Error callbacks go only to the banner, and gson only to the video widget.
            banner.setCountDownTimer(null);
            banner.setSectionMap(sectionMap);
            banner.setLifeCycle(lifecycleOwner);
            banner.setVisitorListener(impressionListener);
            banner.setErrorLogListener(errorLogListener);
            banner.setWidgetClickListener(clickListener);
        }
    }

}
