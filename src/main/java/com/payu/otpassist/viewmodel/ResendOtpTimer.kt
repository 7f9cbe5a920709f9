package com.payu.otpassist.viewmodel

import android.os.CountDownTimer
import android.util.Log
import com.payu.otpassist.R

/**
 * Fifteen-second one-shot timer with one-second ticks that do nothing, which restores the
 * resend-OTP control when it finishes.
 */
class ResendOtpTimer(val viewModel: OtpAssistViewModel) :
    CountDownTimer(15000, 1000) {

    override fun onFinish() {
        Log.v("okhttp", "Enable it")
        if (viewModel.resendCountdown > 0) {
            // The button is enabled only while resendCountdown is positive, but the resend label
            // below is set in every case.
            viewModel.resendEnabled.setValue(true)
        }
        viewModel.resendLiveData.setValue(
            viewModel.application.getString(R.string.payu_otp_resend_otp)
        )
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
