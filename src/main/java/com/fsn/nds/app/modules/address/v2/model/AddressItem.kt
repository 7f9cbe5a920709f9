/*
 * Contract for an address shown as a typed cart component: nullable address fields, a non-null
 * fullName, an attached cart error and two hooks that clear the country and region codes.
 */
package com.fsn.nds.app.modules.address.v2.model

import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2

interface AddressItem : TypedCartComponent {
    fun getError(): CartResponse2.CartError?

    fun clearCountryCode()

    fun clearRegionCode()

    val addressId: String?

    val pincode: String?

    val emailId: String?

    val firstName: String?

    val state: String?

    val city: String?

    val mobileNumber: String?

    val addressLineTwo: String?

    val addressLineOne: String?

    val fullName: String

    /**
     * AddressData fills this from the JSON key country, and its isIndianCountry check compares it
     * with IN.
     */
    val countryId: String?

    val regionId: String?

    class AddressItemConstants
}
