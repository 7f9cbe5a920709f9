/*
 * Runs as an RxJava action for the OTP screen. Kind 0 only calls showInvalidState. Any other kind
 * replaces the countdown with the resend area: it shows layoutResend, chooses which resend buttons
 * appear, and then hides the invalid-state layout and the timer.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.google.android.material.textview.MaterialTextView
import io.reactivex.functions.Action

class OtpResendAction(private val fragment: OtpVerificationFragment, private val kind: Int) :
    Action {

    override fun run() {
        when (kind) {
            0 -> fragment.showInvalidState()
            else -> {
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layoutResend)
                    .setVisibility(View.VISIBLE)
                val whatsapp = fragment.generateOtpViewModel.isWhatsapp
                // Two channels are offered only when identifierType is 1, WhatsApp OTP is enabled,
                // and isWhatsapp is not true (false or null counts). In that case the label and
                // both buttons show, with the primary labelled SMS and the secondary labelled
                // WhatsApp.
                if ((fragment.identifierType == 1) &&
                    AuthenticationViewModel.isWhatsAppOtpEnabled() && (whatsapp != true)
                ) {
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.txtResendLayoutLabel).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<MaterialTextView>(R.id.btnResendOtp)
                        .visibility = View.VISIBLE
                    fragment.requireView().findViewById<MaterialTextView>(R.id.btnResendOtpSecondary)
                        .visibility = View.VISIBLE
                    fragment.requireView().findViewById<MaterialTextView>(R.id.btnResendOtp).text =
                        fragment.getString(R.string.text_sms)
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.btnResendOtpSecondary).text =
                        fragment.getString(R.string.text_whatsapp)
                } else {
                    // In every other case, a single button with the generic resend text shows, and
                    // both the label and the secondary button are hidden.
                    fragment.requireView().findViewById<MaterialTextView>(R.id.btnResendOtp).text =
                        fragment.getString(R.string.resend_otp)
                    fragment.requireView().findViewById<MaterialTextView>(R.id.btnResendOtp)
                        .visibility = View.VISIBLE
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.txtResendLayoutLabel).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.btnResendOtpSecondary).visibility =
                        View.GONE
                }
                // These two hides run after either branch, so the invalid-state message and the
                // timer end up hidden whichever resend layout was chosen.
                fragment.requireView()
                    .findViewById<LinearLayout>(R.id.layoutOtpInvalidSate).visibility = View.GONE
                fragment.requireView().findViewById<MaterialTextView>(R.id.txtTimer).visibility =
                    View.GONE
            }
        }
    }
}
