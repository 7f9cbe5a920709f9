/*
 * Ties a list row to its gift card payment widget, which the constructor finds by id, and
 * implements Resettable by refreshing that widget's top part.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class GiftCardPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;
    public final PaymentCallback giftCardPaymentWidget;
    /**
     * A public selection flag; this class only stores it and leaves reading and writing it to its
     * owner.
     */
    public boolean isSelected;

    public GiftCardPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        giftCardPaymentWidget = itemView.findViewById(AppResources.IdRes.giftCardPaymentWidget);
    }

    @Override
    public void reset() {
        giftCardPaymentWidget.refreshTopWidget();
    }
}
