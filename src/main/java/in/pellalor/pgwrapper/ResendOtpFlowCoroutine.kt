package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest
import `in`.pellalor.pgwrapper.domain.usecase.CardResendOtpFlow

/** Requests a new card OTP and collects the responses with a [CardOtpResponseCollector]. */
internal suspend fun resendOtpFlow(
    viewModel: CardOtpViewModel,
    orderRef: String,
    otpToken: String,
    paymentAmount: Int?
) {
    // Branch 0 selects resend handling. The call returns when the use case flow completes.
    CardResendOtpFlow(viewModel.resendOtpUseCase, CardResendOtpRequest(orderRef, otpToken))
        .collect(CardOtpResponseCollector(viewModel, paymentAmount, branch = 0))
}
