/*
 * Keeps the UPI pay button in step with the VPA field. On each text change it clears the field's
 * error, stores the typed text as a UPI_COLLECT tag on the pay button, and enables the button only
 * for a non-empty address that ValidationUtil accepts.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.text.Editable;
import android.text.TextWatcher;

import android.text.TextUtils;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView.UpiTag;
import com.cashfree.pg.core.hidden.utils.ValidationUtil;

public final class VpaTextWatcher implements TextWatcher {
    public final UpiPaymentView upiView;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String vpa = charSequence.toString();
        this.upiView.vpaLayout.setError("");
        this.upiView.vpaLayout.setErrorEnabled(false);
        // The tag is replaced on every change, so UpiClickListener always submits the latest text.
        this.upiView.upiPayButton.setTag(new UpiTag(
                PaymentMode.UPI_COLLECT,
                vpa,
                null,
                "UPI"
        ));
        this.upiView.upiPayButton.setEnabled(
                !TextUtils.isEmpty(vpa) && ValidationUtil.isUpiVpaValid(vpa)
        );
    }

    public VpaTextWatcher(UpiPaymentView upiPaymentView) {
        this.upiView = upiPaymentView;
    }
}
