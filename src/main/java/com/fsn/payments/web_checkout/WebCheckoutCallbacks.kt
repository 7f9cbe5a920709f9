/*
 * A host implements this contract to receive WebCheckoutBridge calls. Most methods take the page's
 * JSON payload as a raw string.
 */
package com.fsn.payments.web_checkout

import org.json.JSONObject

interface WebCheckoutCallbacks {
    // callbacks
    fun loadUpiApps(upiMappingListJson : String)
    fun openUpiIntentViaRazorpaySdk(jsonString: String)
    fun openIntentFlow(jsonString: String)
    fun onPageLoad(jsonString: String)
    fun track(jsonString: String)
    fun redirectToHome()
    fun setRedirectionUrl(jsonString: String)
    fun redirectToCart()
    fun autoDetectAddress(jsonString: String)
    fun startListenOtpAutoDetect(jsonString: String)
    fun stopListenOtpAutoDetect()
    fun openNativeOrderConfirmation(jsonString: String)
    fun openNativeCheckoutFlow(jsonString: String)
    /**
     * The bridge calls these two only from its catch blocks, sendErrorEvent before
     * handleException.
     */
    fun sendErrorEvent(jsonObject: JSONObject)
    fun handleException(ex: Exception)
}
