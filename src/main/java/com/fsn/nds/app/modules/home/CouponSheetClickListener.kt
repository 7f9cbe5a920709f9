/*
 * Handles clicks on the gamified coupon bottom sheet, with the behaviour chosen by the action code
 * passed to the constructor. Action 0 hides the secondary group, tracks the coupon and starts the
 * animation. Action 1 dismisses the sheet, tracks the coupon and copies the title text as the
 * coupon code. Any other code sends a popup-closed analytics event and then dismisses. Every
 * branch reads the sheet's binding, so the sheet's view must still exist when a click arrives.
 */
package com.fsn.nds.app.modules.home

import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import org.json.JSONObject

class CouponSheetClickListener(private val sheet: CouponGamifyBottomSheet, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                sheet.binding.groupSecondary.visibility = View.GONE
                EventTracker.trackIocCoupon(
                    sheet.context,
                    sheet.input?.couponType ?: 0,
                    sheet.input?.couponName,
                    3
                )
                sheet.binding.animationView.playAnimation()
            }

            1 -> {
                // Dismissal runs only while the activity exists, is not finishing and the fragment
                // state is not saved. The tracking and copy below run either way.
                if (sheet.activity != null && sheet.activity?.isFinishing != true && !sheet.isStateSaved) {
                    sheet.dismissAllowingStateLoss()
                }

                EventTracker.trackIocCoupon(
                    sheet.context,
                    sheet.input?.couponType ?: 0,
                    sheet.input?.couponName,
                    2
                )
                AppUtils.copyCouponCode(
                    sheet.activity,
                    (sheet.binding.titleView.getText() ?: "").toString()
                )
            }

            else -> {
                val couponType = sheet.input?.couponType ?: 0
                // This is read before dismissal, so is_interacted is true only if the primary
                // group was showing when close was tapped.
                val isInteracted = sheet.binding.groupPrimary.visibility == View.VISIBLE
                val jsonObject = JSONObject().put("ioc_user_type", couponType)
                    .put("is_interacted", isInteracted)
                MixpanelEvents.addCommonProperties(jsonObject)
                MixpanelEvents.sendEvent(
                    "ioc_coupon_popup_closed",
                    jsonObject
                )
                if (sheet.activity != null && sheet.activity?.isFinishing != true && !sheet.isStateSaved) {
                    sheet.dismissAllowingStateLoss()
                }
            }
        }
    }
}
