/*
 * Writes the object held in a Kotlin Ref as a JSON string under the list coach-mark data key.
 */
package com.fsn.nds.app

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class SaveMapAction(private val map: Ref.ObjectRef<*>) {
    operator fun invoke(mutablePreference: MutablePreferences) {
        mutablePreference[ProductListSwipeCoachMarkDataStore.plpCoachmarkDataKey] =
            Gson().toJson(map.element)
    }
}
