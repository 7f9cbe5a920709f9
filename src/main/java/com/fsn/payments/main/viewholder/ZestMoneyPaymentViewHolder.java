/*
 * Wraps the zestMoneyPaymentWidget of its row, fetched by id when the holder is created, and
 * resets the row by refreshing that widget's top section.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class ZestMoneyPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;

    public final PaymentCallback zestMoneyPaymentWidget;
    public boolean isSelected;

    public ZestMoneyPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        zestMoneyPaymentWidget = itemView.findViewById(AppResources.IdRes.zestMoneyPaymentWidget);
    }

    @Override
    public void reset() {
        // Delegates entirely to the widget; the holder's own isSelected flag is left unchanged by
        // a reset.
        zestMoneyPaymentWidget.refreshTopWidget();
    }
}
