package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import com.fsn.nds.app.modules.cart.v3.model.CouponListItem

/**
 * A tap on the cart's coupon card (CouponViewV3): what it asks for, and the coupon row it came from
 * when it applies or removes that coupon.
 */
data class ActionBean(val type: ActionTypeBean, val coupon: CouponListItem? = null) {
    enum class ActionTypeBean { OPEN_COUPON, APPLY_COUPON, REMOVE_COUPON }
}
