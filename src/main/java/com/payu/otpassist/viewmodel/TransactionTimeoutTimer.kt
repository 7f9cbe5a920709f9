package com.payu.otpassist.viewmodel

import android.os.CountDownTimer
import com.payu.otpassist.OtpAssistGlobals
import com.payu.otpassist.network.PayUNetworkData
import com.payu.otpassist.network.PayUNetworkHandler
import com.payu.otpassist.utils.OtpUtils

/**
 * Enforces the bank-page time limit. When it finishes while no OTP is being submitted, it sends a
 * cancel request if online, then reports error 1006 and cleans up the view model. Offline, it
 * reports 1001 instead and returns. During an OTP submission, finishing does nothing, and ticks
 * never act.
 */
class TransactionTimeoutTimer(
    val viewModel: OtpAssistViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (!viewModel.submittingOtp) {
            if (OtpUtils.isNetworkAvailable(viewModel.application)) {
                val referenceId = viewModel.referenceId
                // If either value is null, no cancel request goes out, but the 1006 error and
                // cleanup below still run.
                if (referenceId != null && OtpAssistGlobals.config?.paymentUrl != null) {
                    val networkHandler = PayUNetworkHandler()
                    val networkData = PayUNetworkData().apply {
                        // The query is appended straight onto paymentUrl with no separator, so
                        // paymentUrl must already end with a path separator.
                        url = "${OtpAssistGlobals.config?.paymentUrl}payuAuth?enableRetry=1&mihpayid=$referenceId&status=6"
                        setType("cancelTransaction")
                    }
                    viewModel.logRequest(networkData.url, networkData.request, networkData.requestType)
                    // The view model is passed as the response listener for the cancel call.
                    networkHandler.executeApi(networkData, viewModel)
                }
            } else {
                // Offline reports only 1001 and returns, so cleanup runs once. The error goes out
                // before cleanup(), which clears OtpAssistGlobals.callback.
                viewModel.reportError(
                    "1001",
                    "No Internet",
                    "cancelTransaction"
                )
                viewModel.cleanup()
                return
            }

            // Runs right after the cancel request starts, without waiting for its response.
            viewModel.reportError(
                "1006",
                "Bank page timed out, please verify with your server.",
                "showWaitOtpTimerTransactionValidity"
            )
            viewModel.cleanup()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
