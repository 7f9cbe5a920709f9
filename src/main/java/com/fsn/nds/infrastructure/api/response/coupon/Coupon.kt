/*
 * Describes one coupon as Gson reads it from JSON: codes, validity dates as strings, usage limits,
 * display texts, discount, delta details and status. Each property maps to a fixed JSON key, with
 * a nested Delta read from deltaCouponDTO, and getData hands back the same parsed instance.
 */
package com.fsn.nds.infrastructure.api.response.coupon

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and keys missing
 * from the JSON keep these defaults. subTitle and status also accept the keys subtitle and
 * couponStatus when read, but are written under subTitle and status. isCouponApplied has no
 * SerializedName, so Gson uses its property name.
 */
data class Coupon(
    @SerializedName("couponCode")
    val couponCode: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("couponId")
    val couponId: Long? = null,
    @SerializedName("fromDate")
    val fromDate: String? = null,
    @SerializedName("toDate")
    val toDate: String? = null,
    @SerializedName("usesPerCustomer")
    val usesPerCustomer: Long? = null,
    @SerializedName("timesUsed")
    val timesUsed: Int? = null,
    @SerializedName("infiniteUsage")
    val infiniteUsage: Boolean? = false,
    @SerializedName("offerId")
    val offerId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName(value = "subTitle", alternate = ["subtitle"])
    val subTitle: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("offerType")
    val offerType: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("headingText")
    val headingText: String? = null,
    @SerializedName("subText")
    val subText: String? = null,
    @SerializedName("couponType")
    val couponType: Int? = null,
    @SerializedName("discount")
    val discount: Double? = 0.0,
    @SerializedName("deltaCouponDTO")
    val delta: Delta? = null,
    @SerializedName("prive")
    val isPrive: Boolean? = false,
    @SerializedName("tnc")
    val tnc: List<String?>? = null,
    @SerializedName("couponTncUrl")
    val tncUrl: String? = null,
    @SerializedName("expiryEpoch")
    var expiryEpoch: Long? = null,
    @SerializedName("viewProductsFlag")
    var viewProducts: Boolean? = false,
    @SerializedName("deltaTextModified")
    var deltaTextModified: String? = null,
    @SerializedName(value = "status", alternate = ["couponStatus"])
    var status: String? = null,
    @SerializedName("deltaAmount")
    var deltaAmount: Double = 0.0,
    @SerializedName("deltaQuantity")
    var deltaQuantity: Int = 0,
    @SerializedName("fundingType")
    var fundingType: String? = null,
    var isCouponApplied: Boolean = false

) : ResponsePayload<Coupon> {
    override fun getData(): Coupon = this
}
