/*
 * Writes the map held in the Ref as a Gson JSON string under plpCoachmarkDataKey. The map is read
 * when invoked, so a map {a=true} is stored as {"a":true}.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class SaveMapToPreferences(private val mapHolder: Ref.ObjectRef<Map<String, Boolean>>) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[ProductListSwipeCoachMarkDataStore.plpCoachmarkDataKey] =
            Gson().toJson(mapHolder.element)
    }
}
