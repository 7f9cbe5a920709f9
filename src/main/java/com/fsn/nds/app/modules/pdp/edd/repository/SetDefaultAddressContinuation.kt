package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.datastore.preferences.core.edit

// Stores the address id in the preferences first, then hands it on to the datastore.
suspend fun EddDatastore.setDefaultAddressCalled(addressId: String) {
    context.dataStore.edit { preferences -> preferences[EddDatastore.addressIdKey] = addressId }
    // edit suspends until the write is persisted, so setPincode always runs after the stored
    // address id.
    setPincode(addressId)
}
