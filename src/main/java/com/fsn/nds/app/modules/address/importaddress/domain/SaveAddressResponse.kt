/*
 * Domain form of SaveAddressResponseDto, with the same three fields made non-null.
 */
package com.fsn.nds.app.modules.address.importaddress.domain

data class SaveAddressResponse(
    val status: String,
    val title: String,
    val addressIds: List<String>
)
