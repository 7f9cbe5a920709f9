/*
 * Handles two callback kinds for the verification view. As an Rx Consumer, type 0 submits a
 * received OTP and other types show the countdown; as a Play services success listener, it
 * installs OtpReceiverListener on the SMS receiver.
 */
package com.fsn.nds.app.widgets

import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textview.MaterialTextView
import io.reactivex.functions.Consumer

class VerifyNumberResultHandler(private val verifyNumberView: VerifyNumberView, private val type : Int)
    : Consumer<Any?>, OnSuccessListener<Any?> {

    override fun accept(t: Any?) {
        when(type) {
            0 -> {
                // The OTP is submitted only when an otpToken exists. parseInt throws
                // NumberFormatException on a null or non-numeric string and drops leading zeros,
                // so "0123" is sent as 123.
                val otpStr = t as String?
                val otpToken = verifyNumberView.otpToken
                if(otpToken != null){
                    AppUtils.hideSoftInputForFragment(verifyNumberView.hostFragment?.activity, verifyNumberView)
                    verifyNumberView.otpViewModel?.login(otpToken, Integer.parseInt(otpStr))
                }
            }
            else -> {
                val value = t as Long?
                if (verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtTimer) != null) {
                    verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtTimer).visibility = View.VISIBLE
                    verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtTimer).text = verifyNumberView.resources.getString(R.string.resend_otp_message, "" + value)
                }
            }
        }
    }

    override fun onSuccess(o: Any?) {
        // The listener is a static field, so this replaces any listener set earlier.
        FashionSMSReceiver.listener = OtpReceiverListener(verifyNumberView)
    }
}
