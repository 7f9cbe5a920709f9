package com.fsn.nds.app.modules.pdp.edd.repository

/**
 * Delegates to getPincodeStream, so callers of getPincode receive the stored pincode.
 */
suspend fun EddDatastore.getPincode() = getPincodeStream()
