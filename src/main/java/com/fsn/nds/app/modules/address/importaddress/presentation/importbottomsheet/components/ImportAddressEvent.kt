/*
 * The closed set of events the import address sheet emits: dismissal, or checking an AddressUi.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components

import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi

sealed interface ImportAddressEvent {
    object OnDismissed : ImportAddressEvent
    data class OnAddressChecked(val addressId: AddressUi) : ImportAddressEvent
}
