/*
 * Records an import-address click as an analytics event with how many addresses were present and
 * how many were selected, tagged with the checkout pop-up location.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import org.json.JSONObject

object AddressClickTracker: (Int,Int) -> Unit {

    override fun invoke(noOfAddressPresent: Int,noOfAddressSelected : Int) {
        JSONObject().apply {
            put("interaction_location", "checkoutFlowAddressPopUp")
            put("no_of_address_present", noOfAddressPresent)
            put("no_of_address_selected", noOfAddressSelected)
        }.also {
            // Common properties are added before the event is sent.
            MixpanelEvents.addCommonProperties(it)
            MixpanelEvents.sendEvent("import_address_clicked", it)
        }
    }
}
