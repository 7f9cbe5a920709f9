/*
 * Handles an eligibility-check result for PaymentMethodsFragment. When the result carries a
 * redirection URL, it opens the Simpl web view with that URL and the mobile number. Otherwise it
 * shows the result's message as a short toast.
 */
package com.fsn.payments.main.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.model.BasePaymentModel

class CheckEligibilityRedirectObserver(private val fragment: PaymentMethodsFragment) : Observer<BasePaymentModel<CheckEligibilityModel?>?> {

    override fun onChanged(basePaymentModel: BasePaymentModel<CheckEligibilityModel?>?) {
        // A null model does nothing. A model with null data, or data without a URL, takes the
        // toast branch.
        if (basePaymentModel != null && basePaymentModel.data != null && basePaymentModel.data!!.redirectionUrl != null) {
            fragment.openSimplWebView(
                basePaymentModel.data!!.redirectionUrl,
                basePaymentModel.data!!.mobileNumber
            )
        } else if (basePaymentModel != null) {
            Toast.makeText(fragment.context, basePaymentModel.message, Toast.LENGTH_SHORT).show()
        }
    }

}
