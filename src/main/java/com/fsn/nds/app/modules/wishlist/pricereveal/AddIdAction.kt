/*
 * Runs inside an open DataStore edit and writes back the stored id set without itemId. A missing
 * set counts as empty.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.idsKey

class AddIdAction(private val preferences : MutablePreferences, private val itemId : String) {

    suspend operator fun invoke() {
        preferences[idsKey] = (preferences[idsKey] ?: HashSet()) - itemId
    }
}
