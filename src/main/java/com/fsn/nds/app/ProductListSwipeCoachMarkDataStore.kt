/*
 * Reads and updates coach-mark state kept in the DataStore returned by PlpCoachMarkStore for this
 * context. That state is a session count and a JSON map from coach-mark key to a shown flag. Each
 * read takes the first snapshot of the data flow. Each write serialises the whole map again with
 * Gson and replaces the stored string.
 */
package com.fsn.nds.app

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ProductListSwipeCoachMarkDataStore(private val context: Context) {
    companion object {
        /**
         * This flag is process-wide, is not persisted and is shared by every instance.
         */
        var shouldShowCoachMark: Boolean = false
        val plpZoomSessionCountKey = intPreferencesKey("plpZoomSessionCount")
        val plpCoachmarkDataKey = stringPreferencesKey("plpCoachmarkData")
    }

    suspend fun getSessionCount(): Int {
        val sessionCountFlow: Flow<Int?> = PlpCoachMarkStore.getPlpCoachMarkDataStore2(context).data.map {
            it[plpZoomSessionCountKey]
        }

        // A missing count reads as 0.
        return sessionCountFlow.first() ?: 0
    }

    suspend fun getShownCoachMark(): MutableMap<String, Boolean>? {
        val coachMarkDataJson: Flow<String?> = PlpCoachMarkStore.getPlpCoachMarkDataStore2(context).data.map {
            it[plpCoachmarkDataKey]
        }

        val coachMarkData = coachMarkDataJson.first()

        // An absent or empty string returns null; otherwise the stored JSON is parsed into a
        // mutable map.
        if (!TextUtils.isEmpty(coachMarkData)) {
            val gson = Gson()
            val type = object : TypeToken<MutableMap<String, Boolean>>() {}.type
            val map = gson.fromJson<MutableMap<String, Boolean>>(coachMarkData, type)
            return map
        }
        return null
    }

    /**
     * Existing entries keep their flags, and new keys start as false. For example, stored {a=true}
     * with keys [a, b] becomes {a=true, b=false}.
     */
    suspend fun addCoachMarkKeys(keys: List<String>) {
        var coachMarkData = getShownCoachMark()

        for (key in keys) {
            // With nothing stored, the first key creates the map, and later keys are then added to
            // it.
            if (coachMarkData == null) {
                coachMarkData = mutableMapOf(key to false)
                continue
            }
            if (!coachMarkData.containsKey(key)) {
                coachMarkData[key] = false
            }
        }

        PlpCoachMarkStore.getPlpCoachMarkDataStore2(context).edit {
            it[plpCoachmarkDataKey] = Gson().toJson(coachMarkData)
        }
    }

    suspend fun setCoachMarkShown(key: String) {
        // When nothing is stored, a new map holding only this key set to true is written.
        val coachMarkData = getShownCoachMark() ?: mutableMapOf(key to true)
        // Only a key already in the map is set to true; an unknown key leaves the stored map
        // unchanged.
        if (coachMarkData.containsKey(key)) {
            coachMarkData[key] = true
        }
        PlpCoachMarkStore.getPlpCoachMarkDataStore2(context).edit {
            it[plpCoachmarkDataKey] = Gson().toJson(coachMarkData)
        }
    }


}
