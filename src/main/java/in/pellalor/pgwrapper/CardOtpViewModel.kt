/*
 * Holds the state of the card OTP page. submitOtp, resendOtp and startCountdownTimer each launch a
 * helper in viewModelScope and hand it this ViewModel, so results come back through the LiveData
 * and shared flows below. handleCardResource turns Failure and Error results into postError calls.
 * postError publishes a status-code, message and no-resend triple and, for a resend, posts the
 * resend JSON as a click event. A JavaScript bridge lets the bank page report completion, which
 * posts a Success to cardResultLive.
 */
package `in`.pellalor.pgwrapper

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpResponse
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import `in`.pellalor.pgwrapper.domain.usecase.CardResendDeps
import `in`.pellalor.pgwrapper.domain.usecase.CardSubmitDeps
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.presentation.fragment.ActionState
import `in`.pellalor.pgwrapper.presentation.fragment.OtpStatus
import `in`.pellalor.pgwrapper.presentation.fragment.SubmitResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
internal class CardOtpViewModel @Inject constructor(
    val resendOtpUseCase: CardResendDeps,
    val submitOtpUseCase: CardSubmitDeps
) : ViewModel() {

    private val _otpStatus = MutableLiveData<OtpStatus>()
    /**
     * Each ...Live property here is the same MutableLiveData instance as its private field, not a
     * read-only view, so any holder can also post to it.
     */
    val otpStatusLive = _otpStatus

    private val _submitResult = MutableLiveData<SubmitResult>()
    val submitResultLive = _submitResult

    private val _cardResult = MutableLiveData<SubmitResult.Success>()
    val cardResultLive = _cardResult

    /**
     * Holds (statusCode, message, resendData == null), so the third value is true only for
     * failures not tied to a resend.
     */
    private val _errorState = MutableLiveData<Triple<String, String, Boolean>>()
    val errorStateLive = _errorState
    /** The message of a failed call, as the OTP page shows it. */
    val cardErrorLive = _errorState.map { it.second }

    /**
     * With default settings the flow keeps no replay, so values emitted while nothing collects are
     * lost.
     */
    private val _resendEvents = MutableSharedFlow<Pair<String, JSONObject>>()
    val resendEventsFlow = _resendEvents

    private val _actionState = MutableLiveData<ActionState>()
    val actionStateLive = _actionState

    /** True while the resend countdown has time left; written by OtpCountdownTask. */
    val resendTimerActive = MutableLiveData<Boolean>()

    /** Resend requests, emitted by emitOtpState. */
    val resendEvents = MutableSharedFlow<Boolean>()

    /**
     * Holds either a Pair<String, JSONObject> from postResendClicked or the resendData from
     * postError, so observers must check the type.
     */
    private val _clickEvents = MutableLiveData<Any>()
    val clickEventsLive = _clickEvents

    /** The last resend and submit answers, posted by CardOtpResponseCollector. */
    val resendOtpResponse = MutableLiveData<CardResendOtpResponse>()
    val submitOtpResponse = MutableLiveData<CardSubmitOtpResponse>()

    // Bridge called from the bank page's JavaScript.
    inner class TransactionJsInterface {
        // WebView calls this on its own thread, not the main thread, which is why the work is
        // launched and posted with postValue.
        @JavascriptInterface
        fun TransactionComplete() {
            // After the ViewModel is cleared the scope is cancelled, so later calls launch
            // nothing.
            viewModelScope.launch {
                eventTask()
            }
        }
    }

    /** The bank page reported the transaction complete; observers of cardResultLive take it from here. */
    private fun eventTask() {
        // orderRef is read from NetworkConfig at call time, not when the bridge was created.
        _cardResult.postValue(SubmitResult.Success("TransactionComplete", NetworkConfig.orderRef))
    }

    companion object {

        /**
         * Codes are matched as exact strings, so "0006" and "6" differ.
         */
        val ignoredStatusCodes = listOf("0006", "0007", "0044", "500","0099")

        /**
         * A non-null resendData marks a resend request. For example, an Error with resendData null
         * posts ("", "Failed to send OTP, please try again.", true) and no click event.
         */
        fun handleCardResource(
            viewModel: CardOtpViewModel,
            cardResource: CardResource<BasePaymentCardModel<*>>,
            resendData: Pair<String, JSONObject>?
        ) {
            // Any other CardResource subtype posts nothing.
            when (cardResource) {
                is CardResource.Failure -> {
                    viewModel.postError(
                        cardResource.data.statusCode,
                        cardResource.data.message, resendData
                    )
                }

                is CardResource.Error -> {
                    // Error carries no status code, so an empty string is posted in its place.
                    viewModel.postError(
                        "", if (resendData != null) {
                            "Something went wrong please try again after sometime."
                        } else {
                            "Failed to send OTP, please try again."
                        }, resendData
                    )
                }

                else -> {
                }
            }
        }

        /**
         * For status true and a null amount, put removes the null key, so the JSON holds only
         * otp_sent_successfully.
         */
        fun postResendClicked(viewModel: CardOtpViewModel, status: Boolean, paymentAmount: Int?) {
            val resendProperty = JSONObject()
            resendProperty.put("otp_sent_successfully", status)
            resendProperty.put("payment_amount", paymentAmount)
            // The companion can reach the private field because it is nested in the class.
            viewModel._clickEvents.postValue(Pair("bank_otp_page_resend_clicked", resendProperty))
        }
    }

    /**
     * Each call starts a new coroutine without cancelling an earlier one, so two quick submits run
     * two requests.
     */
    fun submitOtp(otp: String, domain: String, paymentGateway: String, paymentAmount: Int?) {
        viewModelScope.launch { SubmitOtpCoroutine(this@CardOtpViewModel, otp, domain, paymentGateway, paymentAmount).run() }
    }

    fun resendOtp(domain: String, paymentGateway: String, paymentAmount: Int?) {
        viewModelScope.launch { resendOtpFlow(this@CardOtpViewModel, domain, paymentGateway, paymentAmount) }
    }

    fun startCountdownTimer(seconds: Int) {
        // Earlier countdowns are not cancelled and keep running alongside the new one.
        viewModelScope.launch { OtpCountdownTask(this@CardOtpViewModel, seconds).run() }
    }

    fun postError(statusCode: String, message: String, resendData: Pair<String, JSONObject>?) {
        // If posted twice before the main thread runs, observers see only the last value.
        _errorState.postValue(Triple(statusCode, message, (resendData == null)))
        // The caller's JSONObject is changed in place before the same object is posted.
        if (resendData != null) {
            (resendData.second).put("failure_error", message)
            _clickEvents.postValue(resendData)
        }
    }
}
