/*
 * Wraps the net banking row's payment widget so the list can reach it, and resets the row by
 * asking that widget to refresh its top section.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class NetBankingPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;

    public final PaymentCallback netBankingPaymentWidget;
    public boolean isSelected;

    public NetBankingPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up only once; RecyclerView reuses this holder, so the same widget instance serves
        // every later bind.
        netBankingPaymentWidget = itemView.findViewById(AppResources.IdRes.netBankingPaymentWidget);
    }

    @Override
    public void reset() {
        netBankingPaymentWidget.refreshTopWidget();
    }
}
