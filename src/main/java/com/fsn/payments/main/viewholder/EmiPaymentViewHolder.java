/*
 * Keeps the Emi payment widget found in the row's view and refreshes that widget's top section
 * when the holder is reset.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class EmiPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;

    public final PaymentCallback emiPaymentWidget;

    public boolean isSelected;

    public EmiPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        emiPaymentWidget = itemView.findViewById(AppResources.IdRes.emiPaymentWidget);
    }

    @Override
    public void reset() {
        // Relies on the constructor's lookup having found the view; if that field is null, this
        // call throws.
        emiPaymentWidget.refreshTopWidget();
    }
}
