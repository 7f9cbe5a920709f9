/*
 * Runnables that update cart views, chosen by caseId. Case 0 gives the bottom bar its drawable
 * background and hides the savings view for the login state. Case 1 shows that view again and
 * paints the bar white, so each of the two undoes the other. The default case hides the progress
 * bar.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.databinding.CartActivityBinding;

public final class CartViewUpdater implements Runnable {
    public final int caseId;
    public final CartActivity activity;

    public CartViewUpdater(CartActivity cartActivity, int i) {
        this.caseId = i;
        this.activity = cartActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        CartActivity cartActivity = this.activity;
        switch (i) {
            case 0:
                cartActivity.binding.bottomBar.setBackgroundResource(R.drawable.cart_v3_bottom_button_background);
                if (!cartActivity.getCartViewModel().isLoggedIn()) {
                    // Only the input matching the login
                    // state is touched.
                    cartActivity.binding.savingsText.setVisibility(View.GONE);
                    return;
                } else {
                    cartActivity.binding.savingsContainer.setVisibility(View.GONE);
                    return;
                }
            case 1:
                if (!cartActivity.getCartViewModel().isLoggedIn()) {
                    cartActivity.binding.savingsText.setVisibility(View.VISIBLE);
                } else {
                    cartActivity.binding.savingsContainer.setVisibility(View.VISIBLE);
                }
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                cartActivity.binding.bottomBar.setBackgroundColor(-1);
                return;
            default:
                CartActivityBinding cartActivityBinding = cartActivity.binding;
                // The null check makes the runnable do nothing when the binding is not set.
                if (cartActivityBinding != null) {
                    cartActivityBinding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
