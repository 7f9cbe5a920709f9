package com.fsn.nds.app.modules.home

import android.content.Context
import com.fsn.nds.app.modules.home.CouponPreferences.CouponRepositoryHolder
import kotlinx.coroutines.flow.first

class ReadDialogShownFlag(
    private val holder: CouponRepositoryHolder,
) {
    suspend fun run(): Boolean {
        // A null first value is reported as false, so callers never receive null.
        return DialogShownFlowMapper(context.getGamifyCouponDataStore().data).first() ?: false
    }

    private val context: Context get() = holder.dataStore.context
}
