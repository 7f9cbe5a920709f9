/*
 * Suspending extension setCity passes the possibly null city on to setCity with the datastore as
 * receiver.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

suspend fun EddDatastore.setCity(city: String?) {
    setCity(city)
}
