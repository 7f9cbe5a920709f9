/*
 * Exposes the time of the last counter increment as a flow by mapping each preferences snapshot to
 * the counter_stamp value, which is null until IncrementCoachmarkCounterAction has run.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.Preferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.counterStampKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoachmarkTimestampFlow(private val source : Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect { preference ->
            collector.emit(preference[counterStampKey])
        }
    }
}
