package com.fsn.nds.app.modules.wishlist.pricereveal

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringSetKey

class PriceRevealDataStore(val context : Context) {

    /**
     * Clears every key in the shared pr_data file, so ids, timestamp, counter and counter_stamp
     * all reset together.
     */
    suspend fun clear() {
        context.dataStore.edit { datastore -> datastore.clear() }
    }

    /**
     * These names are the keys on disk, so renaming one leaves its old stored value unread.
     */
    companion object {
        val idsKey: Preferences.Key<Set<String>> = stringSetKey("ids")
        val timestampKey: Preferences.Key<Long> = longKey("timestamp")
        val counterKey: Preferences.Key<Int> = intKey("counter")
        val counterStampKey: Preferences.Key<Long> = longKey("counter_stamp")
    }
}
