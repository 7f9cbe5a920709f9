/*
 * Declares the Retrofit endpoints for a card payment flow: fingerprint lookup, payment initiation,
 * OTP submit and OTP resend. Each one is a suspend POST that serializes its request object as the
 * body and returns a nullable BasePaymentCardModel wrapping the typed response, so callers must
 * handle null as well as the wrapper's own fields.
 */
package `in`.pellalor.pgwrapper.data.datasource

import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintResponse
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CardApiClient {
    /**
     * A path that starts with a slash resolves against the host of Retrofit's base URL, so any
     * path segment in the base URL is dropped.
     */
    @POST("/pgFacade/getNykaaCardFingerprint")
    suspend fun fetchCardFingerprint(@Body request: CardFingerprintRequest): BasePaymentCardModel<CardFingerprintResponse>?

    @POST("/pgFacade/initiatePayment")
    suspend fun initiatePayment(@Body request: CardInitiatePaymentRequest): BasePaymentCardModel<CardInitiatePaymentResponse>?

    @POST("/pgFacade/otpSubmit")
    suspend fun submitOtp(@Body request: CardSubmitOtpRequest): BasePaymentCardModel<CardSubmitOtpResponse>?

    @POST("/pgFacade/resendOtp")
    suspend fun resendOtp(@Body request: CardResendOtpRequest): BasePaymentCardModel<CardResendOtpResponse>?
}
