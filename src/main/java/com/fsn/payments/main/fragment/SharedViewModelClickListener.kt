/*
 * Handles a click on a payment options sheet by posting a one-shot Event to the shared payment
 * status view model, then dismissing the sheet. Mode 0 fires the status signal and any other mode
 * fires the message signal.
 */
package com.fsn.payments.main.fragment

import android.view.View
import com.fsn.payments.utils.Event
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel

class SharedViewModelClickListener(
    private val sharedPaymentViewModel: PaymentStatusViewModel,
    private val ownerFragment: PaymentOptionsSheet,
    private val mode : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The signal is posted before dismiss, so observers of the shared view model
                // receive it regardless of the sheet closing.
                sharedPaymentViewModel.status.value = Event(Unit)
                ownerFragment.dismiss()
            }
            else -> {
                sharedPaymentViewModel.message.value = Event(Unit)
                ownerFragment.dismiss()
            }
        }
    }
}
