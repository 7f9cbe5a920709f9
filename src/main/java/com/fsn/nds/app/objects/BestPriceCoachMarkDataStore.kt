/*
 * Stores three boolean tooltip flags (best offer, BxGy, free gift) in the context's preferences
 * DataStore, with a suspend writer and a one-shot reader for each. Writers store true when given
 * null. Readers return null until the flag has been written. clear removes every preference in
 * that DataStore, not only these three keys.
 */
package com.fsn.nds.app.objects

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BestPriceCoachMarkDataStore(val context: Context) {

	suspend fun showBestOfferTooltip(show: Boolean?) {
		context.dataStore.edit {
			it[keyBestOffer] = show ?: true
		}
	}
	
	suspend fun getBestOfferViewed(): Boolean? {
		// first() reads the current snapshot once and returns, so later writes are not observed.
		return context.dataStore.data
			.map {
				it[keyBestOffer]
			}
			.first()
	}
	
	suspend fun showBxGyTooltip(show: Boolean?) {
		context.dataStore.edit {
			it[keyBxGy] = show ?: true
		}
	}
	
	suspend fun getBxGyViewed(): Boolean? {
		return context.dataStore.data
			.map {
				it[keyBxGy]
			}
			.first()
	}
	
	suspend fun showFreeGiftTooltip(show: Boolean?) {
		context.dataStore.edit {
			it[keyFreeGift] = show ?: true
		}
	}
	
	suspend fun getFreeGiftViewed(): Boolean? {
		return context.dataStore.data
			.map {
				it[keyFreeGift]
			}
			.first()
	}
	
	suspend fun clear() {
		context.dataStore.edit {
			it.clear()
		}
	}
	
	
	companion object {
		
		/**
		 * These strings are the stored key names. Renaming one leaves earlier saved values
		 * unreadable.
		 */
		private val keyBestOffer = booleanPreferencesKey("bestoffer")
		private val keyFreeGift = booleanPreferencesKey("freegift")
		private val keyBxGy = booleanPreferencesKey("BxGy")
	}
	
}
