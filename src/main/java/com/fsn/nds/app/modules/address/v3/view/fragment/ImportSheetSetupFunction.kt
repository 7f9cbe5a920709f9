/*
 * Shows the import-address bottom sheet for AddAddressV2Fragment when the delayed handler post
 * runs. It does nothing once the fragment is no longer added. The sheet is added only if none with
 * its tag exists, and the sheet's result opens ImportAddressListActivity through the fragment's
 * activity result launcher.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.content.Intent
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment

internal class ImportSheetSetupFunction(private val fragment: AddAddressV2Fragment) :
    () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            // add fragment if doesn't exist already
            if (fragment.parentFragmentManager.findFragmentByTag("IMPORT_ADDRESS_BOTTOM_SHEET") == null) {
                ImportAddressBottomSheetFragment().show(
                    fragment.parentFragmentManager,
                    "IMPORT_ADDRESS_BOTTOM_SHEET"
                )
            }

            // Registering again for the same key replaces the earlier listener. Because the
            // fragment is the lifecycle owner, the listener stops when the fragment is destroyed.
            fragment.parentFragmentManager.setFragmentResultListener(
                "ImportAddressBottomSheetFragment.show_address_list_fragment",
                fragment
            ) { _, _ ->
                fragment.startActivityLauncher?.launch(
                    Intent(fragment.requireContext(), ImportAddressListActivity::class.java)
                )
            }
        }
    }
}
