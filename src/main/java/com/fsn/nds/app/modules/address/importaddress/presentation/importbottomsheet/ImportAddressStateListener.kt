/*
 * Handles the sheet's three buttons for one fragment: each logs an analytics event and then
 * dismisses the sheet. Only the import action also sets a fragment result with an empty bundle on
 * the parent fragment manager, so a listener registered for that key can open the address list.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import android.os.Bundle
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents

class ImportAddressStateListener(
    private val fragment: ImportAddressBottomSheetFragment
) : ImportAddressBottomSheetFragment.ImportAddressState {

    override fun onAddManuallyClicked() {
        MixpanelEvents.trackSimpleEvent("add_address_bottomsheet_clicked", "addManually")
        fragment.dismiss()
    }

    override fun onImportClicked() {
        MixpanelEvents.trackSimpleEvent("import_cta_clicked", "checkoutFlowAddressPopUp")
        fragment.parentFragmentManager.setFragmentResult(
            "ImportAddressBottomSheetFragment.show_address_list_fragment",
            Bundle.EMPTY
        )
        fragment.dismiss()
    }

    override fun onClosed() {
        MixpanelEvents.trackSimpleEvent("add_address_bottomsheet_closed", null)
        fragment.dismiss()
    }
}
