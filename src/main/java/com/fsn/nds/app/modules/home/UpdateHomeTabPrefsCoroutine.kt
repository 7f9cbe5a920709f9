/*
 * Stores tabId through SetCouponTypeAction. Then, only when there is no previous id or the tab
 * actually changed, it records the previous id (null or -1 become 0) and resets dialogShownKey to
 * false.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.edit

internal suspend fun updateHomeTabPrefs(
    holder: CouponPreferences.CouponRepository,
    tabId: Int,
    previousTabId: Int?,
) {
    val prefs = holder.dataStore
    prefs.context.gamifyCouponDataStore.edit { SetCouponTypeAction(tabId).apply(it) }
    if (previousTabId != null && tabId == previousTabId) return
    if (previousTabId == null) {
        prefs.savePrevCouponType(0)
    } else {
        prefs.savePrevCouponType(if (previousTabId == -1) 0 else previousTabId)
    }
    prefs.context.gamifyCouponDataStore.edit { it[CouponPreferences.dialogShownKey] = false }
}
