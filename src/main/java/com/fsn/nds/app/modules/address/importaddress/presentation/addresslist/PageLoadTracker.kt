/*
 * Records the import-address page load as an analytics event with the number of addresses present,
 * under the same checkout pop-up location as the click event.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import org.json.JSONObject

object PageLoadTracker: (Int) -> Unit {

    override fun invoke(noOfAddressPresent: Int) {
        JSONObject().apply {
            put("interaction_location", "checkoutFlowAddressPopUp")
            put("no_of_address_present", noOfAddressPresent)
        }.also {
            MixpanelEvents.addCommonProperties(it)
            MixpanelEvents.sendEvent("import_address_page_loads", it)
        }
    }
}
