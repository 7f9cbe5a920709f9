/*
 * Saves the ad id under ADID_KEY; a null value is stored as an empty string rather than removed.
 */
package com.fsn.nds.app.analytics

import androidx.datastore.preferences.core.edit

suspend fun DeviceIdsDatastore.Factory.writeAdId(value: String?) {
    deviceIds.context.dataStore.edit { datastore ->
        datastore[DeviceIdsDatastore.ADID_KEY] = value ?: ""
    }
}
