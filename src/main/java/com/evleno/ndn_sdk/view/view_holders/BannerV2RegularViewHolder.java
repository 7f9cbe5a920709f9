/*
 * Looks up the compact regular banner widget in an inflated item view and, once at construction,
 * gives it the lifecycle owner and error callbacks and null as its countdown timer.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

public final class BannerV2RegularViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular banner;

    public BannerV2RegularViewHolder(final View view, final LifecycleOwner lifecycleOwner, final ErrorCallbacks errorCallbacks) {
        super(view);
        // The view must hold a widget of this type under banner_v2_widget, because the result is
        // used with no null check.
        banner = view.findViewById(NdnResources.ViewIds.banner_v2_widget);
        banner.setLifeCycle(lifecycleOwner);
        banner.setErrorLogListener(errorCallbacks);
        banner.setCountDownTimer(null);
    }

}
