/*
 * Listener for an OK/Cancel dialog shown by the payment methods fragment. Cancel closes the
 * hosting screen, and OK does nothing.
 */
package com.fsn.payments.main.fragment;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.infrastructure.util.MaterialDialogBuilder;

public final class PaymentMethodsDialogListener implements MaterialDialogBuilder.OnOkCancelDialogListener {
    /**
     * Its context field is cast to AppCompatActivity on cancel, so it must hold an activity by the
     * time the button is pressed.
     */
    public final PaymentMethodsFragment fragment;

    public PaymentMethodsDialogListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }

    @Override // com.fsn.payments.infrastructure.util.MaterialDialogBuilder.OnOkCancelDialogListener
    public final void onCancelButtonClicked(TextView textView) {
        ((AppCompatActivity) this.fragment.context).finish();
    }

    @Override // com.fsn.payments.infrastructure.util.MaterialDialogBuilder.OnOkCancelDialogListener
    public final void onOkButtonClicked(TextView textView) {
    }
}
