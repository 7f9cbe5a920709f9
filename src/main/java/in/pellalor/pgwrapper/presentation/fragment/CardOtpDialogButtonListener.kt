/*
 * Sends the dialog's OK or cancel choice to the parent fragment manager under one request key,
 * then closes the dialog.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.view.View
import androidx.core.os.bundleOf

class CardOtpDialogButtonListener(private val dialog: PaymentDialogFragment, private val switch: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        val fragmentResultKey : String;
        fragmentResultKey = "card_otp_request_key";
        val actionResult: String;
        actionResult = if(switch == 0) "okAction" else "cancelAction";
        dialog.parentFragmentManager.setFragmentResult(fragmentResultKey, bundleOf("action" to actionResult))
        // The result is set before dismissal; OK tolerates state loss, while cancel uses dismiss.
        if(switch == 0) dialog.dismissAllowingStateLoss() else dialog.dismiss()
    }
}
