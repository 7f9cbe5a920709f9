package com.fsn.nds.app.modules.pdp.edd.repository

import kotlinx.coroutines.CoroutineScope

// Coroutine body that stores the given pincode through the factory's repository
fun savePincodeAction(
    factory: EddDatastore.Factory,
    pincode: String
): suspend CoroutineScope.() -> Unit = {
    factory.repository.setPincode(pincode)
}
