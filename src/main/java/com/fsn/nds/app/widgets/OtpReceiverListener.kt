/*
 * Fills the OTP fields of a verification view when an SMS code arrives, unless its host fragment
 * is detached; timeouts are ignored.
 */
package com.fsn.nds.app.widgets

import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver

class OtpReceiverListener(private val view: VerifyNumberView) : FashionSMSReceiver.OtpListener2 {
    override fun onOTPReceived(otp: String) {
        view.hostFragment?.let { if(it.isDetached) return }
        view.fillOtp(otp)
    }

    override fun onTimeout() {

    }
}
