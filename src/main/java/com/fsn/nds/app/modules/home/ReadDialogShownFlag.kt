/*
 * Reads the coupon dialog-shown flag once from the coupon DataStore.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.flow.first

class ReadDialogShownFlag(
    private val holder: CouponRepository,
) {
    suspend fun run(): Boolean {
        // An absent flag reads as false, so a store that was never written counts as not shown.
        return DialogShownFlowMapper(context.gamifyCouponDataStore.data).first() ?: false
    }

    private val context: Context get() = holder.dataStore.context
}
