/*
 * Reports the address count through onCount only after loading finishes and there is at least one
 * address. A loading or empty state reports nothing.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.AddressListState

class ListSizeEffect(
    val state: AddressListState,
    val onCount: (Int) -> Unit,
) {
    operator fun invoke() {
        if (!state.isLoading) {
            val addresses = state.address
            if (addresses.isNotEmpty()) {
                onCount(addresses.size)
            }
        }
    }
}
