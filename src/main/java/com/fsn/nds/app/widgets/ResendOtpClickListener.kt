/*
 * Requests another OTP for the stored mobile number when clicked; only non-zero types count the
 * click.
 */
package com.fsn.nds.app.widgets

import android.view.View

/**
 * Click listener for resending OTP
 */
class ResendOtpClickListener(private val type : Int, private val verifyNumberView : VerifyNumberView, private val mobileNumber : String) : View.OnClickListener {

    override fun onClick(v: View) {
        // The count in focusIndex is what VerifyNumberObserver type 0 reads as attempts. It grows
        // even when smsViewModel is null and nothing is sent.
        when(type) {
            0 -> {
                verifyNumberView.smsViewModel?.sendOtp(1,mobileNumber,null)
            }
            else -> {
                // counts the resend attempts
                verifyNumberView.focusIndex++
                verifyNumberView.smsViewModel?.sendOtp(1, mobileNumber, null)
            }
        }

    }
}
