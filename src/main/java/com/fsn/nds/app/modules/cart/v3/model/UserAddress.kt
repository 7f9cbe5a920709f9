/*
 * Stores an address as four strings and formats it as one comma-separated line.
 */
package com.fsn.nds.app.modules.cart.v3.model

import android.location.Address

import io.reactivex.Observable

data class UserAddress(
    val address: String,
    val state: String,
    val postalCode: String,
    val country: String
){
    /**
     * Takes the first address line, admin area, postal code and country name from an Android
     * Address, replacing each null with an empty string.
     */
    constructor(address: Address) : this(
        address.getAddressLine(0) ?: "",
        address.adminArea ?: "",
        address.postalCode ?: "",
        address.countryName ?: ""
    )

    /**
     * Splits address on commas, then appends country, state and, unless shortAddress, the postal
     * code. It trims every part, drops empty ones and joins the rest synchronously. For example,
     * address "A, ,B", state "S", postal code "1" and country "C" give "A, B, C, S, 1", or "A, B,
     * C, S" when short.
     */
    fun formatAddress(shortAddress:Boolean): String{

        val addressDetails = ArrayList<String>().apply {
            if(country.isNotBlank()) add(country)
            if(state.isNotBlank()) add(state)
            if(!shortAddress && postalCode.isNotBlank()) add(postalCode)
        }

        return  Observable.fromIterable<String>(address.split(Regex(",")))
            .concatWith(Observable.fromIterable(addressDetails))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toList()
            .map { it.joinToString(", ") }
            .blockingGet()
    }

    override fun toString(): String {
        return "UserAddress(address=$address, state=$state, postalCode=$postalCode, country=$country)"
    }
}
