/*
 * Lets one class serve as two posted actions for SwipeToPayButton. The index picks whether run()
 * calls the button's posted action or its follow-up.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

public final class SwipeToPayRunnable implements Runnable {
    public final int index;
    public final SwipeToPayButton button;

    public SwipeToPayRunnable(SwipeToPayButton swipeToPayButton, int i) {
        this.index = i;
        this.button = swipeToPayButton;
    }

    @Override
    public final void run() {
        int i = this.index;
        SwipeToPayButton swipeToPayButton = this.button;
        switch (i) {
            case 0:
                SwipeToPayButton.runPostedAction(swipeToPayButton);
                return;
            // Any index other than 0 runs the follow-up, so an unexpected index is not rejected.
            default:
                SwipeToPayButton.runPostedFollowUp(swipeToPayButton);
                return;
        }
    }
}
