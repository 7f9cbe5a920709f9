/*
 * Gson targets for the page's bridge payloads. @Keep keeps field names through shrinking so the
 * JSON keys still match. Every parameter has a default, so Kotlin emits a no-argument constructor
 * and fields absent from the JSON keep these defaults.
 */
package com.fsn.payments.web_checkout.model.request

import androidx.annotation.Keep

import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.google.gson.JsonObject

import org.json.JSONObject

/** Payloads the checkout page passes to the bridge as JSON strings (parsed with Gson). */
@Keep
data class OnPageLoadRequest(val customerDataCallback: String = "")

@Keep
data class CommonCallbackDataRequest(val callback: String = "")

@Keep
data class GetAutoDetectAddressRequest(
    val callback: String? = null,
    val trackingCallback: String? = null,
    val errorCallback: String? = null
)

@Keep
data class GetUpiAppRequest(val upiMapping: String = "", val callback: String = "")

/**
 * Backticks are needed because package is a Kotlin keyword; the JSON key is package.
 */
@Keep
data class UpiMapping(val title: String? = null, val `package`: String? = null)

@Keep
data class LaunchUpiIntentAppRequest(
    val upiAppPackage: String? = null,
    val upiIntentUrl: String? = null,
    val errorCallback: String? = null
)

@Keep
data class UpiIntentViaRazorPayRequest(
    val razorpayKey: String? = null,
    val orderCreateResponse: OrderResponse? = null,
    val paymentInfo: String? = null,
    val errorCallback: String? = null
)

@Keep
data class RedirectionUrlDataRequest(val url: String = "", val headerTitle: String = "")

@Keep
enum class Tracker { mixpanel }

/**
 * data is a Gson JsonObject; getDataAsJsonObject converts it through its string form.
 */
@Keep
data class TrackingRequest(
    val tracker: String? = null,
    val name: String? = null,
    val data: JsonObject? = null
) {
    /** The event properties as an org.json object, or null when the page sent none. */
    fun getDataAsJsonObject(): JSONObject? = data?.let { JSONObject(it.toString()) }
}
