/*
 * Outcomes that the import flow reports to the UI, each carrying the exception behind it.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

sealed interface ImportBottomSheetEvent {
    data class Error(val exception: Exception) : ImportBottomSheetEvent
    data class ImportFailed(val exception: Exception) : ImportBottomSheetEvent
}
