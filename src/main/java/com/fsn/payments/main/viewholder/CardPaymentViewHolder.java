/*
 * Holds the card payment row's widget, looked up once when the holder is built, and resets the row
 * by refreshing that widget's top section.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.Resettable;
import com.fsn.payments.payment.PaymentCallback;

public final class CardPaymentViewHolder extends RecyclerView.ViewHolder implements Resettable {
    public final static int viewType = 0;
    public final PaymentCallback cardPaymentWidget;
    public boolean isSelected;

    public CardPaymentViewHolder(@NonNull View itemView) {
        super(itemView);
        // The found view is cast to PaymentCallback, so the layout must give this id to a view
        // that implements it.
        cardPaymentWidget = itemView.findViewById(AppResources.IdRes.cardPaymentWidget);
    }

    @Override
    public void reset() {
        cardPaymentWidget.refreshTopWidget();
    }
}
