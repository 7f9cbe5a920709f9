/*
 * Keeps the wallet payment widget from the row view so the list can drive it, and implements reset
 * as a refresh of that widget's top section.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class WalletPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;

    public final PaymentCallback walletPaymentWidget;
    /**
     * Only stored here; the holder never reads or changes it.
     */
    public boolean isSelected;

    public WalletPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        walletPaymentWidget = itemView.findViewById(AppResources.IdRes.walletPaymentWidget);
    }

    @Override
    public void reset() {
        walletPaymentWidget.refreshTopWidget();
    }
}
