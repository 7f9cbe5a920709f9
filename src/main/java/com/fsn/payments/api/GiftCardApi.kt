/*
 * Retrofit endpoint that posts a gift card balance request and returns the balance wrapped in
 * BasePaymentModel, or null.
 */
package com.fsn.payments.api

import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest
import com.fsn.payments.infrastructure.api.response.GiftCardBalance
import com.fsn.payments.model.BasePaymentModel
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftCardApi {

    @POST("/giftcard/info/getBalance")
    suspend fun getGiftCardBalance(@Body giftCardGetBalanceRequest: GetGiftCardBalanceRequest):
            BasePaymentModel<GiftCardBalance?>?
}
