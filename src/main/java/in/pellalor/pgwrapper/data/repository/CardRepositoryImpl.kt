/*
 * Implements CardPaymentRepository by passing each request straight to CardApiClient and returning
 * its result unchanged. Nothing is mapped, cached or caught, so a null body or an exception thrown
 * by the client reaches the caller as it is. FakeCardRepository implements the same interface
 * without a network.
 */
package `in`.pellalor.pgwrapper.data.repository

import `in`.pellalor.pgwrapper.data.datasource.CardApiClient
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintRequest
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintResponse
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpRequest
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import `in`.pellalor.pgwrapper.domain.repo.CardPaymentRepository

/**
 * The client is injected rather than built here, so this class works with any CardApiClient
 * implementation.
 */
class CardRepositoryImpl(private val cardApiClient: CardApiClient): CardPaymentRepository {
    override suspend fun resendOtp(request: CardResendOtpRequest): BasePaymentCardModel<CardResendOtpResponse>? {
        return cardApiClient.resendOtp(request)
    }

    /**
     * The repository's fingerprint call maps to the client's fetchCardFingerprint endpoint.
     */
    override suspend fun fingerprint(request: CardFingerprintRequest): BasePaymentCardModel<CardFingerprintResponse>? {
        return cardApiClient.fetchCardFingerprint(request)
    }

    override suspend fun initiatePayment(request: CardInitiatePaymentRequest): BasePaymentCardModel<CardInitiatePaymentResponse>? {
        return cardApiClient.initiatePayment(request)
    }

    override suspend fun submitOtp(request: CardSubmitOtpRequest): BasePaymentCardModel<CardSubmitOtpResponse>? {
        return cardApiClient.submitOtp(request)
    }
}
