/*
 * Turns a tap on an OkCancelBottomSheet button into a new Event on the shared
 * PaymentStatusViewModel, then closes the sheet.
 */
package com.fsn.payments.main.fragment

import android.view.View
import com.fsn.payments.utils.Event
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel

class DialogButtonClickListener(
    private val sharedViewModel: PaymentStatusViewModel,
    private val bottomSheet: OkCancelBottomSheet,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 is the positive button, anything else the negative one
        when (action) {
            0 -> {
                sharedViewModel.status.value = Event(Unit)
                // Unlike the negative branch, this dismissal does not throw if the host has
                // already saved its state.
                bottomSheet.dismissAllowingStateLoss()
            }

            else -> {
                sharedViewModel.message.value = Event(Unit)
                bottomSheet.dismiss()
            }
        }
    }

}
