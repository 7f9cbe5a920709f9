/*
 * Fills the fragment's OTP boxes from a received SMS. The message is reduced to its code by
 * extractOtp. If the OTP layout is on screen, the fragment's error is set to null and its inputs
 * are cleared. Each character then goes into the EditText at the same index.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.widget.EditText
import androidx.core.view.children
import com.fsn.nds.R
import com.fsn.nds.extractOtp
import com.google.android.flexbox.FlexboxLayout

class OtpReceiverListener(private val fragment: OtpVerificationFragment) : FashionSMSReceiver.OtpListener2 {
    override fun onOTPReceived(otp: String) {
        if (fragment.isDetached) return
        if (otp.isNotBlank()) {
            val otpInput = extractOtp(otp)
            if (fragment.view?.findViewById<FlexboxLayout>(R.id.layoutOtp) != null) {
                fragment.showError(null as String?)
                fragment.clearOtpInputs()

                // Digits are written only when the box count matches the code length. For example,
                // 6 boxes take a 6-digit code, and any other length leaves the boxes empty.
                if (fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp).childCount == otpInput.length) {
                    fragment.requireView().findViewById<FlexboxLayout>(R.id.layoutOtp)
                        .children.withIndex().forEach { (index, view) ->
                            if (view is EditText) {
                                view.setText(otpInput[index].toString())
                                view.requestFocus()
                            }
                        }
                }
            }
        }
    }

    override fun onTimeout() {
    }
}
