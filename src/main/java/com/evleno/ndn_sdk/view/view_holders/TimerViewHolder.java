/*
 * Finds a row's timer widget and hands it the lifecycle owner and error callbacks once, at
 * creation.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.view.widgets.NdnTimerWidget;

public final class TimerViewHolder extends BaseViewHolder {
    public final NdnTimerWidget timerWidget;

    public TimerViewHolder(View itemView, LifecycleOwner lifecycleOwner, ErrorCallbacks errorCallbacks) {
        super(itemView);
        // The widget is used without a null check, so the layout must contain this id or the
        // constructor throws.
        this.timerWidget = itemView.findViewById(NdnResources.ViewIds.timer_widget);
        this.timerWidget.setLifeCycle(lifecycleOwner);
        this.timerWidget.setErrorLogListener(errorCallbacks);
    }
}
