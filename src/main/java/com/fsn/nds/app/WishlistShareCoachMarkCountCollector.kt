/*
 * Forwards each Preferences snapshot downstream as the stored wishlist share coach mark count, or
 * null when it was never written.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WishlistShareCoachMarkCountCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ShareCoachMarkKeys.wishListShareCoachMarkCountKey])
    }
}
