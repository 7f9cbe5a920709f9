/*
 * Turns each coupon fetch state into view visibility on the sheet, so that exactly one of the
 * loader, the error container and the detail group is visible. Loading and Failure also hide the
 * header image and title and set the app bar's minimum height to 0. Success shows them again with
 * a 184dp minimum and binds the coupon.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.extensions.formatDoubleAmount
import kotlinx.coroutines.flow.FlowCollector

class CouponStateCollector(
    private val sheet: CouponDetailsSheet
) : FlowCollector<Result<out Any>> {
    override suspend fun emit(value: Result<out Any>) {
        when (value) {
            is Result.Loading -> {
                sheet.binding.grpDetail.visibility = View.GONE
                sheet.binding.loader.visibility = View.VISIBLE
                sheet.binding.headerImage.visibility = View.GONE
                sheet.binding.appBar.minimumHeight = 0
                sheet.binding.txtTitle.visibility = View.GONE
                sheet.binding.clErrorContainer.visibility = View.GONE
            }
            is Result.Failure -> {
                sheet.binding.loader.visibility = View.GONE
                sheet.binding.headerImage.visibility = View.GONE
                sheet.binding.appBar.minimumHeight = 0
                sheet.binding.txtTitle.visibility = View.GONE
                sheet.binding.clErrorContainer.visibility = View.VISIBLE
                sheet.binding.grpDetail.visibility = View.GONE
            }
            is Result.Success -> {
                sheet.binding.loader.visibility = View.GONE
                sheet.binding.grpDetail.visibility = View.VISIBLE
                sheet.binding.headerImage.visibility = View.VISIBLE
                sheet.binding.appBar.minimumHeight = AppUtils.dpToPx(184)
                sheet.binding.clErrorContainer.visibility = View.GONE
                sheet.binding.txtTitle.visibility = View.VISIBLE
                // Throws ClassCastException if a successful result is not a Coupon.
                val coupon = value.result as Coupon
                // The coupon gets isFromPdp and the expiry from the sheet's arguments before
                // binding, so bindCoupon sees both values.
                coupon.isFromPdp = true
                coupon.expiryDetails = sheet.expiryDetails
                sheet.bindCoupon(coupon)
                // Restores binding.btnCopy to its height-change index after a load.
                sheet.setupClickListeners()
                // Highlight slot 0 shows the discount from the arguments, formatted with save_rs,
                // not a value taken from the fetched coupon.
                sheet.setHighlightedText(
                    0,
                    sheet.getString(R.string.save_rs, sheet.discount.formatDoubleAmount())
                )
            }
        }
    }
}
