/*
 * Reads the coupon dialog-shown flag through ReadDialogShownFlag, limited to two seconds.
 */
package com.fsn.nds.app.modules.home

import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.withTimeoutOrNull

class DelayedDialogShownCheck(
    private val holder: CouponRepository,
) {
    suspend fun run(): Boolean {
        // A timeout yields null, which becomes false, the same result as an unset flag.
        return withTimeoutOrNull(2_000) {
            ReadDialogShownFlag(holder).run()
        } ?: false
    }
}
