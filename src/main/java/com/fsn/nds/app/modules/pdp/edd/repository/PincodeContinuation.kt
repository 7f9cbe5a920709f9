package com.fsn.nds.app.modules.pdp.edd.repository

/**
 * Delegates to getAddressId, so callers of getPincode receive that call's result.
 */
suspend fun EddDatastore.getPincode() = getAddressId()
