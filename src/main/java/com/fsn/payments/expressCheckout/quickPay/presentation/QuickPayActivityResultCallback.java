/*
 * Lets one class act as more than one activity-result callback for QuickPayFragment. The index
 * fixed at construction picks which static forwarder receives the result, with index 0 routed to
 * the PayU intent handler.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class QuickPayActivityResultCallback implements ActivityResultCallback {
    public final int index;
    public final QuickPayFragment fragment;

    public QuickPayActivityResultCallback(QuickPayFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.index;
        QuickPayFragment obj2 = this.fragment;
        switch (i) {
            case 0:
                QuickPayFragment.forwardPayUIntentResult(obj2, (ActivityResult) obj);
                return;
            // Any index other than 0 falls through to the registration forwarder, so an unexpected
            // index does not throw. Both branches cast the raw result to ActivityResult.
            default:
                QuickPayFragment.forwardActivityResultRegistration(obj2, (ActivityResult) obj);
                return;
        }
    }
}
