/*
 * Four coupon states, each holding a text; CouponCode uses the coupon code itself as its text.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

sealed class CouponResult(val text: String) {
    class NoCodeRequired : CouponResult("No code required")
    class Applied : CouponResult("Applied")

    class Expired : CouponResult("Expired")
    class CouponCode(code: String) : CouponResult(code)
}
