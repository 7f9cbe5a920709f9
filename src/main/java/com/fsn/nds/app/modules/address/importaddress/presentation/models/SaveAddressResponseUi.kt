/*
 * Immutable state holder with a loading flag, a title and address ids, all defaulted.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.models

data class SaveAddressResponseUi(
    val isLoading: Boolean = false,
    val title: String = "",
    val addressIds: List<String> = emptyList()
)
