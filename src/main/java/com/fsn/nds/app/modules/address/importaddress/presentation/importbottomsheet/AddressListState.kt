/*
 * Immutable snapshot for the import list: a loading flag, the addresses to show, and those the
 * user has selected so far.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import androidx.compose.runtime.Immutable
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi

@Immutable
data class AddressListState(
    val isLoading: Boolean = false,
    val address: List<AddressUi> = emptyList(),
    val selectedAddressList: List<AddressUi> = emptyList(),
)
