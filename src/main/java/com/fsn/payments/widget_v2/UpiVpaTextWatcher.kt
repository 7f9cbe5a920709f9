/*
 * Reacts to each edit of the UPI VPA field. If remote ID verification is off, it validates the VPA
 * locally. It then clears the field's error and decides whether the offer view shows. The offer
 * view appears only for non-empty text on a method with an offer rule, and never while a payment
 * is pending with verification on. Clearing the text also removes the method's offer rule. Amounts
 * are refreshed after every change.
 */
package com.fsn.payments.widget_v2

import android.text.Editable
import android.text.TextWatcher

import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.resetErrorState

class UpiVpaTextWatcher(private val widget: UpiPaymentWidget) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!RemoteConfigHelper.isUpiIdVerificationEnabled()) {
            widget.validateVpa(s.toString())
        }
        widget.binding.tilVpa.resetErrorState()

        if (!s.isNullOrEmpty()) {
            if (widget.isPaymentPending() && RemoteConfigHelper.isUpiIdVerificationEnabled()) {
                widget.setOfferView(false)
            } else {
                if (widget.mPaymentMethod?.paymentOffersRule != null) {

                    widget.setOfferView(true)
                } else {
                    widget.setOfferView(false)
                }
            }
        } else {
            widget.setOfferView(false)
            // Setting the rule to null here means later non-empty text finds no rule and keeps the
            // offer view hidden.
            widget.mPaymentMethod?.paymentOffersRule = null
        }
        widget.refreshAmounts()
    }

    override fun afterTextChanged(s: Editable?) {
        // No-op
    }

}
