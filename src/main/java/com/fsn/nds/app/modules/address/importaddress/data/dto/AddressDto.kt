/*
 * Gson-mapped form of one address offered for import. Every field is nullable, so a key missing
 * from the JSON leaves that property null.
 */
package com.fsn.nds.app.modules.address.importaddress.data.dto

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * The name property is read from the JSON key fullName, so the property can be renamed only if the
 * annotation value stays.
 */
@Keep
data class AddressDto(
    @SerializedName("addressId") var addressId: String?,
    @SerializedName("addressLineOne") var addressLineOne: String?,
    @SerializedName("city") var city: String?,
    @SerializedName("countryId") var countryId: String?,
    @SerializedName("isDefault") var isDefault: Boolean?,
    @SerializedName("mobileNumber") var mobileNumber: String?,
    @SerializedName("pincode") var pincode: String?,
    @SerializedName("fullName") var name: String?
)
