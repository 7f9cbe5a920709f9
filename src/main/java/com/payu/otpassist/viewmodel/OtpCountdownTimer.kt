package com.payu.otpassist.viewmodel

import android.os.CountDownTimer
import com.payu.otpassist.R

/**
 * Counts down before OTP entry. Each tick shows the remaining whole seconds in the status text,
 * and finishing enables submit and switches the text to the submit prompt.
 */
class OtpCountdownTimer(
    val viewModel: OtpAssistViewModel,
    countdown: Long
) : CountDownTimer(countdown, 1000) {

    override fun onFinish() {
        viewModel.submitEnabledLiveData.setValue(true)
        val message = viewModel.application.getString(R.string.payu_submit_otp)
        viewModel.setStatusText(message)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates: 4999 ms left shows as 4 seconds.
        viewModel.statusTextLiveData.setValue(
            viewModel.application.getString(
                R.string.payu_tap_to_enter_otp,
                millisUntilFinished / 1000
            )
        )
    }
}
