package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.View;

import com.fsn.nds.app.modules.cart.v3.object.CartSummary;

/**
 * Brings the savings line back once the FOMO timer's summary has slid away, as CartLiveDataObserver
 * does when no timer runs: the savings text on the old layout, the savings container on the
 * revamped one when the shipping amount is above zero.
 */
public final class CartSavingsRunnable implements Runnable {
    private final CartActivity activity;
    private final CartSummary summary;

    public CartSavingsRunnable(CartActivity activity, CartSummary summary) {
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public void run() {
        if (activity.getCartViewModel() == null || !activity.getCartViewModel().isRevampedUi()) {
            activity.binding.savingsText.setVisibility(View.VISIBLE);
        } else if (summary.getShipping() != null && summary.getShipping().getAmount() > 0.0) {
            activity.binding.savingsContainer.setVisibility(View.VISIBLE);
        }
    }
}
