/*
 * Runs inside an open DataStore edit and sets the coachmark counter to 0 instead of removing it,
 * so CoachmarkCounterFlow then emits 0, not null.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.counterKey

class ResetCoachmarkCounterAction(private val preferences : MutablePreferences) {

    suspend operator fun invoke() {
        preferences[counterKey] = 0
    }
}
