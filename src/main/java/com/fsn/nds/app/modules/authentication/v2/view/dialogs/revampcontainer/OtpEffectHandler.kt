/*
 * Serves as one function object for two Compose uses, chosen by mode. With mode 0 it is a
 * DisposableEffect body that starts the SMS Retriever and returns a disposer for the receiver.
 * With any other mode it takes typed OTP text. Both paths write the same OTP state, and typed
 * digits go through submitOtp with the same phone number, retry count and saved state.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.google.android.gms.auth.api.phone.SmsRetriever

class OtpEffectHandler(
    private val mode: Int,
    private val otpState: MutableState<String>,
    private val isErrorState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val phoneNumber: String?,
    private val stateHolder: StateHolder,
    private val context: Context,
    private val otpViewModel: OtpViewModel,
    private val retryCount: Int,
    private val stateBeforeAction: MutableState<SendState>
): (Any?) -> Any? {
    override fun invoke(argument: Any?): Any {
        when(mode){
            0 ->{
                // The cast throws ClassCastException if mode 0 is called with anything other than
                // a DisposableEffectScope.
                argument as DisposableEffectScope
                val receiver = FashionSMSReceiver()
                try {
                    // The OTP listener is installed only once the retriever task succeeds. A
                    // failure to start is printed, and the disposer is still returned.
                    SmsRetriever.getClient(context)
                        .startSmsRetriever()
                        .addOnSuccessListener(
                            SmsRetrieverSuccessListener(otpState,
                                isErrorState, errorTextState, phoneNumber, stateHolder, context, otpViewModel,
                                retryCount, stateBeforeAction)
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return ReceiverDisposer(context, receiver)
            }
            else ->{
                val value = argument as String
                // Text with any non-digit, such as "12a", is dropped without touching otpState;
                // "1234" is stored and submitted.
                if (TextUtils.isDigitsOnly(value)) {
                    otpState.value = value
                    // An earlier error is cleared only when one is showing, before the new value
                    // is submitted.
                    if (isErrorState.value) {
                        isErrorState.value = false
                        errorTextState.value = ""
                    }
                    submitOtp(
                        phoneNumber,
                        stateHolder,
                        context,
                        otpViewModel,
                        retryCount,
                        otpState,
                        stateBeforeAction
                    )
                }
                return Unit
            }
        }
    }
}
