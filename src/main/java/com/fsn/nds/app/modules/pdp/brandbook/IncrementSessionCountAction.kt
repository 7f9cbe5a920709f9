package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Suspending block that increments the stored session count by one.
 */
class IncrementSessionCountAction(
    private val owner: BrandBookEducationDataStore,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The base value comes from owner.getSessionCount(), not from preferences. A stored 4
        // becomes 5, and an absent key becomes 1.
        preferences[BrandBookEducationDataStore.SESSION_COUNT_KEY] = owner.getSessionCount() + 1
    }
}
