/*
 * Ten-second one-shot timer with one-second ticks that do nothing. When it finishes while an OTP
 * is still being submitted, it swaps the processing message for the delayed-confirmation text;
 * otherwise it changes nothing.
 */
package com.payu.otpassist.viewmodel

import android.os.CountDownTimer
import com.payu.otpassist.R

class ConfirmingPaymentTimer(val viewModel: OtpAssistViewModel) :
    CountDownTimer(10000, 1000) {

    override fun onFinish() {
        if (viewModel.submittingOtp) {
            viewModel.processingMessage.setValue(
                viewModel.application
                    .getString(R.string.payu_confirming_your_payment_with_delay)
            )
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
