/*
 * Adds one address to the selected list in selectionState, or removes it if it is already there.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import kotlinx.coroutines.flow.update

internal class ToggleAddressSelectionAction(
    private val viewModel: ImportAddressListViewModel,
    private val address: AddressUi
) {
    suspend fun run() {
        viewModel.selectionState.update { state ->
            val selected = state.selectedAddresses.toMutableList()
            // Membership is checked with equals. A present address is removed and any other is
            // appended, so with [A, B] toggling A gives [B] and toggling C gives [A, B, C].
            if (selected.contains(address)) {
                selected.remove(address)
            } else {
                selected.add(address)
            }
            state.copy(selectedAddresses = selected)
        }
    }
}
