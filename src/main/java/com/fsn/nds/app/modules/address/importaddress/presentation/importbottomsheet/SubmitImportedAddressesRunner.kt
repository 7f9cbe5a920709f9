/*
 * Submits the chosen addresses for saving. It raises the in-progress flag in saveState, sends the
 * non-empty address ids, and lets ImportAddressCollector record the response.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.ImportUserAddressFlow
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import com.fsn.nds.app.modules.address.importaddress.presentation.models.SaveAddressResponseUi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

internal class SubmitImportedAddressesRunner(
    private val viewModel: ImportAddressListViewModel,
    private val selectedAddresses: List<AddressUi>
) {
    suspend fun run() {
        viewModel.saveState.update { state ->
            SaveAddressResponseUi(true, state.title, state.addressIds)
        }
        // Blank ids are dropped, so ["12", "", "34"] is sent as ["12", "34"]. A selection with
        // only blank ids still submits an empty list.
        val addressIds = selectedAddresses.map { it.addressId }.filter { it.isNotEmpty() }
        ImportUserAddressFlow(viewModel.useCase.repository.submit(addressIds))
            .flowOn(viewModel.dispatchers.io())
            .collect(ImportAddressCollector(viewModel, SAVE_KIND))
    }
}
