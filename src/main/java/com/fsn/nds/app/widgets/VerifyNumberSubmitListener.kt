/*
 * Resends the OTP on click, and only when otpToken is set; type 0 keeps the SMS view model's
 * WhatsApp choice, which may be null, while any other type passes true.
 */
package com.fsn.nds.app.widgets

import android.view.View

class VerifyNumberSubmitListener(private val verifyNumberView: VerifyNumberView, private val type : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> verifyNumberView.otpToken?.let { verifyNumberView.resendOtp(verifyNumberView.smsViewModel?.isWhatsapp, it) }
            else -> verifyNumberView.otpToken?.let { verifyNumberView.resendOtp(true, it) }
        }
    }
}
