/*
 * Declares the suspend calls for the card steps: fingerprint, initiate payment, resend OTP and
 * submit OTP. Each takes its own request model and returns an untyped result.
 */
package `in`.pellalor.pgwrapper.domain.repo

import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpRequest

interface CardPaymentRepository {
    /**
     * The continuations cast this result to BasePaymentCardModel, so a null or other type throws
     * inside their try and is emitted as Error.
     */
    suspend fun fingerprint(cardFingerprintRequest: CardFingerprintRequest): Any?
    suspend fun initiatePayment(cardInitiatePaymentRequest: CardInitiatePaymentRequest): Any?
    suspend fun resendOtp(cardResendOtpRequest: CardResendOtpRequest): Any?
    suspend fun submitOtp(cardSubmitOtpRequest: CardSubmitOtpRequest): Any?
}
