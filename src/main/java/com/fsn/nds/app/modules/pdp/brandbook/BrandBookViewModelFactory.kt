/*
 * Gives ViewModelProvider a BrandBookViewModel built from the held application and data store,
 * whatever modelClass is asked for.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BrandBookViewModelFactory(val application: Application, val dataStore: BrandBookEducationDataStore) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BrandBookViewModel(application, dataStore) as T
    }
}
