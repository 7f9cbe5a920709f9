package com.fsn.payments.otp_section

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OTP calls; each screen passes its own endpoint and request body, and reads data as a map.
 */
interface OtpClient {
    @POST
    suspend fun sendOtp(@Url url: String, @Body request: @JvmSuppressWildcards Any?): OtpResponse<Any?>

    @POST
    suspend fun verifyOtp(@Url url: String, @Body request: @JvmSuppressWildcards Any?): OtpResponse<Any?>
}
