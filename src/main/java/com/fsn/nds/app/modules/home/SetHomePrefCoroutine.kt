package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.edit

internal suspend fun setHomePref(
    holder: CouponPreferences.CouponRepository2,
    enabled: Boolean,
) {
    // Writes the boolean flag in its own edit transaction.
    holder.preferences.context.gamifyCouponDataStore.edit(SetBooleanPref(enabled))
}
