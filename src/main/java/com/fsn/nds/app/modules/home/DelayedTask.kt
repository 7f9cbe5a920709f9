/*
 * Reads the previous coupon type through ReadPrevCouponType, limited to 2,000 ms.
 */
package com.fsn.nds.app.modules.home

import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.withTimeoutOrNull

class DelayedTask(
    private val holder: CouponRepository,
) {
    suspend fun run(): Any? {
        // The result is null on timeout, so callers cannot tell timeout from a null read.
        return withTimeoutOrNull(2_000) {
            ReadPrevCouponType(holder).run()
        }
    }
}
