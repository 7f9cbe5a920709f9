/*
 * Click listener for the holder's subtitle view: each tap expands the panel and reports true to
 * the holder's ToggleListener, if any.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import android.view.View;

public final class PaymentSummaryClickListener implements View.OnClickListener {
    public final AddressReviewViewHolder holder;

    public PaymentSummaryClickListener(AddressReviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.showExpandedPanel(true);
    }
}
