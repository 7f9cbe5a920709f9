/*
 * Sets up an NdnBannerV2Widget exactly as BannerV2SimpleViewHolder does: it is looked up once,
 * given the lifecycle owner and error callbacks, and handed null as its countdown timer.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

public final class BannerV2ViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2Widget banner;

    public BannerV2ViewHolder(final View view, final LifecycleOwner lifecycleOwner, final ErrorCallbacks errorCallbacks) {
        super(view);
        // The lookup result is used directly, so the layout must contain banner_v2_widget.
        banner = view.findViewById(NdnResources.ViewIds.banner_v2_widget);
        banner.setLifeCycle(lifecycleOwner);
        banner.setErrorLogListener(errorCallbacks);
        banner.setCountDownTimer(null);
    }

}
