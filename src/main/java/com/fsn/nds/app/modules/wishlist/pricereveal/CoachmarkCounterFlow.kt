/*
 * Exposes the stored coachmark counter as a flow by mapping each preferences snapshot from the
 * source to the counter value, or to null while it was never written.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.Preferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.counterKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoachmarkCounterFlow(private val source : Flow<Preferences>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect { preference ->
            collector.emit(preference[counterKey])
        }
    }
}
