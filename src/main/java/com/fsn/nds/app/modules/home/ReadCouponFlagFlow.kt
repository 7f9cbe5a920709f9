/*
 * Reads the coupon reset timestamp once from the coupon DataStore.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.flow.first

class ReadCouponFlagFlow(
    private val holder: CouponRepository,
) {
    suspend fun run(): Long? {
        // first() takes one snapshot and stops collecting; an unset reset-time key gives null.
        return LongFlowMapper(context.gamifyCouponDataStore.data).first()
    }

    /**
     * Looked up on every access through the repository's dataStore.
     */
    private val context: Context get() = holder.dataStore.context
}
