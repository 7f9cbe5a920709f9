/*
 * Decides whether the wishlist share coach mark may still be shown by comparing its stored count
 * to a threshold.
 */
package com.fsn.nds.app

import com.fsn.nds.app.modules.wishlist.v2.fragment.WishlistV2Fragment
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SessionCountThresholdCheck(
    private val threshold: Int,
    private val sessionProvider: ShareCoachMarkKeys.ShareCoachMarkHelper
) {
    // True while the stored coach mark count is still below the threshold
    suspend operator fun invoke(): Boolean {
        // Outside the first wishlist load the answer is false, and the DataStore is not read.
        if (!WishlistV2Fragment.isFirstLoad) return false
        val store = sessionProvider.context.coachMarkDataStore
        // An unset count reads as 0; with threshold 3, saved 2 gives true and saved 3 gives false.
        val savedCount = store.data.map { it[ShareCoachMarkKeys.wishListShareCoachMarkCountKey] }.firstOrNull() ?: 0
        return threshold > savedCount
    }
}
