package com.fsn.nds.app.modules.cart.v3.edd

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.pdp.edd.repository.ClearPreferencesAction
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import com.fsn.nds.app.modules.pdp.edd.repository.getDataStore6

class ClearPincodeAction(
  private val repository: EddDatastore
) {
  /**
   * Clears the preferences of the getDataStore6 store and suspends until the edit completes.
   */
  suspend fun clear() {
    repository.context.getDataStore6().edit(ClearPreferencesAction(null))
  }
}
