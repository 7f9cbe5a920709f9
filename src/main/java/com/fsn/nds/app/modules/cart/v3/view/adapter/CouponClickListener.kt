/*
 * Turns a click on a coupon card or its button into an Action for CouponAdapter.onActionClick,
 * finding the coupon in adapter.coupons by the holder's current position. Code 1 means Apply, and
 * any other code means view details.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action

class CouponClickListener(
    private val adapter: CouponAdapter,
    private val holder: CouponAdapter.CouponViewHolder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The position is read at click time, not bind time, so it still matches the row after
        // items shift. NO_POSITION means the holder has no current adapter position, and the click
        // is dropped.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (action) {
            1 -> {
                adapter.onActionClick(
                    Action.Apply(
                        coupon = adapter.coupons[position],
                        source = Action.Source.CartCouponList
                    )
                )
            }
            else -> {

                adapter.onActionClick(
                    Action.ViewDetails(
                        coupon = adapter.coupons[position],
                        source = Action.Source.CartCouponList
                    )
                )
            }
        }
    }

}
