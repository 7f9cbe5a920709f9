/*
 * Suspending extension getPincodeFlow forwards to the datastore's isDefaultAddressCalled and
 * returns its result.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

suspend fun EddDatastore.getPincodeFlow() = isDefaultAddressCalled()
