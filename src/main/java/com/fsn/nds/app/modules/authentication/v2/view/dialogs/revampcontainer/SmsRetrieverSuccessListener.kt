/*
 * Once the SMS Retriever has started, installs an OtpReceiveListener, built from the same OTP
 * state and arguments, as the listener of FashionSMSReceiver.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.google.android.gms.tasks.OnSuccessListener

class SmsRetrieverSuccessListener(
    private val otpState: MutableState<String>,
    private val isErrorState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val phoneNumber: String?,
    private val nfTextState: StateHolder,
    private val context: Context,
    private val otpViewModel: OtpViewModel,
    private val retryCount: Int,
    private val stateBeforeAction: MutableState<SendState>
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        // The listener is a class-level field assigned through FashionSMSReceiver itself, so each
        // successful start replaces the listener set by any earlier start.
        FashionSMSReceiver.listener = (
            OtpReceiveListener(
                otpState, isErrorState, errorTextState, phoneNumber,
                nfTextState, context, otpViewModel, retryCount, stateBeforeAction
            )
        )
    }

}
