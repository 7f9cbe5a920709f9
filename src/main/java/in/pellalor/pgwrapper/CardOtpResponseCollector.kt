/*
 * Turns each card OTP network result into LiveData updates on CardOtpViewModel. The branch fixed
 * at construction decides how every emitted resource is read: 0 treats the payload as a resend
 * response, and any other value treats it as a submit response. emit passes each value to
 * handleCardResource, which posts the parsed response, analytics events and submit results, and
 * hands failures to CardOtpViewModel.handleCardResource.
 */
package `in`.pellalor.pgwrapper

import androidx.lifecycle.viewModelScope
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.presentation.fragment.SubmitResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Flow collector for card OTP network responses.
 *
 * Uses a branch parameter to distinguish:
 *   - branch 0: Resend OTP responses
 *   - any other branch: Submit OTP responses
 */
internal class CardOtpResponseCollector(
    private val viewModel: CardOtpViewModel,
    private val paymentAmount: Int?,
    private val branch: Int
) : FlowCollector<CardResource<BasePaymentCardModel<*>>> {

    override suspend fun emit(value: CardResource<BasePaymentCardModel<*>>) {
        handleCardResource(value)
    }

    private fun handleCardResource(resource: CardResource<BasePaymentCardModel<*>>) {
        when (branch) {
            // ── Resend OTP response ────────────────────────────────
            0 -> {
                // Only a Success with a non-null payload counts here; any other resource,
                // including a Success whose payload is null, falls to the else branch, which
                // reports the resend as not done.
                if (resource is CardResource.Success && resource.data.data != null) {
                    // The cast assumes a branch-0 collector only receives resend payloads; a
                    // payload of another type would throw ClassCastException.
                    val response = resource.data.data as CardResendOtpResponse
                    viewModel.resendOtpResponse.postValue(response)
                    if (response.resendOTP.isSupported) {
                        val timer = response.resendOTP.timer
                        // The countdown runs in viewModelScope, so it stops when the view model is
                        // cleared, and it starts only when the server says resend is supported.
                        viewModel.viewModelScope.launch { OtpCountdownTask(viewModel, timer).run() }
                    }
                    CardOtpViewModel.postResendClicked(viewModel, true, paymentAmount)
                } else {
                    CardOtpViewModel.postResendClicked(viewModel, false, paymentAmount)
                    CardOtpViewModel.handleCardResource(viewModel, resource, null)
                }
            }

            // ── Submit OTP response ────────────────────────────────
            else -> {
                if (resource is CardResource.Success && resource.data.data != null) {
                    val response = resource.data.data as CardSubmitOtpResponse
                    viewModel.submitOtpResponse.postValue(response)
                    // Success means no error message and a status other than "FAILED"; for
                    // example, status "PENDING" with an empty errorMessage counts as success.
                    val isSuccess = (response.submitOTP.errorMessage.isNullOrEmpty() && response.submitOTP.status != "FAILED")
                    val eventData = JSONObject().apply {
                        put("otp_submit_successfully", isSuccess)
                        // org.json drops a key whose put value is null, so a "FAILED" status with
                        // a null errorMessage yields no failure_error key; a null paymentAmount
                        // likewise omits payment_amount.
                        if (!isSuccess) put("failure_error", response.submitOTP.errorMessage)
                        put("payment_amount", paymentAmount)
                    }
                    viewModel.clickEventsLive.postValue(Pair("bank_otp_page_submit_response", eventData))
                    // A failed submit that still parsed posts no SubmitResult at all, unlike the
                    // else branch, which always posts SubmitResult.Error.
                    if (isSuccess) viewModel.submitResultLive.postValue(SubmitResult.Success(response.submitOTP.status, NetworkConfig.orderRef))
                } else {
                    val eventData = JSONObject().apply {
                        put("otp_submit_successfully", false)
                        put("payment_amount", paymentAmount)
                    }
                    // The analytics pair goes to the view model's shared handler before Error is
                    // posted on submitResultLive.
                    CardOtpViewModel.handleCardResource(viewModel, resource, Pair("bank_otp_page_submit_response", eventData))
                    viewModel.submitResultLive.postValue(SubmitResult.Error)
                }
            }
        }
    }
}
