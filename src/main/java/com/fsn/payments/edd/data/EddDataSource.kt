package com.fsn.payments.edd.data

import com.fsn.payments.model.edd.SavedPaymentCartModel
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The cart refresh call of the saved-payment page, built on the payments Retrofit. */
interface EddDataSource {

    @POST("cartapi/v1/cart/refresh")
    suspend fun refreshCart(
        @Header("lang") language: String,
        @Body body: Map<String, String?>
    ): EddCartRefreshResponse?
}

/** The cart refresh answer; the cart with its items and their delivery estimates is under "response". */
data class EddCartRefreshResponse(
    @SerializedName("response") val response: SavedPaymentCartModel?
)
