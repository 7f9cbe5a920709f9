/*
 * Reads whether the user is eligible for import from an AddressImportDataStore built on the
 * application context. It then posts that answer, wrapped in an Event, to importDataStoreResult.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.importaddress.data.datastore.AddressImportDataStore

internal class LoadImportDataStoreAction(
    private val viewModel: ImportAddressListViewModel
) {
    suspend fun run() {
        viewModel.importDataStoreResult.postValue(
            Event(
                AddressImportDataStore(
                    viewModel.application.applicationContext
                ).isEligibleForImport()
            )
        )
    }
}
