/*
 * Closes the owning payment options sheet on click. Mode 0 and every other mode take the same
 * dismiss path.
 */
package com.fsn.payments.main.fragment

import android.view.View

class DismissClickListener(
    private val ownerFragment: PaymentOptionsSheet,
    private val mode : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                ownerFragment.dismiss()
            }
            else -> {
                ownerFragment.dismiss()
            }
        }
    }
}
