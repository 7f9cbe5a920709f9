/*
 * Suspends while storing the reset time in the repository's gamify coupon store, the same write
 * that CouponRepository.setResetTime performs.
 */
package com.fsn.nds.app.modules.home

import androidx.datastore.preferences.core.edit

class SetResetTimeCoroutine(
    private val repository: CouponPreferences.CouponRepository,
    private val resetTime: Long,
) {
    suspend fun run() {
        repository.dataStore.context.gamifyCouponDataStore.edit { prefs ->
            prefs[CouponPreferences.resetTimeKey] = resetTime
        }
    }
}
