/*
 * Loads the importable addresses into selectionState. It sets isLoading first, and
 * ImportAddressCollector clears it on success or failure.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.GetAddressToImportFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

internal class LoadImportedAddressesAction(
    private val viewModel: ImportAddressListViewModel
) {
    suspend fun run() {
        viewModel.selectionState.update { it.copy(isLoading = true) }
        // flowOn moves only the upstream repository work onto the IO dispatcher. The collector
        // still runs in the caller's context.
        GetAddressToImportFlow(viewModel.importHolder.repository.addresses())
            .flowOn(viewModel.dispatchers.io())
            .collect(ImportAddressCollector(viewModel, LOAD_KIND))
    }
}
