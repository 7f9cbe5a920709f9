/*
 * Domain model of an importable address. It has the same fields as AddressDto, but every value is
 * non-null.
 */
package com.fsn.nds.app.modules.address.importaddress.domain

data class Address(
    val addressId: String,
    val addressLineOne: String,
    val city: String,
    val countryId: String,
    val isDefault: Boolean,
    val mobileNumber: String,
    val pincode: String,
    val name: String
)
