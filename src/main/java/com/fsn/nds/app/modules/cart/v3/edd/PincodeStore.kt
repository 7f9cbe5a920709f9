/*
 * Blocking wrappers over EddDatastore, so callers outside coroutines, including Java callers
 * through JvmStatic, can read the saved pincode or save a pincode, city and address id together.
 */
package com.fsn.nds.app.modules.cart.v3.edd

import android.app.Application
import android.content.Context
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import kotlinx.coroutines.runBlocking

class PincodeStore {
  object PincodeUtils {

    @JvmStatic
    fun getPincode(context: Context): String? {
      return runBlocking { EddDatastore(context).getPincodeStream() }
    }

    @JvmStatic
    fun savePincode(applicationContext: Application, pincode: String?, city: String?, addressId: String?) {
      val repository = EddDatastore(applicationContext)
      // One blocking call writes the address id, then the pincode, then the city.
      runBlocking {
        repository.setAddressId(addressId)
        repository.setPincode(pincode)
        repository.setCity(city)
      }
    }
  }
}
