/*
 * Runs when an OTP countdown ends, with the behaviour chosen by id. Id 0 only marks the timer
 * expired. Any other id reveals the resend controls on the verification view and hides the timer
 * and the invalid-state error.
 */
package com.fsn.nds.app.widgets

import android.view.View
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.google.android.material.textview.MaterialTextView
import io.reactivex.functions.Action

class ResendOtpRunnable(private val view: VerifyNumberView, private val id: Int) : Action {
    @Throws(Exception::class)
    override fun run() {
        when(id) {
            0 -> view.showTimerExpired()
            else -> with(view) {
                // Resend visibility is set before the button layout is chosen, so it applies in
                // both branches.
                setResendVisible(true)
                val vm = smsViewModel
                val isWhatsapp = vm?.isWhatsapp
                // SMS and WhatsApp resend buttons appear with their label only when a view model
                // exists, WhatsApp OTP is enabled and the last OTP was not sent over WhatsApp; a
                // null isWhatsapp counts as not WhatsApp. Otherwise, including when there is no
                // view model, a single resend OTP button shows and the label and secondary button
                // are gone.
                if (vm != null && AuthenticationViewModel.isWhatsAppOtpEnabled() && isWhatsapp != true) {
                    (findViewCached(ResourceIds.ViewIds.txtResendLayoutLabel) as MaterialTextView).visibility = View.VISIBLE
                    (findViewCached(ResourceIds.ViewIds.btnResendOtp) as MaterialTextView).visibility = View.VISIBLE
                    (findViewCached(ResourceIds.ViewIds.btnResendOtpSecondary) as MaterialTextView).visibility = View.VISIBLE
                    (findViewCached(ResourceIds.ViewIds.btnResendOtp) as MaterialTextView).text = resources.getString(
                        R.string.text_sms
                    )
                    (findViewCached(ResourceIds.ViewIds.btnResendOtpSecondary) as MaterialTextView).text = resources.getString(
                        R.string.text_whatsapp
                    )
                } else {
                    (findViewCached(ResourceIds.ViewIds.btnResendOtp) as MaterialTextView).text =
                        view.resources.getString(R.string.resend_otp)
                    (findViewCached(ResourceIds.ViewIds.btnResendOtp) as MaterialTextView).visibility = View.VISIBLE
                    (findViewCached(ResourceIds.ViewIds.txtResendLayoutLabel) as MaterialTextView).visibility = View.GONE
                    (findViewCached(ResourceIds.ViewIds.btnResendOtpSecondary) as MaterialTextView).visibility = View.GONE
                }
                (findViewCached(ResourceIds.ViewIds.txtInvalidStateError) as MaterialTextView).visibility = View.GONE
                (findViewCached(ResourceIds.ViewIds.txtTimer) as MaterialTextView).visibility = View.GONE
            }
        }
    }

}
