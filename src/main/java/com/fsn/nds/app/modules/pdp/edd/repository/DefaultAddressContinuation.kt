/*
 * Suspending extension that forwards to isDefaultAddressCalled and returns its result unchanged.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

suspend fun EddDatastore.getDefaultAddressCalled() = isDefaultAddressCalled()
