/*
 * Carries remote-config values for offer and coupon delta banners: an enable switch, two success
 * messages, and hex color strings for background and text in normal and success states.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and keys missing from the JSON
 * keep these values; an explicit JSON null still nulls a String.
 */
data class DeltaConfig(
    @SerializedName("enable")
    var enable: Boolean = false,

    @SerializedName("offerSuccessMessage")
    var offerSuccessMessage: String? = "Offer Applied",

    @SerializedName("couponSuccessMessage")
    var couponSuccessMessage: String? = "Apply coupon on Bag",

    @SerializedName("deltaOfferColor")
    var deltaOfferColor: String? = "#FFEFF1",

    @SerializedName("deltaCouponColor")
    var deltaCouponColor: String? = "#FFEFF1",

    @SerializedName("deltaOfferTextColor")
    var deltaOfferTextColor: String? = "#FD7685",

    @SerializedName("deltaCouponTextColor")
    var deltaCouponTextColor: String? = "#FD7685",

    @SerializedName("deltaOfferSuccessColor")
    var deltaOfferSuccessColor: String? = "#ECF9EE",

    @SerializedName("deltaCouponSuccessColor")
    var deltaCouponSuccessColor: String? = "#E7F2FF",

    @SerializedName("deltaOfferSuccessTextColor")
    var deltaOfferSuccessTextColor: String? = "#068743",

    @SerializedName("deltaCouponSuccessTextColor")
    var deltaCouponSuccessTextColor: String? = "#0C71EF"
)
