/*
 * When confirmed, asks the fragment's Simpl view model to relink using the order amount, the phone
 * and the email stored in user preferences. It does nothing if the fragment has no such view
 * model.
 */
package com.fsn.payments.main.fragment

import com.fsn.payments.bnpl.view.ConfirmCallback
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference

class BnplSubmitAction(
    private val fragment: PaymentMethodsFragment,
    private val amount: Double,
    private val phone: String?
) : ConfirmCallback {

    override fun onConfirm() {

        if (fragment.simplViewModel != null) {
            val emailId =
                UserParametersSharedPreference(fragment.context).emailId
            val simplViewModel = fragment.simplViewModel!!
            // The amount is passed as the Double's string form, so 499.0 is sent as "499.0".
            simplViewModel.relink(amount.toString(), phone, emailId)
        }
    }
}
