/*
 * Stores and reads a pincode, fallback pincode, city, address id and a boolean flag in the shared
 * Preferences DataStore. Each setter writes through its own edit and turns null into an empty
 * string, so after any set a reader sees "" rather than null. The suspend getters return the first
 * snapshot of the data flow, while getAddressIdStream keeps emitting. Factory builds an instance
 * for Java callers.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class EddDatastore(val context: Context) {
    /**
     * The two edits commit separately; the flag is set to true even when pincode is null.
     */
    suspend fun setPincode(pincode: String?) {
        context.dataStore.edit {
            it[pincodeKey] = pincode ?: ""
        }
        context.dataStore.edit {
            it[defaultAddressCalledKey] = true
        }
    }

    /**
     * Returns one value, not a stream; null only if the key was never set or was cleared.
     */
    suspend fun getPincodeStream() =
        context.dataStore.data.map { it[pincodeKey] }.first()

    suspend fun setFallbackPincode(pincode: String?) {
        context.dataStore.edit {
            it[fallbackPincodeKey] = pincode ?: ""
        }
    }

    suspend fun setCity(city: String?) {
        context.dataStore.edit {
            it[cityKey] = city ?: ""
        }
    }

    suspend fun getCityStream() =
        context.dataStore.data.map { it[cityKey] }.first()

    suspend fun setAddressId(addressId: String?) {
        context.dataStore.edit {
            it[addressIdKey] = addressId ?: ""
        }
    }

    suspend fun getAddressId() =
        context.dataStore.data.map { it[addressIdKey] }.first()

    /**
     * Emits the current value on collection and again on every later store change.
     */
    fun getAddressIdStream(): Flow<String?> =
        context.dataStore.data.map { it[addressIdKey] }

    /**
     * A missing key, before any setPincode or after clear, reads as false.
     */
    suspend fun isDefaultAddressCalled() =
        context.dataStore.data.map { it[defaultAddressCalledKey] }.first() ?: false

    /**
     * Empties the whole shared store, not only the keys declared below.
     */
    suspend fun clear() {
        context.dataStore.edit {
            it.clear()
        }
    }

    companion object {
        val pincodeKey = stringPreferencesKey(
            "pincode"
        )

        val cityKey = stringPreferencesKey(
            "city"
        )

        val addressIdKey = stringPreferencesKey(
            "address_id"
        )

        val fallbackPincodeKey = stringPreferencesKey("fallback_pincode")

        val fallbackAddressIdKey = stringPreferencesKey(
            "fallback_address_id"
        )

        val defaultAddressCalledKey = booleanPreferencesKey(
            "defaultAddressAPICalled"
        )
    }

    class Factory {
        @JvmField
        val repository: EddDatastore

        constructor(context: Context) {
            this.repository = EddDatastore(context)
        }
    }
}
