package com.fsn.payments.otp_section

/** Told of OtpView's entered digits: every change, and when the last block is filled. */
interface OnOtpFillListener {
    fun onOtpFilled(otp: String)

    fun onOtpTextChange(otp: String)
}
