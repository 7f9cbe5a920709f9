/*
 * Launches each consent intent the SMS receiver delivers through the fragment's activity-result
 * launcher; null intents are ignored.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.content.Intent
import `in`.pellalor.pgwrapper.autofillotp.CardSMSBroadcastReceiver

internal class SmsConsentListener(private val fragment: CardNativeOtpFragment): CardSMSBroadcastReceiver.SmsConsentListener {

    override fun onConsentIntent(intent: Intent?) {
        intent?.let { fragment.smsConsentLauncher.launch(it) }
    }

    override fun onFailure() { }

}
