/*
 * Refreshes a coupon's details and passes each emission to a CouponDetailsCollector built from the
 * coupon, source, index and fragment.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon

suspend fun collectCouponFlow(fragment: CouponFragment, coupon: Coupon, source: Action.Source, index: Int) {
    // collect suspends until the refresh flow completes.
    fragment.couponDetailsViewModel.refreshCouponDetails(coupon).collect(
        CouponDetailsCollector(index, source, coupon, fragment)
    )
}
