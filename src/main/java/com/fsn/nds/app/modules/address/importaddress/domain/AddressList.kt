/*
 * Domain form of AddressListDto. Title and addresses are required, and status is dropped.
 */
package com.fsn.nds.app.modules.address.importaddress.domain

data class AddressList(
    val title: String,
    val addresses: List<Address>
)
