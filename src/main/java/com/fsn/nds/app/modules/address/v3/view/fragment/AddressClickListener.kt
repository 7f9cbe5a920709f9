/*
 * Handles taps on the saved-address list. Type 0 confirms the adapter's selected address: it sets
 * interactionLocation to "savedAddress" and then returns that address, or shows a toast if nothing
 * is selected. Any other type opens the add-address flow.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.view.View
import android.widget.Toast

class AddressClickListener(private val fragment: AddressListFragment2, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val selectedAddress = fragment.addressAdapter?.selectedAddress
                if (selectedAddress != null) {
                    selectedAddress.isDefaultAddress
                    fragment.previousPage
                    selectedAddress.pincode
                    fragment.addressAdapter?.itemCount
                    fragment.interactionLocation = "savedAddress"

                    fragment.returnSelectedAddress(selectedAddress)
                } else {
                    Toast.makeText(fragment.context, "Please select an address", Toast.LENGTH_SHORT).show()
                }
            }

            else -> fragment.addAddress()
        }
    }
}
