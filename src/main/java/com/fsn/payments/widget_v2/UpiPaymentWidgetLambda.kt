/*
 * Runs one of two UpiPaymentWidget routines, chosen by the mode number, and returns the result as
 * an untyped value. Mode 0 builds the UPI payment alert text: it joins the alert's bank names with
 * commas and puts them in place of the <value> placeholder, and it returns an empty string when
 * nothing applies. Any other mode checks the entered VPA and returns a Boolean telling whether
 * payment may go ahead. It may instead start VPA verification through the widget's view model, and
 * in that case it returns false.
 */
package com.fsn.payments.widget_v2

import android.text.TextUtils
import android.view.View
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetUpiV2Binding
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.setErrorState

class UpiPaymentWidgetLambda(
    private val _this: UpiPaymentWidget,private val mode:Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val b = _this
        var message = ""
        when(mode)
        {
            0-> {
                if (b.mPaymentMethod != null && b.mPaymentMethod?.paymentAlert != null) {
                    var methodName = ""
                    val activeStatus: Int? = PaymentAlert.PaymentAlertStatus.Active.status
                    // Bank names are gathered only when all of these hold: the alert is active,
                    // the method key is upi in any letter case, and the list is non-empty.
                    // Otherwise methodName stays empty and the message stays empty.
                    if (b.mPaymentMethod!!.paymentAlert.status == activeStatus
                        && "upi".equals(b.mPaymentMethod!!.paymentMethod.paymentMethodKey, ignoreCase = true) && b.mPaymentMethod!!.paymentAlert.bankName != null && !b.mPaymentMethod!!.paymentAlert.bankName.isEmpty()
                    ) {
                        for (method in b.mPaymentMethod!!.paymentAlert.bankName) {
                            // Example: bank names [A, B, C] build up "A", then "A, B", then "A, B,
                            // C".
                            methodName =
                                if (methodName.isNotEmpty()) "$methodName, $method" else method
                        }
                    }
                    val alertMessage = b.mPaymentMethod!!.paymentAlert.message
                    if (!TextUtils.isEmpty(alertMessage) && methodName.isNotEmpty()) {
                        message =
                            b.mPaymentMethod!!.paymentAlert.message.replace("<value>", methodName)
                    }
                }
                return message
            }

            else->{
                // This routine clears the flag before validating and never sets it back to true.
                b.isLoaded = false
                var `is`: Boolean
                val binding = b.binding as LayoutPaymentWidgetUpiV2Binding

                // When the VPA field is hidden there is nothing to validate, so the result is
                // true.
                if (binding.flVpa.visibility != View.VISIBLE) {
                    `is` = true
                } else if (CommonUtils.isValidVPA(binding.edtNewVpa.text.toString())) {
                    `is` = true
                    // When verification is enabled and payment is pending, the entered VPA is
                    // stored, vpaEdited is cleared and verifyVpa is called. The result is then
                    // false, so the caller does not proceed at this point.
                    if (RemoteConfigHelper.isUpiIdVerificationEnabled() && b.isPaymentPending()) {
                        b.vpaEdited = false

                        b.vpaInput = binding.edtNewVpa.text.toString()
                        b.upiVerifyVpaViewModel.verifyVpa(binding.edtNewVpa.text.toString())
                        `is` = false
                    }
                }

                else {
                    // An invalid VPA shows the localized error on the input, hides the offer card
                    // and returns false.
                    binding.tilVpa.setErrorState(
                        PaymentLanguageHelper.getStringFromResourceId(
                            b.context,
                            R.string.payment_other_upi_error
                        )
                    )
                    binding.cardOfferText.visibility = View.GONE
                    `is` = false
                }
                return `is`
            }
        }
    }
}
