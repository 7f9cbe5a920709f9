/*
 * Dismisses the CouponDetailsDialog's dialog on click; both branches do the same thing, and
 * nothing happens when the fragment has no dialog.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.dialog

import android.view.View

internal class DismissClickListener(
    private val fragment: CouponDetailsDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.dialog?.dismiss()
            }

            else -> {
                fragment.dialog?.dismiss()
            }
        }
    }
}
