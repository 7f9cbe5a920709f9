/*
 * Finds a row's banner widget and, when the layout has it, passes null to its lifecycle, error
 * listener and countdown timer setters, so this holder wires none of these into the widget.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

public final class PlaceholderBannerV2ViewHolder extends RecyclerView.ViewHolder {
    public final NdnBannerV2Widget bannerV2Widget;

    public PlaceholderBannerV2ViewHolder(View itemView) {
        super(itemView);
        this.bannerV2Widget = itemView.findViewById(NdnResources.ViewIds.banner_v2_widget);
        if (this.bannerV2Widget != null) {
            this.bannerV2Widget.setLifeCycle(null);
            this.bannerV2Widget.setErrorLogListener(null);
            this.bannerV2Widget.setCountDownTimer(null);
        }
    }
}
