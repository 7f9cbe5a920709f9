/*
 * Handles taps in the UPI section, with the behaviour fixed by the action number given at
 * construction. Action 0 reads the UpiTag from the tapped view. A UPI_COLLECT tag whose address is
 * empty or invalid puts an error on the VPA field; any other tag goes to submitPayment. Any other
 * action toggles the collect body and its arrow.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import android.text.TextUtils;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView.UpiTag;
import com.cashfree.pg.core.hidden.utils.ValidationUtil;

public final class UpiClickListener implements View.OnClickListener {
    public final int action;
    public final UpiPaymentView upiView;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The pay button gets this tag from VpaTextWatcher, and the QR card gets it from
                // the view's constructor.
                UpiTag tag = (UpiTag) v.getTag();
                if (tag.mode == PaymentMode.UPI_COLLECT) {
                    String vpaInput = tag.id;
                    if (TextUtils.isEmpty(vpaInput) || !ValidationUtil.isUpiVpaValid(vpaInput)) {
                        this.upiView.vpaLayout.setError("Please enter a valid upi id.");
                        this.upiView.vpaLayout.setErrorEnabled(true);
                        return;
                    }
                }
                this.upiView.submitPayment(tag);
                return;
            default:
                View body = this.upiView.upiBody;
                if (body.getVisibility() == View.VISIBLE) {
                    body.setVisibility(View.GONE);
                    this.upiView.collectArrow.collapse();
                } else {
                    // Only opening is animated; collapsing hides the body at once.
                    TransitionManager.beginDelayedTransition(this.upiView.upiCard, new AutoTransition());
                    body.setVisibility(View.VISIBLE);
                    this.upiView.collectArrow.expand();
                }
        }
    }

    public UpiClickListener(UpiPaymentView upiView, int i) {
        this.action = i;
        this.upiView = upiView;
    }
}
