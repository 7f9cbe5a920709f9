/*
 * Reads the coupon reset timestamp through ReadCouponFlagFlow, limited to two seconds.
 */
package com.fsn.nds.app.modules.home

import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.withTimeoutOrNull

class DelayedTimestampRead(
    private val holder: CouponRepository,
) {
    suspend fun run(): Long {
        // Both a timeout and an unset key come back as null, and both become 0L.
        return withTimeoutOrNull(2_000) {
            ReadCouponFlagFlow(holder).run()
        } ?: 0L
    }
}
