/*
 * Dismisses the given coupon dialog once its bottom sheet settles in BottomSheetBehavior's
 * collapsed (4) or half-expanded (6) state, and ignores sliding.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val dialog: CouponDetailsDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 4 || newState == 6) {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
