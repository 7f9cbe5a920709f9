/*
 * Invokable action that reads the saved address id from a new EddDatastore; callers must be in a
 * coroutine.
 */
package com.fsn.nds.app.modules.cart.v3.edd

import android.content.Context
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore

class ReadSavedAddressIdAction(
  private val context: Context
) {
  suspend operator fun invoke() = EddDatastore(context).getAddressId()
}
