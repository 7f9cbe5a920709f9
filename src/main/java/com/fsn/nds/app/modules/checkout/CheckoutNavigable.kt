package com.fsn.nds.app.modules.checkout

import org.json.JSONObject

/**
 * The parameters a payment gateway needs to start a checkout: the PayU request fields and the
 * Cashfree token and post data.
 */
interface CheckoutNavigable : CheckoutMarker {
    fun getPaymentHash(): String?
    fun getPaymentUrl(): String?
    fun getUserCredentials(): String?
    fun getSaveCardHash(): String?
    fun getKey(): String?
    fun getTxnId(): String?
    fun getAmount(): String?
    fun getProductInfo(): String?
    fun getFirstName(): String?
    fun getEmail(): String?
    fun getUdf1(): String?
    fun getUdf2(): String?
    fun getUdf3(): String?
    fun getUdf4(): String?
    fun getUdf5(): String?
    fun getPg(): String?
    fun getHashKey(): String?
    fun getFailureUrl(): String?
    fun getSuccessUrl(): String?
    fun getOrderId(): String?
    fun getPaymentProcessHandler(): String?
    fun getCFToken(): String?
    fun getCFPostData(): JSONObject?
}
