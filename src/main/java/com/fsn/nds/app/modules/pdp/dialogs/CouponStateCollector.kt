package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.extensions.priceFormatter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each coupon fetch state onto the sheet's views: loading, failure, or the bound coupon.
 */
class CouponStateCollector(
    private val sheet: CouponDetailsSheet
) : FlowCollector<Result<out Any>> {
    override suspend fun emit(value: Result<out Any>) {
        when (value) {
            is Result.Loading -> {
                sheet.binding.l.visibility = View.GONE
                sheet.binding.q.visibility = View.VISIBLE
                sheet.binding.j.visibility = View.GONE
                // Minimum height is 0 in every state except success, where it is 184dp.
                sheet.binding.b.minimumHeight = 0
                sheet.binding.u.visibility = View.GONE
                sheet.binding.i.visibility = View.GONE
            }
            is Result.Failure -> {
                sheet.binding.q.visibility = View.GONE
                sheet.binding.j.visibility = View.GONE
                sheet.binding.b.minimumHeight = 0
                sheet.binding.u.visibility = View.GONE
                sheet.binding.i.visibility = View.VISIBLE
                sheet.binding.l.visibility = View.GONE
            }
            is Result.Success -> {
                sheet.binding.q.visibility = View.GONE
                sheet.binding.l.visibility = View.VISIBLE
                sheet.binding.j.visibility = View.VISIBLE
                sheet.binding.b.minimumHeight = AppUtils.dpToPx(184)
                sheet.binding.i.visibility = View.GONE
                sheet.binding.u.visibility = View.VISIBLE
                // Success must carry a Coupon; any other payload throws ClassCastException.
                val coupon = value.result as Coupon
                coupon.isFromPdp = true
                // The PDP flag and the expiry from the arguments are set before binding, so
                // bindCoupon sees them.
                coupon.expiryDetails = sheet.expiryDetails
                sheet.bindCoupon(coupon)
                // Restores binding.d to its height-change index after a load.
                sheet.setupClickListeners()
                sheet.setHighlightedText(
                    0,
                    sheet.getString(R.string.save_rs, sheet.discount.priceFormatter())
                )
            }
        }
    }
}
