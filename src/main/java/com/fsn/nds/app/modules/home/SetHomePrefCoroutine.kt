/*
 * Writes the given flag under dialogShownKey in gamifyCouponDataStore and suspends until the edit
 * completes.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.edit

internal suspend fun setHomePref(
    holder: CouponPreferences.CouponRepository,
    enabled: Boolean,
) {
    holder.dataStore.context.gamifyCouponDataStore.edit { it[CouponPreferences.dialogShownKey] = enabled }
}
