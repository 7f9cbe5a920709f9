/*
 * Routes clicks on the coupon sheet by a fixed index. Indices 0 and 1 return to the best-offer
 * details through notifyHeightChanged, index 2 asks the host to dismiss, and any other index
 * reloads the coupon in the view's lifecycle scope.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CouponSheetClickListener(
    private val fragment: CouponDetailsSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            CouponDetailsSheet.CouponSheetConstants.COUPON_SHEET_ID -> {
                fragment.notifyHeightChanged()
            }
            CouponDetailsSheet.CouponSheetConstants.COUPON_SHEET_ID + 1 -> {
                fragment.notifyHeightChanged()
            }
            CouponDetailsSheet.CouponSheetConstants.COUPON_SHEET_ID + 2 -> {
                fragment.actionListener.onDismissRequested()
            }
            else -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.loadCouponDetails()
                }
            }
        }
    }

}
