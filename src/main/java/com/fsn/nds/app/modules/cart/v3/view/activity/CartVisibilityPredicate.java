/*
 * RxJava filters for the cart that ignore the emitted item and decide from activity state. Case 0
 * passes while either savings view is on screen, and case 1 passes on alternate calls. The default
 * case passes when savingsText or discountText has text.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

public final class CartVisibilityPredicate implements Predicate {
    public final int caseId;
    public final CartActivity activity;

    public CartVisibilityPredicate(CartActivity cartActivity, int i) {
        this.caseId = i;
        this.activity = cartActivity;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object item) {
        boolean toggledFlag;
        int i = this.caseId;
        CartActivity cartActivity = this.activity;
        switch (i) {
            case 0:
                // isShown also needs every ancestor to be visible, so a savings view inside a
                // hidden parent fails.
                if (cartActivity.binding.savingsText.isShown() || cartActivity.binding.savingsContainer.isShown()) {
                    return true;
                }
                return false;
            case 1:
                // Toggles the flag and passes only when it becomes set
                if (!cartActivity.getPendingFlag()) {
                    toggledFlag = true;
                } else {
                    toggledFlag = false;
                }
                cartActivity.setPendingFlag(toggledFlag);
                // Starting from false, successive calls return true, false, true.
                return toggledFlag;
            default:
                if (TextUtils.isEmpty(cartActivity.binding.savingsText.getText()) && TextUtils.isEmpty(cartActivity.binding.discountText.getText())) {
                    return false;
                }
                return true;
        }
    }
}
