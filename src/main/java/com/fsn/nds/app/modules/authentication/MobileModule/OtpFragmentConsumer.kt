/*
 * Lets OtpVerificationFragment use one class as both an RxJava consumer, with kind choosing the
 * branch, and a Play services success listener. Kind 0 submits a typed OTP string together with
 * the fragment's responseToken, and only does so while that token is set. Any other kind writes a
 * remaining-time value into the timer text. On success it installs a fresh OtpReceiverListener on
 * FashionSMSReceiver.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.view.View
import com.fsn.nds.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textview.MaterialTextView
import io.reactivex.functions.Consumer

class OtpFragmentConsumer(private val fragment: OtpVerificationFragment, private val kind: Int) :
    Consumer<Any>, OnSuccessListener<Void> {

    override fun accept(tobj: Any?) {
        when (kind) {
            0 -> {
                val token = tobj as String?
                val responseToken = fragment.responseToken
                if (responseToken != null) {
                    // toInt turns "0123" into 123 and throws for non-numeric text. A null string
                    // fails at the !! operator.
                    fragment.submitOtp(token!!.toInt(), responseToken)
                }
            }
            else -> {
                val aLong = tobj as Long?
                if (fragment.view?.findViewById<MaterialTextView>(R.id.txtTimer) != null) {
                    fragment.requireView().findViewById<MaterialTextView>(R.id.txtTimer)
                        .visibility = View.VISIBLE
                    fragment.requireView().findViewById<MaterialTextView>(R.id.txtTimer).text =
                        fragment.getString(R.string.resend_otp_message,"" + aLong)
                }
            }
        }
    }

    override fun onSuccess(result: Void?) {
        FashionSMSReceiver.listener = OtpReceiverListener(fragment)
    }

}
