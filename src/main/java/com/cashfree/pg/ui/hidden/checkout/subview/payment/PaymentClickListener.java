/*
 * Handles clicks for the card section: the pay button submits the validated form, and the header
 * toggles the section open or closed.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

import com.cashfree.pg.core.api.state.PaymentMode;

public final class PaymentClickListener implements View.OnClickListener {

    /**
     * 0 for the pay button, any other value for the header.
     */
    public final int mode;
    public final CardPaymentView owner;

    public PaymentClickListener(CardPaymentView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            // The casts hold because validateForm and the no-arg CardFormData constructor set
            // every field to a String; the save-card flag is read at click time.
            owner.callback.submitCard(
                    (String) owner.formData.holderName,
                    (String) owner.formData.cardNumber,
                    (String) owner.formData.expiryMonth,
                    (String) owner.formData.expiryYear,
                    (String) owner.formData.cvv,
                    owner.saveCardCheckBox.isChecked()
            );
        } else if (owner.expanded) {
            // Collapse the card section and reset the form.
            owner.clearForm();
            // The form is cleared before hiding, so reopening starts empty with pay disabled.
            owner.cardBody.setVisibility(View.GONE);
            owner.expanded = false;
            owner.arrow.collapse();
            PaymentMode collapsedMode = PaymentMode.CARD;
            owner.callback.onModeCleared();
        } else {
            owner.cardBody.setVisibility(View.VISIBLE);
            owner.expanded = true;
            owner.arrow.expand();
            owner.callback.onModeSelected(PaymentMode.CARD);
        }
    }
}
