/*
 * Suspending extension getCityFlow forwards to the datastore's getCityStream and returns its
 * result.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

suspend fun EddDatastore.getCityFlow() = getCityStream()
