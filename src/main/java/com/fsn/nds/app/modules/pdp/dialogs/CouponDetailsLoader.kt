/*
 * Collects the coupon fetch for couponId into this sheet through CouponStateCollector.
 */
package com.fsn.nds.app.modules.pdp.dialogs

internal suspend fun CouponDetailsSheet.loadCouponDetails() {
    couponDetailsViewModel.fetchCouponById(couponId.toString()).collect(CouponStateCollector(this))
}
