/*
 * Receives the results of the payment polling that QrPaymentDialog starts through
 * PaymentVerificationDAO. On completion it moves to the UI thread and reveals the dialog's success
 * view with a circular animation. QrAnimationEndListener, attached to that animation, then records
 * the success and closes the dialog. Failure and pending results do nothing here, so the dialog
 * stays open until its countdown runs out or the user cancels.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class PollingCallback implements PaymentVerificationDAO.PollingListener {

    public final QrPaymentDialog dialog;
    public final CFDropCheckoutPayment payment;

    public PollingCallback(QrPaymentDialog host, CFDropCheckoutPayment p) {
        this.dialog = host;
        this.payment = p;
    }

    @Override
    public final void onComplete() {
        // Views may only be changed on the UI thread, so all work on the dialog's views is posted
        // there.
        ThreadUtil.runOnUIThread(() -> {
            // If the dialog is no longer showing, no animation runs.
            if (dialog.isShowing()) {
                // The success view is revealed in a circle growing from its centre; the radius
                // (the larger side) covers the whole view.
                View view = dialog.successLayout;
                // Worked example: a view spanning left 0 to right 400 and top 0 to bottom 300 has
                // its centre at (200, 150) and a radius of 400. That is more than the 250 from the
                // centre to a corner, so the reveal reaches every corner.
                int centerX = (view.getLeft() + view.getRight()) / 2;
                int centerY = (view.getTop() + view.getBottom()) / 2;
                int radius = Math.max(view.getWidth(), view.getHeight());
                Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius);
                animator.setDuration(500L);
                animator.addListener(new QrAnimationEndListener(dialog, payment));
                // The view is made visible before the animator starts, so the growing circle can
                // be seen from its first frame.
                view.setVisibility(View.VISIBLE);
                animator.start();
            }
        });
    }

    @Override
    public final void onFail() {
    }

    @Override
    public final void onPending() {
    }
}
