/*
 * Gives blocking access to a BestPriceCoachMarkDataStore: each method runs one datastore call
 * inside runBlocking and returns its result, so the calling thread waits until that call finishes.
 */
package com.fsn.nds.app.objects

import android.content.Context
import kotlinx.coroutines.runBlocking

class BestBuyDataStoreBridge(val context: Context) {

    /**
     * One datastore instance, built from the given context, backs every method of this bridge.
     */
    private val datastore = BestPriceCoachMarkDataStore(context)

    fun getBestOfferViewed(): Boolean? = runBlocking {
        datastore.getBestOfferViewed()
    }

    fun showBestOfferTooltip(flag: Boolean?) {
        runBlocking {
            datastore.showBestOfferTooltip(flag)
        }
    }

    fun showBxGyTooltip(flag: Boolean?) {
        runBlocking {
            datastore.showBxGyTooltip(flag)
        }
    }

    fun getBxGyViewed(): Boolean? = runBlocking {
        datastore.getBxGyViewed()
    }

    fun getFreeGiftViewed(): Boolean? = runBlocking {
        datastore.getFreeGiftViewed()
    }
    fun showFreeGiftTooltip(flag: Boolean?) {
        runBlocking {
            datastore.showFreeGiftTooltip(flag)
        }
    }

    /**
     * Clears the datastore through the same blocking path as the flag methods.
     */
    fun clearBestBuyDataStore() {
        runBlocking {
            datastore.clear()
        }
    }
}
