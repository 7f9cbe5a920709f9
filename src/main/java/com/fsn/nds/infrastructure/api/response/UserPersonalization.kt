/*
 * Maps a user's personalization JSON into typed sections: id, internal test count, default
 * address, a free-form persona map, coupon strip, prive flag, brands and explore. Gson fills each
 * section from its own nested JSON object, and sections absent from the JSON stay null. getData
 * returns the same instance.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.infrastructure.model.AddressIdAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class UserPersonalization : ResponsePayload<UserPersonalization?> {

    /**
     * Stays an empty string, not null, when user_id is missing.
     */
    @SerializedName("user_id")
    var userId: String? = ""

    @SerializedName("internal_test")
    var internalTest: InternalTest? = null

    @SerializedName("usm_default_address_id")
    var defaultAddress: DefaultAddress? = null

    /**
     * Values take whatever untyped form Gson builds, such as strings, doubles, lists or nested
     * maps.
     */
    @SerializedName("userPersonaCSV")
    var userPersonaCsv: Map<String, Any>? = null

    @SerializedName("couponstrip")
    var couponStrip: CouponStrip? = null

    @SerializedName("nfPrive")
    var nfPrive: NfPrive? = null

    @SerializedName("userBrands")
    var userBrands: UserBrands? = null

    @SerializedName("explore")
    var explore: Explore? = null

    inner class InternalTest {
        @SerializedName("count")
        var count: Int = 0
    }

    /**
     * address_id goes through AddressIdAdapter rather than Gson's built-in String conversion.
     */
    data class DefaultAddress(
        @SerializedName("address_id")
        @JsonAdapter(AddressIdAdapter::class)
        val addressId: String? = null,

        @SerializedName("pincode")
        val pincode: String? = null
    )

    data class CouponStrip(
        @SerializedName("Couponmapping")
        val couponMapping: Float = 0.0f
    )

    data class NfPrive(
        @SerializedName("NFpriveflag")
        val priveFlag: String? = null
    )

    data class UserBrands(
        @SerializedName("brands")
        val brand: String? = null
    )

    data class Explore(
        @SerializedName("live_notification")
        val livesNotification: String? = null
    )

    /**
     * Returns a non-null instance, narrower than the nullable type argument in the payload
     * declaration.
     */
    override fun getData(): UserPersonalization = this
}
