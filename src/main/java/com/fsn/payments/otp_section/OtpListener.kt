/*
 * Callbacks for an OTP arriving, as an Intent or text, or failing.
 */
package com.fsn.payments.otp_section

import android.content.Intent

interface OtpListener {
     fun onOtpReceived(otpIntent: Intent?)
     fun onOtpReceived(otp: String)
     fun onFailure()
}
