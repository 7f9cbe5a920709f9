/*
 * Holds the cash payment row's widget and, as a Resettable, restores it by calling
 * refreshTopWidget on that widget.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class CashPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    /**
     * The other holders here use 0 as their view type; this one uses the cash layout's resource
     * id.
     */
    public final static int viewType = AppResources.LayoutRes.item_payment_cash_v2;
    public final PaymentCallback cashPaymentWidget;
    public boolean isSelected;

    public CashPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        cashPaymentWidget = itemView.findViewById(AppResources.IdRes.cashPaymentWidget);
    }

    @Override
    public void reset() {
        cashPaymentWidget.refreshTopWidget();
    }
}
