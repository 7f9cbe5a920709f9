/*
 * Retrofit POST endpoints for order creation, payment status and offer rollback. Each sends its
 * request object as the JSON body and returns a nullable BasePaymentModel.
 */
package com.fsn.payments.api

import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.infrastructure.api.response.OfferRollbackResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.model.BasePaymentModel
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckoutApi {

    /**
     * Because the path starts with "/", Retrofit resolves it against the host root and drops any
     * path in the base URL.
     */
    @POST("/checkout/order/paymentConversion")
    suspend fun createOrder(@Body orderRequest: CreateOrderRequest?): BasePaymentModel<OrderResponse?>?

    @POST("/checkout/payment/response/v2")
    suspend fun getPaymentStatus(@Body paymentStatusRequest: PaymentStatusRequest?): BasePaymentModel<OrderResponse?>?

    @POST("/checkout/offerRollback")
    suspend fun rollbackOffer(@Body request: OfferRollbackRequest?): BasePaymentModel<OfferRollbackResponse?>?

}
