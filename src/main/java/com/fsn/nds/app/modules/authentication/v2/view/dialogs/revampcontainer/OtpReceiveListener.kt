/*
 * Takes an incoming SMS text, keeps the first number found in it as the OTP and submits it with
 * the same arguments a typed code would use.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder

class OtpReceiveListener(
    private val otpState: MutableState<String>,
    private val isErrorState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val phoneNumber: String?,
    private val nfTextState: StateHolder,
    private val context: Context,
    private val otpViewModel: OtpViewModel,
    private val retryCount: Int,
    private val stateBeforeAction: MutableState<SendState>
) : FashionSMSReceiver.OtpListener2 {
    override fun onOTPReceived(value: String) {
        val otp = AppUtils.extractFirstNumber(value)
        // An SMS with no number gives an empty result and is ignored.
        if (otp.isNotEmpty()) {
            // Resetting first clears any error and earlier input, so the extracted OTP is the
            // value left in otpState.
            resetOtpInput(otpState, isErrorState, errorTextState)
            otpState.value = otp
            submitOtp(
                phoneNumber,
                nfTextState,
                context,
                otpViewModel,
                retryCount,
                otpState,
                stateBeforeAction
            )
        }
    }

    /**
     * Timeouts are ignored.
     */
    override fun onTimeout() {}
}
