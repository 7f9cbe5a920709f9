/*
 * Lets one class serve as several click listeners for QuickPayFragment. The index chosen at
 * construction selects which static forwarder receives the clicked view: 0 the address view, 1 the
 * express-checkout view, 2 the single recommended option.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

import android.view.View;

public final class QuickPayClickListener implements View.OnClickListener {
    public final int index;
    public final QuickPayFragment fragment;

    public QuickPayClickListener(QuickPayFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuickPayFragment obj = this.fragment;
        switch (this.index) {
            case 0:
                QuickPayFragment.forwardAddressViewClick(obj, view);
                return;
            case 1:
                QuickPayFragment.forwardExpressCheckoutViewClick(obj, view);
                return;
            case 2:
                QuickPayFragment.forwardRecommendedSingleClick(obj, view);
                return;
            // Index 3 and any other value not listed reach the recommended-options forwarder;
            // out-of-range indices are not rejected.
            default:
                QuickPayFragment.forwardRecommendedOptionsClick(obj, view);
                return;
        }
    }
}
