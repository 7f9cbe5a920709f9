/*
 * No-argument callback that turns the item's coupon into an apply or remove action; a null coupon
 * sends nothing.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.model.CouponListItem

class CouponActionInvoker (val model:CouponListItem, val onAction: (action: Any) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Index 0 applies from the cart coupon widget; any other index removes with an unknown
            // source.
            0 -> model.coupon?.let { Action.Apply(it, Action.Source.CartCouponWidget) }?.let { onAction(it) }
            else -> model.coupon?.let { Action.Remove(it, Action.Source.Unknown) }?.let { onAction(it) }
        }
    }

}
