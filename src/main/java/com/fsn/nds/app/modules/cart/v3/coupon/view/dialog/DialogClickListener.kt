/*
 * Turns an integer code into a click action on CouponAcknowledgementDialog. Every code ends with
 * dismissAllowingStateLoss, and only code 2 first marks reviewClicked, shows the view model's
 * loader and sends the review-clicked event.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.dialog

import android.view.View

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents

import org.json.JSONObject

internal class DialogClickListener(
    private val dialog: CouponAcknowledgementDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                // This must come before the dismissal, because onDismiss reads reviewClicked to
                // skip the closed event.
                dialog.reviewClicked = true
                dialog.couponDetailsViewModel.showLoader()
                val jsonObject = JSONObject()
                MixpanelEvents.addCommonProperties(jsonObject)
                MixpanelEvents.sendEvent("review_cart_bs_clicked", jsonObject)
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                dialog.dismissAllowingStateLoss()
            }

            4 -> {
                dialog.dismissAllowingStateLoss()
            }

            5 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
