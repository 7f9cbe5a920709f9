/*
 * Suspending extension setAddressId passes the address id on to setAddressId with the datastore as
 * receiver.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

suspend fun EddDatastore.setAddressId(addressId: String) {
    setAddressId(addressId)
}
