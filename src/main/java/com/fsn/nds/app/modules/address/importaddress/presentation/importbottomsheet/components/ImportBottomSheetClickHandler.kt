/*
 * Lets one function type stand in for three sheet buttons, each choosing its ImportAddressState
 * callback by a fixed index.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment.ImportAddressState

// Forwards a click to the listener action selected by index.
internal class ImportBottomSheetClickHandler(private val listener: ImportAddressState, val index: Int) : () -> Unit {
    override fun invoke() {
        // 0 closes and 1 imports; any other value, negatives included, falls through to adding
        // manually.
        when (index) {
            0 -> listener.onClosed()
            1 -> listener.onImportClicked()
            else -> listener.onAddManuallyClicked()
        }
    }
}
