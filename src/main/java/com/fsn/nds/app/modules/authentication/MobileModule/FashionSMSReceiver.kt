/*
 * Handles SMS Retriever broadcasts and passes the result to the one listener in the companion
 * object. A successful status delivers the message text, and a timeout calls onTimeout. Other
 * actions and status codes do nothing, and with no listener set the result is dropped.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class FashionSMSReceiver :
    BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // Any other action maps to null, so the rest of onReceive is skipped.
        val smsIntent =
            if (intent?.action ==
                SmsRetriever.SMS_RETRIEVED_ACTION
            ) {
                intent
            } else {
                null
            }
        smsIntent?.extras?.let { extras ->
            when ((extras.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val smsMessageReceived =
                        extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // A missing or non-string message is delivered as "".
                    listener?.onOTPReceived(smsMessageReceived ?: "")
                }

                CommonStatusCodes.TIMEOUT -> {
                    listener?.onTimeout()
                }
            }
        }
    }

    interface OtpListener2 {
        fun onOTPReceived(message: String)

        fun onTimeout()
    }

    companion object {
        /**
         * Shared by every receiver instance; assigning replaces the previous listener, so only one
         * gets results.
         */
        var listener: OtpListener2? = null
    }
}
