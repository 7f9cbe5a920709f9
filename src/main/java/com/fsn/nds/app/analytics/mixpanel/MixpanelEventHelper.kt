package com.fsn.nds.app.analytics.mixpanel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Created at app start: removes the super properties whose expiry (set by
 * MixpanelTracker.registerPropertyExpiry) has passed.
 */
class MixpanelEventHelper(context: Context) {
    internal val preferences = ExpirationContext(context.applicationContext)

    init {
        CoroutineScope(Dispatchers.IO).launch {
            MixpanelPropertyRemover(this@MixpanelEventHelper).removeExpiredProperties()
        }
    }

    /**
     * Names whose stored expiry time lies in the past.
     */
    suspend fun getPropertiesToRemove(): List<String>? {
        val now = System.currentTimeMillis()
        return preferences.context.dataStore.data.first().asMap()
            .filter { (it.value as? Long)?.let { expiry -> expiry < now } == true }
            .map { it.key.name }
    }
}
