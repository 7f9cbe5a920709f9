/*
 * Receives SMS retriever broadcasts and forwards their outcome to one optional listener. A success
 * status passes along the consent intent from the extras, and a timeout reports failure.
 * Broadcasts with another action, with no status, or with any other status code are ignored. When
 * no listener is set, every outcome is dropped.
 */
package `in`.pellalor.pgwrapper.autofillotp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * BroadcastReceiver to wait for SMS messages. This can be registered either
 * in the AndroidManifest or at runtime.  Should filter Intents on
 * SmsRetriever.SMS_RETRIEVED_ACTION.
 */
class CardSMSBroadcastReceiver : BroadcastReceiver() {

    // Interface to communicate the result
    interface SmsConsentListener {
        /**
         * The intent may be null when the broadcast extras carry no consent intent.
         */
        fun onConsentIntent(intent: Intent?)

        fun onFailure()
    }

    /**
     * Must be set before a broadcast arrives; it is the only receiver of results, and assigning it
     * replaces the previous listener.
     */
    var consentListener: SmsConsentListener? = null

    private fun broadcastSmsIntent(consentIntent: Intent?) {
        consentListener?.onConsentIntent(consentIntent)
    }

    private fun broadcastFailureIntent() {
        consentListener?.onFailure()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // Missing extras or a missing status yield null, which falls into the empty branch.
            when (val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status?) {
                null -> {}
                else -> when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        /** get consent intent.**/
                        val consentIntent =
                            intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        broadcastSmsIntent(consentIntent)
                    }
                    // Only a timeout reaches onFailure; other status codes end with no callback.
                    CommonStatusCodes.TIMEOUT -> {
                        broadcastFailureIntent()
                    }
                }
            }
        }
    }
}
