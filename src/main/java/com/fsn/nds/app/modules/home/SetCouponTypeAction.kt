/*
 * Writes the given coupon type into mutable preferences under couponTypeKey.
 */
package com.fsn.nds.app.modules.home

class SetCouponTypeAction(private val couponType: Int) {
    fun apply(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        prefs[CouponPreferences.couponTypeKey] = couponType
    }
}
