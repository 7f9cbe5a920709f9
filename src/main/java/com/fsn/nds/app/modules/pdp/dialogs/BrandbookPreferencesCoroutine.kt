/*
 * Persists education step 6 into the brand-book preferences DataStore through
 * SetEducationStepAction. The store is reached via the dialog's context. When the dialog has no
 * context, nothing is written.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.modules.pdp.brandbook.dataStore
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.modules.pdp.brandbook.SetEducationStepAction

suspend fun brandbookPreferencesCoroutine(dialog: BrandBookUserEducationDialog) {
    dialog.context?.let {
        val dataStoreType = BrandBookEducationDataStore(it)
        val dataBook: DataStore<Preferences> = dataStoreType.context.dataStore
        // The DataStore edit applies the transform atomically and suspends until the change is
        // stored, so this function must run inside a coroutine.
        dataBook.edit(SetEducationStepAction(6))
    }
}
