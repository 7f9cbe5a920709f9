/*
 * Order value, order numbers and coupon code nested inside CGEventRequest, serialized under
 * capitalized keys.
 */
package com.fsn.nds.infrastructure.api.RequestObject

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class EventProperties(
    @SerializedName("Order_Value")
    val orderValue:BigDecimal,

    @SerializedName("Order_Nos")
    val orderNo:String,

    @SerializedName("Coupon_Code")
    val couponCode:String,

)
