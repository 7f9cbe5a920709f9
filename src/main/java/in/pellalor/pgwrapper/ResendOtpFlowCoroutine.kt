package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpRequest

/** Requests a new card OTP and collects the responses with a [CardOtpResponseCollector]. */
internal suspend fun resendOtpFlow(
    viewModel: CardOtpViewModel,
    orderRef: String,
    otpToken: String,
    paymentAmount: Int?
) {
    // Branch 0 selects resend handling. The call returns when the use case flow completes.
    viewModel.resendOtpUseCase.invoke(CardResendOtpRequest(orderRef, otpToken))
        .collect(CardOtpResponseCollector(viewModel, paymentAmount, branch = 0))
}
