package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.edit

// Stores the address id in the preferences first, then marks the default address as called.
suspend fun EddDatastore.setDefaultAddressCalled(addressId: String) {
    context.dataStore.edit { preferences -> preferences[EddDatastore.addressIdKey] = addressId }
    // edit suspends until the write is persisted, so the flag is always set after the stored
    // address id.
    context.dataStore.edit { preferences -> preferences[EddDatastore.defaultAddressCalledKey] = true }
}
