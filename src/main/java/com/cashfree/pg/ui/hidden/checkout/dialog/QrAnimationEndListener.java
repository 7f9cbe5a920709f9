/*
 * Waits for the success reveal animation to end, then holds the success view on screen for a
 * further 1000 ms. After that it stores TxnState.SUCCESS, reports the session's order id to the
 * dialog's verification listener and dismisses the dialog. The dismiss also fires
 * DismissDispatcher, which stops both timers.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class QrAnimationEndListener extends AnimatorListenerAdapter {
    public final static int INITIAL_INDEX = 0;
    public final QrPaymentDialog dialog;
    public final CFDropCheckoutPayment payment;

    public QrAnimationEndListener(QrPaymentDialog host, CFDropCheckoutPayment p) {
        this.dialog = host;
        this.payment = p;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The callback is posted on successLayout, so it runs on the UI thread one second after
        // the reveal finishes.
        dialog.successLayout.postDelayed(() -> {
            // The verified payment is recorded, reported by its order id, and the dialog closes.
            CFPersistence.getInstance().setStatus(TxnState.SUCCESS);
            dialog.verificationListener.onPVVerified(payment.getCfSession().getOrderId());
            dialog.dismiss();
        }, 1000);
    }
}
