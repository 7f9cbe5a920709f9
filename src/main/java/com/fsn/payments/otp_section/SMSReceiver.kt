/*
 * Forwards SMS Retriever broadcasts to the listener held in the companion. SUCCESS passes on the
 * consent intent from the extras, which may be null, and TIMEOUT calls onFailure; other codes and
 * actions are ignored. setListener writes that shared field, so all receiver instances report to
 * the listener set last.
 */
package com.fsn.payments.otp_section

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // A missing status extra makes statusCode null, which matches neither branch, so
            // nothing is reported.
            val smsRetrieverStatus =
                extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (val statusCode = smsRetrieverStatus?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent: Intent? =
                        extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    otpListener?.onOtpReceived(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> otpListener?.onFailure()
            }
        }
    }

    fun setListener(listener: OtpListener?) {
        otpListener = listener
    }

    companion object {
        var otpListener: OtpListener? = null
    }
}
