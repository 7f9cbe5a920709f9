/*
 * Adds an item id to the price reveal id set through the view model's store and stamps the write
 * with the current time. A null id leaves storage untouched.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.idsKey
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.timestampKey

class AddIdIfNotNullAction(private val repository : PriceRevealViewModel, private val itemId : String?) {

    suspend operator fun invoke() {
        itemId?.let {
            repository.store.context.dataStore.edit { preferences ->
                preferences[idsKey] = (preferences[idsKey] ?: HashSet()) + it
                preferences[timestampKey] = System.currentTimeMillis()
            }
        }
    }
}
