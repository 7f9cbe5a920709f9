/*
 * Exposes the stored id set as a flow by mapping each preferences snapshot to the ids value. It
 * emits null, not an empty set, when no set was ever stored.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import androidx.datastore.preferences.core.Preferences
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore.Companion.idsKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdsFlow(private val source : Flow<Preferences>) : Flow<Set<String>?> {
    override suspend fun collect(collector: FlowCollector<Set<String>?>) {
        source.collect { preference ->
            collector.emit(preference[idsKey])
        }
    }
}
