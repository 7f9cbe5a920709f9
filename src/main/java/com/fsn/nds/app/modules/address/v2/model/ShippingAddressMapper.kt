/*
 * Copies an AddressItem field by field into a new ShippingAddress for code that works with that
 * address object. Country is always written as India whatever the item holds, and regionCode is
 * always blank. The item's clearCountryCode and clearRegionCode hooks are invoked during the copy;
 * for AddressData both do nothing.
 */
package com.fsn.nds.app.modules.address.v2.model

import com.fsn.nds.app.modules.cart.v3.model.mapper.Mapper
import com.fsn.nds.app.objects.ShippingAddress

object ShippingAddressMapper : Mapper<AddressItem, ShippingAddress> {
    fun toShippingAddress(addressItem: AddressItem): ShippingAddress {
        val address = ShippingAddress()
        address.addressId = addressItem.addressId
        address.addressLineOne = addressItem.addressLineOne
        address.addressLineTwo = addressItem.addressLineTwo
        address.city = addressItem.city


        addressItem.clearCountryCode()
        address.country = "India"
        address.countryId = addressItem.countryId


        address.regionId = addressItem.regionId

        addressItem.clearRegionCode()
        address.regionCode = ""

        address.email = addressItem.emailId
        address.fullName = addressItem.fullName
        address.mobileNumber = addressItem.mobileNumber
        address.pincode = addressItem.pincode
        address.state = addressItem.state
        return address
    }
}
