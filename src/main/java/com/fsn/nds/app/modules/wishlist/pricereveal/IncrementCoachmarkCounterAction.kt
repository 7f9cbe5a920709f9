/*
 * Runs inside an open DataStore edit, raises the coachmark counter by one and records the caller's
 * timestamp as its stamp.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.counterKey
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.counterStampKey

class IncrementCoachmarkCounterAction(private val preferences : MutablePreferences, private val timestamp : Long) {

    suspend operator fun invoke() {
        // An absent counter counts as 0, so the first call stores 1.
        preferences[counterKey] = (preferences[counterKey] ?: 0) + 1
        preferences[counterStampKey] = timestamp
    }
}
