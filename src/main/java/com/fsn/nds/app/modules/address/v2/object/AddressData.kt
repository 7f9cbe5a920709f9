/*
 * Gson-mapped address record implementing AddressItem. JSON keys fill the fields, and several
 * getters turn nulls into empty strings so readers such as ShippingAddressMapper and
 * formattedAddress see text instead of null. fullName collapses a repeated-name value, and
 * formattedAddress builds a three-line display string ending in India. Equality and hashing depend
 * only on addressId, so two instances with the same id count as the same address in sets and list
 * lookups.
 */
package com.fsn.nds.app.modules.address.v2.`object`

import com.fsn.nds.app.modules.address.v2.model.AddressItem
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Address data received from the API.
 */
class AddressData : AddressItem {
    @SerializedName("addressId")
    @Expose
    override var addressId: String? = null

    @SerializedName("firstName")
    @Expose
    override var firstName: String? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    /**
     * Raw server value, read only through the fullName getter below.
     */
    @SerializedName("fullName")
    @Expose
    private var rawFullName: String? = null
    override val fullName: String
        get() {
            // Covers null, empty and whitespace-only names, all shown as "".
            if (rawFullName.isNullOrBlank()) {
                return ""
            }
            val splitTokens = rawFullName!!.split(" ")
            // Splits on single spaces, and only a value of exactly two identical tokens collapses:
            // "Asha Asha" gives "Asha", while "Asha Rao" or "Asha Asha Asha" is returned
            // unchanged.
            return if (splitTokens.size == 2 && splitTokens[0] == splitTokens[1]) splitTokens[0] else rawFullName!!
        }

    @SerializedName("country")
    @Expose
    override var countryId: String? = null

    @SerializedName("state")
    @Expose
    override var state: String? = null

    @SerializedName("city")
    @Expose
    override var city: String? = null

    @SerializedName("street")
    @Expose
    var street: String? = null

    @SerializedName("isdCode")
    @Expose
    var isdCode: String? = null

    /**
     * Reads never return null, because the getter substitutes "" for a missing contactNumber.
     */
    @SerializedName("contactNumber")
    @Expose
    override var mobileNumber: String? = null
        get() = field ?: ""

    @SerializedName("postcode")
    @Expose
    override var pincode: String? = null

    @SerializedName("regionId")
    @Expose
    override var regionId: String? = null

    @SerializedName("email")
    @Expose
    override var emailId: String? = null

    @SerializedName("error")
    @Expose
    private var error: CartResponse2.CartError? = null

    /**
     * Gson can set this field to null despite the "" initializer, and the getter maps that back to
     * "".
     */
    @SerializedName("addressLine1")
    @Expose
    override val addressLineOne: String? = ""
        get() = field ?: ""

    @SerializedName("addressLine2")
    @Expose
    override val addressLineTwo: String? = ""
        get() = field ?: ""

    val formattedAddress: String
        get() {
            // Example: lines "12 MG Rd" and "Flat 3", city Pune, state MH and pincode 411001 give
            // "12 MG Rd Flat 3\nPune, MH - 411001\nIndia".
            var address = addressLineOne + " " + addressLineTwo + "\n"
            address += "$city, $state - "
            address += "$pincode\n"
            address += "India"
            return address
        }

    fun isIndianCountry(): Boolean {
        // The comparison ignores case, so in or In also match; a null countryId gives false.
        return "IN".equals(countryId, ignoreCase = true)
    }

    override fun getComponentType(): Int {
        return 10
    }

    override fun getError(): CartResponse2.CartError? {
        return error
    }

    override fun clearCountryCode() {
        // No-op.
    }

    override fun clearRegionCode() {
        // No-op.
    }

    /**
     * Only addressId is compared, so two records with the same id but different details are equal,
     * and so are two records with null ids.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is AddressData) {
            return false
        }
        if (addressId != obj.addressId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Matches equals: every null id hashes to 0.
        return if (addressId != null) addressId!!.hashCode() else 0
    }
}
