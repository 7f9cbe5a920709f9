/*
 * Data holder for one importable address row, with isChecked mutable and selected by default.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.models

data class AddressUi(
    val addressId: String,
    val addressLineOne: String,
    val city: String,
    val mobileNumber: String,
    val pincode: String,
    val name: String,
    var isChecked: Boolean = true
)
