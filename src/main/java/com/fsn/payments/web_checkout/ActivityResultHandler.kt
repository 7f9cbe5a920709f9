package com.fsn.payments.web_checkout

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.OnUpiTransactionComplete
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Results of the web checkout's launchers. kind 0: the UPI app started by openIntentFlow returned,
 * the page goes on at its redirection URL. kind 1: the SMS consent screen returned; the OTP of an
 * accepted message goes to the page.
 */
internal class ActivityResultHandler(
    private val activity: WebCheckoutActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val url = activity.redirectionUrl
                if (url.isNotEmpty()) {
                    PaymentsMixpanelTracker.track(OnUpiTransactionComplete(url, "intent"))
                    activity.binding.webView.loadUrl(url)
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
                    activity.onOtpReceived(Regex("\\d{4,8}").find(message)?.value.orEmpty())
                }
            }
        }
    }
}
