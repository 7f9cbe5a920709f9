package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.View;
import android.view.animation.Animation;

import com.fsn.nds.app.modules.cart.v3.object.CartSummary;

/**
 * Completes hiding the summary once the slide animation finishes.
 */
public final class CartAnimationListener implements Animation.AnimationListener {
    public final CartActivity activity;
    public final CartSummary cartItem;

    public CartAnimationListener(CartActivity cartActivity, CartSummary cartSummary) {
        this.activity = cartActivity;
        this.cartItem = cartSummary;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The event is posted before the summary is marked hidden and its container set to GONE.
        // The delayed follow-up runs only when the cart has items, 500 ms later, on the savingsText
        // queue.
        this.activity.checkoutViewModel.removeItem(33);
        this.activity.checkoutViewModel.onSummaryHidden();
        this.activity.binding.summaryContainer.setVisibility(View.GONE);
        if (CartActivity.hasCartItems(this.cartItem)) {
            this.activity.binding.savingsText.postDelayed(new CartSavingsRunnable(this.activity, this.cartItem), 500L);
        }
    }
}
