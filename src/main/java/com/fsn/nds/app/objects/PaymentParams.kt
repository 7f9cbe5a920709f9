/*
 * Models the payment-initiation response that Gson fills in, and serves it to checkout code
 * through the CheckoutNavigable and CheckoutMarker getters. The top-level fields hold order and
 * status data. A nested PayU DTO holds the gateway form values, and most getters simply forward to
 * it. Cashfree data and the extra params stay as raw JsonElement and are turned into org.json
 * objects only when a getter asks for them. getPaymentResponse copies the status-related fields
 * into a separate PaymentResponse2, so later changes to one object do not affect the other.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.app.modules.checkout.CheckoutMarker
import com.fsn.nds.app.modules.checkout.CheckoutNavigable
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject

/**
 * As a ResponsePayload of itself, it is both the parsed payload and its own data object, so
 * getData hands back the same instance.
 */
class PaymentParams : ResponsePayload<PaymentParams>, CheckoutNavigable, CheckoutMarker {
    @SerializedName("hashValue") @Expose var hashValue: String? = null
    /**
     * The Cashfree request is kept as an untyped JsonElement, so this class fixes none of its
     * keys, and getCFPostData re-parses it as it stands.
     */
    @SerializedName("cashfreePaymentRequestDTO") @Expose var cashFreePaymentRequestDTO: JsonElement? = null
    @SerializedName("payUPaymentRequestDTO") @Expose var payUPaymentRequestDTO: PayUPaymentRequestDTO? = null
    /**
     * This is read only by getCFToken, which looks up its cfToken key.
     */
    @SerializedName("paymentExtraParamsDTO") @Expose var paymentExtraParamsDTO: JsonElement? = null
    @SerializedName("upiApps") @Expose var upiApps: List<UPIApp>? = null
    @SerializedName("paymentMode") @Expose var paymentMode: String? = null
    @SerializedName("paymentGateway") @Expose var paymentGateway: String? = null
    @SerializedName("orderNo") @Expose var orderNo: String? = null
    @SerializedName("paymentStatus") @Expose var paymentStatus: String? = null
    @SerializedName("totalAmount") @Expose var totalAmount: Double? = null
    @SerializedName("orderState") @Expose var orderState: String? = null
    /**
     * Gson builds this class through its no-argument constructor, so this text stays when the
     * response has no message key, but an explicit JSON null replaces it.
     */
    @SerializedName("message") @Expose var message: String? = "Something Went Wrong .Please try again"

    /**
     * Copies seven fields: status, hash, amount, mode, order number, message and order state. The
     * gateway, UPI apps and both DTOs are left out.
     */
    fun getPaymentResponse(): PaymentResponse2 {
        val response = PaymentResponse2()
        response.paymentStatus = paymentStatus
        response.hashValue = hashValue
        response.totalAmount = totalAmount
        response.paymentMode = paymentMode
        response.orderNo = orderNo
        response.message = message
        response.orderState = orderState
        return response
    }

    /**
     * Each PayU getter from here down returns null when payUPaymentRequestDTO is missing, because
     * of the safe call.
     */
    override fun getPaymentHash(): String? = payUPaymentRequestDTO?.paymentHash

    override fun getPaymentUrl(): String? = payUPaymentRequestDTO?.paymentUrl

    override fun getUserCredentials(): String? = payUPaymentRequestDTO?.userCredentials

    /**
     * This returns an empty string whatever the DTO holds.
     */
    override fun getSaveCardHash(): String? = ""

    override fun getKey(): String? = payUPaymentRequestDTO?.key

    override fun getTxnId(): String? = payUPaymentRequestDTO?.txnid

    override fun getAmount(): String? = payUPaymentRequestDTO?.amount

    override fun getProductInfo(): String? = payUPaymentRequestDTO?.productinfo

    override fun getFirstName(): String? = payUPaymentRequestDTO?.firstName

    override fun getEmail(): String? = payUPaymentRequestDTO?.email

    override fun getUdf1(): String? = payUPaymentRequestDTO?.udf1

    override fun getUdf2(): String? = payUPaymentRequestDTO?.udf2

    override fun getUdf3(): String? = payUPaymentRequestDTO?.udf3

    override fun getUdf4(): String? = payUPaymentRequestDTO?.udf4

    override fun getUdf5(): String? = payUPaymentRequestDTO?.udf5

    override fun getPg(): String? = payUPaymentRequestDTO?.pg

    override fun getHashKey(): String? = payUPaymentRequestDTO?.hash

    override fun getFailureUrl(): String? = payUPaymentRequestDTO?.furl

    override fun getSuccessUrl(): String? = payUPaymentRequestDTO?.surl

    override fun getOrderId(): String? {
        return orderNo
    }

    /**
     * The handler name is a constant and does not depend on paymentGateway.
     */
    override fun getPaymentProcessHandler(): String? {
        return "nykaa"
    }

    @Throws(JSONException::class)
    override fun getCFToken(): String? {
        // When paymentExtraParamsDTO is null, toString gives "null", and JSONObject rejects that
        // with JSONException. A missing cfToken key makes optString return an empty string.
        return JSONObject(paymentExtraParamsDTO.toString()).optString("cfToken") ?: ""
    }

    @Throws(JSONException::class)
    override fun getCFPostData(): JSONObject? {
        // Every call builds a new JSONObject from the stored element, so changes to the result are
        // never written back.
        return JSONObject(cashFreePaymentRequestDTO.toString())
    }

    override fun getData(): PaymentParams {
        return this
    }

    override fun unwrapMessage(message: String) {}
    /**
     * Two properties differ from their JSON keys, userCredentials from user_credentials and
     * firstName from firstname, so renaming one must keep its SerializedName value.
     */
    inner class PayUPaymentRequestDTO {
        /**
         * Unlike its siblings, this defaults to an empty string, so getPaymentHash returns ""
         * rather than null when the DTO exists but the key is missing.
         */
        @SerializedName("paymentHash") @Expose var paymentHash: String? = ""

        @SerializedName("pg") @Expose var pg: String? = null

        @SerializedName("user_credentials") @Expose var userCredentials: String? = null

        @SerializedName("appVersion") @Expose var appVersion: String? = null

        @SerializedName("surl") @Expose var surl: String? = null

        @SerializedName("paymentUrl") @Expose var paymentUrl: String? = null

        @SerializedName("txnid") @Expose var txnid: String? = null

        @SerializedName("amount") @Expose var amount: String? = null

        @SerializedName("merchantCodesHash") @Expose var merchantCodesHash: String? = null

        @SerializedName("productinfo") @Expose var productinfo: String? = null

        @SerializedName("firstname") @Expose var firstName: String? = null

        @SerializedName("email") @Expose var email: String? = null

        @SerializedName("udf1") @Expose var udf1: String? = null

        @SerializedName("udf2") @Expose var udf2: String? = null

        @SerializedName("udf3") @Expose var udf3: String? = null

        @SerializedName("udf4") @Expose var udf4: String? = null

        @SerializedName("udf5") @Expose var udf5: String? = null

        @SerializedName("key") @Expose var key: String? = null

        @SerializedName("hash") @Expose var hash: String? = null

        @SerializedName("detailsForMobileSdk") @Expose var detailsForMobileSdk: String? = null

        @SerializedName("curl") @Expose var curl: String? = null

        @SerializedName("furl") @Expose var furl: String? = null

        @SerializedName("cmnMobileSdk") @Expose var cmnMobileSdk: String? = null
    }
}
