/*
 * Gson fills this response envelope by the serialized key names: the status and tracking fields
 * stay nullable, while the payload under data is typed as a non-null ExpressCheckoutApiData.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

data class ExpressCheckoutApiResponse(
    @SerializedName("success")
    var success:Boolean?=null,
    @SerializedName("message")
    var message:String?=null,
    @SerializedName("responseProtocol")
    var responseProtocol:String?=null,
    @SerializedName("requestProtocol")
    var requestProtocol:String?=null,
    @SerializedName("userTrackingId")
    var userTrackingId:String?=null,
    @SerializedName("statusCode")
    var statusCode:String?=null,
    @SerializedName("data")
    var data:ExpressCheckoutApiData
)
