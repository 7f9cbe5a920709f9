/*
 * Finds a row's progress indicator widget and gives it the host lifecycle owner once, at creation.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.widgets.NdnProgressIndicatorV2;

public final class ProgressIndicatorViewHolder extends RecyclerView.ViewHolder {
    public final NdnProgressIndicatorV2 progressIndicator;

    public ProgressIndicatorViewHolder(View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        this.progressIndicator = itemView.findViewById(NdnResources.ViewIds.ndn_progress_indicator);
        // If the layout has no view with this id, the field stays null and the lifecycle owner is
        // not passed on.
        if (this.progressIndicator != null) {
            this.progressIndicator.setLifeCycle(lifecycleOwner);
        }
    }
}
