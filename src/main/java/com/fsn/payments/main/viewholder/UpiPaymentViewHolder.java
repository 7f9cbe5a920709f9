/*
 * Holds the Upi payment widget of its list row and, through Resettable, returns it to its top
 * state by calling refreshTopWidget.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class UpiPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;
    public final PaymentCallback upiPaymentWidget;
    public boolean isSelected;

    public UpiPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Found once per holder; recycled rows reuse this same widget.
        upiPaymentWidget = itemView.findViewById(AppResources.IdRes.upiPaymentWidget);
    }

    @Override
    public void reset() {
        upiPaymentWidget.refreshTopWidget();
    }
}
