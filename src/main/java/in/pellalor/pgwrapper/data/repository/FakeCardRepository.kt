package `in`.pellalor.pgwrapper.data.repository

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
 * Returns canned success without any network call and ignores every request. Only fingerprint
 * * fills data, with a fixed fingerprint string. The others pass only success, so data takes the
 * model's default. Callers that need data after initiate or submit get nothing from this.
 */
class FakeCardRepository : CardPaymentRepository {
    override suspend fun resendOtp(request: CardResendOtpRequest): BasePaymentCardModel<CardResendOtpResponse>? {
        return BasePaymentCardModel(success = true)
    }

    override suspend fun fingerprint(request: CardFingerprintRequest): BasePaymentCardModel<CardFingerprintResponse>? {
        return BasePaymentCardModel(success = true, data = CardFingerprintResponse(nykaaCardFingerprint = "23456u57t432eqwrsfdgbc43q4"))
    }

    override suspend fun initiatePayment(request: CardInitiatePaymentRequest): BasePaymentCardModel<CardInitiatePaymentResponse>? {
        return BasePaymentCardModel(success = true)
    }

    override suspend fun submitOtp(request: CardSubmitOtpRequest): BasePaymentCardModel<CardSubmitOtpResponse>? {
        return BasePaymentCardModel(success = true)
    }

}
