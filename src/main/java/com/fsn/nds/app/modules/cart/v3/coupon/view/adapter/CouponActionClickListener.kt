/*
 * Handles a click on a coupon row by mapping the holder's position to an entry in the owner's
 * appliedCoupons list. It then sends the matching Action, tagged with the coupon-list source, to
 * the owner's onAction.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action

class CouponActionClickListener(
    private val adapterOwner: CouponListAdapter,
    private val viewHolder: CouponListAdapter.CouponApplyViewHolder,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Skips clicks that arrive while the holder has no adapter position.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // Any actionType other than 0 takes the apply-or-remove branch.
        when (actionType) {
            0 -> { // VIEW_DETAILS
                // Rows sit two positions ahead of the list: position 2 reads appliedCoupons[0].
                adapterOwner.appliedCoupons[viewHolder.bindingAdapterPosition - 2].apply {
                    // The flag is set before the coupon is handed to ViewDetails.
                    detailsViewed = true
                }.run {
                    adapterOwner.onAction(
                        Action.ViewDetails(this, Action.Source.CouponList)
                    )
                }
            }
            else -> { // APPLY_OR_REMOVE
                adapterOwner.appliedCoupons[viewHolder.bindingAdapterPosition - 2].let { coupon ->
                    val action = if (coupon.couponApplied) {
                        Action.Remove(coupon, Action.Source.CouponList)
                    } else {
                        Action.Apply(coupon, Action.Source.CouponList)
                    }
                    adapterOwner.onAction(action)
                }
            }
        }
    }
}
