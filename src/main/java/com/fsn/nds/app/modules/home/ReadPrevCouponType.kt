package com.fsn.nds.app.modules.home

import android.content.Context
import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepository
import kotlinx.coroutines.flow.first

class ReadPrevCouponType(
    private val holder: CouponRepository,
) {
    suspend fun run(): Int? {
        // Only the first snapshot is read; an absent previous type yields null.
        return IntFlowMapper(context.gamifyCouponDataStore.data).first()
    }

    private val context: Context get() = holder.dataStore.context
}
