/*
 * Increments the wishlist share coach-mark count in the coach-mark DataStore inside one edit and
 * returns the preferences that the edit produces.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class ClearCacheCoroutine(
    private val outer: ShareCoachMarkKeys.ShareCoachMarkHelper
) {
    suspend operator fun invoke(): Preferences {
        return outer.context.coachMarkDataStore.edit {
            val flow = outer.context.coachMarkDataStore.data
            // A missing count becomes 0, so the first call stores 1.
            val currentValue = IntegerFlowForwarder(flow).first() ?: 0
            it[ShareCoachMarkKeys.wishListShareCoachMarkCountKey] = currentValue + 1
        }
    }
}
