/*
 * Click handler whose integer action picks what a tap does on the OTP screen. Actions 0 and 1
 * resend through the fragment when it holds a response token, and any other value navigates up.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.view.View
import androidx.navigation.Navigation

class OtpClickListener(private val fragment: OtpVerificationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Actions 0 and 1 resend the OTP; any other action navigates back
        when (action) {
            // Without a responseToken, actions 0 and 1 do nothing.
            0 -> fragment.responseToken?.let {
                // Takes its first flag from the view model's isWhatsapp; action 1 instead passes
                // true, and the last argument differs.
                fragment.onResendOtp(
                    fragment.generateOtpViewModel.isWhatsapp,
                    it,
                    true,
                )
            }
            1 -> fragment.responseToken?.let {
                fragment.onResendOtp(true, it, false)
            }
            else -> fragment.view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }
}
