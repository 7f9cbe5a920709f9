package com.fsn.nds.app.modules.cart.v3.edd

import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.ClearPreferencesAction
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore

class ClearPincodeAction(
  private val repository: EddDatastore
) {
  /**
   * Clears the preferences of the EDD data store and suspends until the edit completes.
   */
  suspend fun clear() {
    repository.context.dataStore.edit { ClearPreferencesAction()(it) }
  }
}
