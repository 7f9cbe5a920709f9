/*
 * Click listener for the holder's title view: each tap collapses the panel and reports false to
 * the holder's ToggleListener, if any.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import android.view.View;

public final class DeliveryEstimateClickListener implements View.OnClickListener {
    public final AddressReviewViewHolder holder;

    public DeliveryEstimateClickListener(AddressReviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.showCollapsedPanel(true);
    }
}
