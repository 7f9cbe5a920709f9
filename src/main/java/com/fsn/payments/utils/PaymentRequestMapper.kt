/*
 * Converts an OrderResponse into two request shapes: OrderResponse2 for the pg_facade path and
 * OrderCreateResponseProxyDTO for the card proxy path. Both copy the cashFree DTOs as they are and
 * map the Razorpay and PayU DTOs field by field when those are present. Both also take the token
 * and intent link from paymentExtraParamsDTO. They differ in how they handle nulls:
 * toPaymentDetails fills missing strings with empty ones and a missing consent with 0, while
 * toPaymentInitiationRequest passes nulls on unchanged. PaymentRequestMapper wraps both for calls
 * made through an object.
 */
package com.fsn.payments.utils

import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.evleno.card_payments_proxy.model.OrderCreateResponseProxyDTO
import com.evleno.card_payments_proxy.model.OrderResponseProxyDTO
import com.evleno.card_payments_proxy.model.PayUPaymentRequestProxyDTO
import com.evleno.card_payments_proxy.model.RazorPayPaymentRequestProxyDTO
import com.evleno.pg_facade.model.OrderResponse2
import com.evleno.pg_facade.payu.model.PayUPaymentRequestDTO2
import com.evleno.pg_facade.razorpay.model.RazorPayPaymentRequestDTO2

/**
 * Each nested DTO is built only when its source DTO is non-null, so a response that carries one
 * gateway's DTO yields null for the other slot. For example, a response with only
 * payUPaymentRequestDTO set gives razorPayRequestDTO = null and a fully filled payURequestDTO.
 */
fun OrderResponse.toPaymentDetails(): OrderResponse2 {
    // consentToSaveCard becomes 0 when absent, while amount and isSave are passed through as they
    // are. Every PayU string falls back to "", so a null txnId and an empty one cannot be told
    // apart in OrderResponse2. cashFreeToken, intentUrl and orderId also become "" when their
    // source is null.
    return OrderResponse2(
        cashFreePaymentRequestDTO = cashFreePaymentRequestDTO,
        cashFreeSeamLessPaymentRequestDTO = cashFreeSeamLessPaymentRequestDTO,
        razorPayRequestDTO = razorPayPaymentRequestDTO?.let { razorPayPaymentRequestDTO ->
            RazorPayPaymentRequestDTO2(
                razorPayOrderId =  razorPayPaymentRequestDTO.razorPayOrderId,
                amount =  razorPayPaymentRequestDTO.amount,
                bankCode = razorPayPaymentRequestDTO.bankCode,
                isSave =  razorPayPaymentRequestDTO.isSave,
                consentToSaveCard = razorPayPaymentRequestDTO.consentToSaveCard ?: 0,
            )
        },
        payURequestDTO = payUPaymentRequestDTO?.let { payUPaymentRequest ->
            PayUPaymentRequestDTO2(
                userCredentials = payUPaymentRequest.userCredentials ?: "",
                paymentHash = payUPaymentRequest.paymentHash ?: "",
                merchantCodesHash = payUPaymentRequest.merchantCodesHash ?: "",
                cmnMobileSdk = payUPaymentRequest.cmnMobileSdk ?: "",
                detailsForMobileSdk = payUPaymentRequest.detailsForMobileSdk ?: "",
                key = payUPaymentRequest.key ?: "",
                sUrl = payUPaymentRequest.sUrl ?: "",
                fUrl = payUPaymentRequest.fUrl ?: "",
                txnId = payUPaymentRequest.txnId ?: "",
                amount = payUPaymentRequest.amount ?: "",
                productInfo = payUPaymentRequest.productInfo ?: "",
                firstName = payUPaymentRequest.firstName ?: "",
                email = payUPaymentRequest.email ?: "",
                udf1 = payUPaymentRequest.udf1 ?: "",
                appVersion = payUPaymentRequest.appVersion ?: "",
                paymentUrl = payUPaymentRequest.paymentUrl ?: "",
                offerKey = payUPaymentRequest.offerKey ?: "",
                pg = payUPaymentRequest.pg ?: "",
                hash = payUPaymentRequest.hash ?: "",
                bankCode = payUPaymentRequest.bankCode ?: "",
                enforcePayMethod = payUPaymentRequest.enforcePayMethod ?: "",
                isSave = payUPaymentRequest.isSave
            )
        },
        cashFreeToken = paymentExtraParamsDTO?.cashFreeToken ?: "",
        intentUrl = paymentExtraParamsDTO?.intentUrlLink ?: "",
        orderId = orderId ?: "",
    )

}

/**
 * No defaults are applied here. Null PayU strings, a null consentToSaveCard and a null orderId
 * reach the proxy DTOs as null, and only the token and intent link fall back to "".
 */
fun OrderResponse.toPaymentInitiationRequest(): OrderCreateResponseProxyDTO {
    // paymentInitiationRequestDTO and paymentGateway sit at the top level, beside the nested
    // OrderResponseProxyDTO that carries the gateway-specific data.
    return OrderCreateResponseProxyDTO(
        initiationRequestProxyDTO = paymentInitiationRequestDTO,
        paymentGateway= paymentGateway,
        orderResponseProxyDTO = OrderResponseProxyDTO(
            cashFreePaymentRequestDTO = cashFreePaymentRequestDTO,
            cashFreeSeamLessPaymentRequestDTO = cashFreeSeamLessPaymentRequestDTO,
            cashFreeToken = paymentExtraParamsDTO?.cashFreeToken ?: "",
            upiIntentPaymentUrl = paymentExtraParamsDTO?.intentUrlLink ?: "",
            razorPayPaymentRequestDTO = razorPayPaymentRequestDTO?.let {
                // This is built only when the response has a Razorpay DTO, and its five fields are
                // copied across one for one.
                RazorPayPaymentRequestProxyDTO(
                    razorPayOrderId = it.razorPayOrderId,
                    amount = it.amount,
                    bankCode = it.bankCode,
                    isSave = it.isSave,
                    consentToSaveCard = it.consentToSaveCard
                )
            },
            payUPaymentRequestDTO = payUPaymentRequestDTO?.let {
                // PayU follows the same pattern: all 22 fields are copied without defaults.
                PayUPaymentRequestProxyDTO(
                    userCredentials = it.userCredentials,
                    paymentHash = it.paymentHash,
                    merchantCodesHash = it.merchantCodesHash,
                    cmnMobileSdk = it.cmnMobileSdk,
                    detailsForMobileSdk = it.detailsForMobileSdk,
                    key = it.key,
                    sUrl = it.sUrl,
                    fUrl = it.fUrl,
                    txnId = it.txnId,
                    amount = it.amount,
                    productInfo = it.productInfo,
                    firstName = it.firstName,
                    email = it.email,
                    udf1 = it.udf1,
                    appVersion = it.appVersion,
                    paymentUrl = it.paymentUrl,
                    offerKey = it.offerKey,
                    pg = it.pg,
                    hash = it.hash,
                    bankCode = it.bankCode,
                    enforcePayMethod = it.enforcePayMethod,
                    isSave = it.isSave
                )
            },
            orderId = orderId
        )
    )
}

/** The mappers above, for callers that name them through the object. */
object PaymentRequestMapper {
    /**
     * A plain delegate, so it behaves exactly like the extension function, including the
     * empty-string defaults.
     */
    fun toPaymentDetails(orderResponse: OrderResponse): OrderResponse2 = orderResponse.toPaymentDetails()

    /**
     * This delegates to the extension as well, so nulls pass through unchanged here too.
     */
    fun toPaymentInitiationRequest(orderResponse: OrderResponse): OrderCreateResponseProxyDTO =
        orderResponse.toPaymentInitiationRequest()
}
