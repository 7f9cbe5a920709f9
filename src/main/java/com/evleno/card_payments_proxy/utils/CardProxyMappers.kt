/*
 * Converts proxy-side card models into the pgwrapper library's own types, with one extension
 * function for each of the two source types. toCardConfigData fills missing values with defaults.
 * toOrderCreateResponseDTO copies an order response field by field and rebuilds each nested object
 * as the library's class. Nested objects that are null on the proxy side stay null and are not
 * replaced by defaults. Neither function keeps state, so they can be called in any order.
 */
package com.evleno.card_payments_proxy.utils

import com.evleno.card_payments_proxy.model.CardConfigDataProxy
import com.evleno.card_payments_proxy.model.OrderCreateResponseProxyDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.OrderDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.PgDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.UserDTO
import `in`.pellalor.pgwrapper.model.CardConfigData
import `in`.pellalor.pgwrapper.model.OrderCreateResponseDTO
import `in`.pellalor.pgwrapper.model.OrderResponseCardDTO
import `in`.pellalor.pgwrapper.model.PayUPaymentRequestCardDTO
import `in`.pellalor.pgwrapper.model.PaymentInitiationRequestDTO
import `in`.pellalor.pgwrapper.model.RazorPayPaymentRequestCardDTO

/**
 * Maps the config flags. A proxy with both values null yields isNativeOTPRevampEnabled false and
 * binLength 6, while a proxy binLength of 8 passes through unchanged.
 */
fun CardConfigDataProxy.toCardConfigData():CardConfigData{
    return CardConfigData(
        isNativeOTPRevampEnabled = this.isNativeOTPRevampEnabled ?: false,
        binLength = this.binLength ?: 6,
    )
}

/**
 * Builds the library's order response from the proxy. Each nested proxy part goes through ?.let,
 * so a missing card, user, order or pg part becomes null in the output rather than an empty
 * object. Scalar fields and metaData are copied as they are, with no defaults or checks.
 */
fun OrderCreateResponseProxyDTO.toOrderCreateResponseDTO():OrderCreateResponseDTO{
    // A null initiationRequest gives a null initiationRequestDTO in the result.
    val paymentInitiationRequestDTO = this.initiationRequestProxyDTO?.let { proxy ->
        PaymentInitiationRequestDTO(
            sessionRefId = proxy.sessionRefId,
            nykaaCardFingerprint = proxy.nykaaCardFingerprint,
            checksum = proxy.checksum,
            paymentMode = proxy.paymentMode,
            domain = proxy.domain,
            cardDTO = proxy.cardDTO?.let { card ->
                CardDTO(
                    pgTokenReferenceId = card.pgTokenReferenceId,
                    tokenRequester = card.tokenRequester,
                    optToSaveCard = card.optToSaveCard,
                    isNewToken = card.isNewToken,
                )
            },
            userDTO = proxy.userDTO?.let { user ->
                UserDTO(
                    appVersion = user.appVersion,
                    deviceType = user.deviceType,
                    customerId = user.customerId,
                )
            },
            orderDTO = proxy.orderDTO?.let { order ->
                OrderDTO(
                    orderId = order.orderId,
                    amount = order.amount,
                    isOrderConversion = order.isOrderConversion,
                )
            },
            pgDTO = proxy.pgDTO?.let { pg ->
                PgDTO(
                    paymentGateway = pg.paymentGateway,
                    pgTransactionId = pg.pgTransactionId,
                )
            },
            metaData = proxy.metaData
        )
    }
    // Unlike the initiation request, the order response is always built. A plain let reads
    // orderResponseProxyDTO as non-null, so only its razorPay and payU parts can end up null.
    // paymentGateway, the cashFree fields, upiIntentPaymentUrl and orderId are passed through
    // without conversion.
    return OrderCreateResponseDTO(
        initiationRequestDTO = paymentInitiationRequestDTO,
        paymentGateway = this.paymentGateway,
        orderResponse = this.orderResponseProxyDTO.let { orderResponse ->
            OrderResponseCardDTO(
                cashFreePaymentRequestDTO = orderResponse.cashFreePaymentRequestDTO,
                cashFreeSeamLessPaymentRequestDTO = orderResponse.cashFreeSeamLessPaymentRequestDTO,
                cashFreeToken = orderResponse.cashFreeToken,
                upiIntentPaymentUrl = orderResponse.upiIntentPaymentUrl,
                razorPayPaymentRequestDTO = orderResponse.razorPayPaymentRequestDTO?.let { razorPay ->
                    RazorPayPaymentRequestCardDTO(
                        razorPayOrderId = razorPay.razorPayOrderId,
                        amount = razorPay.amount,
                        bankCode = razorPay.bankCode,
                        isSave = razorPay.isSave,
                        consentToSaveCard = razorPay.consentToSaveCard
                    )
                },
                payUPaymentRequestDTO = orderResponse.payUPaymentRequestDTO?.let { payU ->
                    PayUPaymentRequestCardDTO(
                        userCredentials = payU.userCredentials,
                        paymentHash = payU.paymentHash,
                        merchantCodesHash = payU.merchantCodesHash,
                        cmnMobileSdk = payU.cmnMobileSdk,
                        detailsForMobileSdk = payU.detailsForMobileSdk,
                        key = payU.key,
                        sUrl = payU.sUrl,
                        fUrl = payU.fUrl,
                        txnId = payU.txnId,
                        amount = payU.amount,
                        productInfo = payU.productInfo,
                        firstName = payU.firstName,
                        email = payU.email,
                        udf1 = payU.udf1,
                        appVersion = payU.appVersion,
                        paymentUrl = payU.paymentUrl,
                        offerKey = payU.offerKey,
                        pg = payU.pg,
                        hash = payU.hash,
                        bankCode = payU.bankCode,
                        enforcePayMethod = payU.enforcePayMethod,
                        isSave = payU.isSave
                    )
                },
                orderId = orderResponse.orderId
            )
        }
    )
}
