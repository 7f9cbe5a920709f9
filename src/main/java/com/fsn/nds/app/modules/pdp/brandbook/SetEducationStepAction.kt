/*
 * Transform of the form DataStore's edit takes. It writes step under SESSION_COUNT_KEY from
 * BrandBookEducationDataStore, replacing any value stored earlier.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import androidx.datastore.preferences.core.MutablePreferences
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore.Companion.SESSION_COUNT_KEY

class SetEducationStepAction(val step: Int) :
    suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[SESSION_COUNT_KEY] = step
    }
}
