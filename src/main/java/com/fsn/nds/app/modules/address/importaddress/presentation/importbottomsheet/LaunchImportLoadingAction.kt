/*
 * Runs LoadImportedAddressesAction in the view model's scope, so the load is cancelled when the
 * view model is cleared.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchImportLoadingAction(
    private val viewModel: ImportAddressListViewModel
) {
    fun run() {
        viewModel.viewModelScope.launch {
            LoadImportedAddressesAction(viewModel).run()
        }
    }
}
