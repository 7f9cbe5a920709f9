package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressSelectionState

/**
 * Reports the address count only after loading ends and only for a non-empty list. Otherwise it
 * reports nothing.
 */
class ListSizeEffect(
    val state: ImportAddressSelectionState,
    val onCount: (Int) -> Unit,
) {
    operator fun invoke() {
        if (!state.isLoading) {
            val addresses = state.addresses
            if (addresses.isNotEmpty()) {
                onCount(addresses.size)
            }
        }
    }
}
