/*
 * Sealed OTP request states: typed success response, error, loading flag, or empty.
 */
package com.fsn.payments.otp_section

sealed class OtpState {
    class Success<T>(val response: OtpResponse<T>) : OtpState()
    class Error(val exception: Throwable) : OtpState()
    class Loading(val value: Boolean) : OtpState()
    object Empty : OtpState()
}
