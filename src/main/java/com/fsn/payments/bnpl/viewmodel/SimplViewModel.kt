package com.fsn.payments.bnpl.viewmodel

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.bnpl.model.BaseCheckEligibilityModel
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.bnpl.usecase.BnplUseCases
import com.fsn.payments.infrastructure.util.CheckState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.fsn.payments.bnpl.usecase.CheckEligibilityFlow
import com.fsn.payments.bnpl.usecase.FetchOptionsFlow
import com.fsn.payments.bnpl.usecase.FetchPaymentFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel behind the Simpl WebView. Its JavascriptBridge reports the transaction result through
 * simplStateEvents.
 */
@HiltViewModel
class SimplViewModel @Inject internal constructor(private val useCase: BnplUseCases) : PaymentBaseViewModel() {
    private val _eligibilityResponse = MutableLiveData<BaseCheckEligibilityModel>()
    val eligibilityResponse: MutableLiveData<BaseCheckEligibilityModel> = _eligibilityResponse

    private val _result = MutableLiveData<BasePaymentModel<CheckEligibilityModel?>?>()
    val result: MutableLiveData<BasePaymentModel<CheckEligibilityModel?>?> = _result


    private val _buttonEnabled = MutableLiveData(true)
    @JvmField
    val mutableEnabled: MutableLiveData<Boolean> = _buttonEnabled


    private val _mutableBridge = MutableLiveData(JavascriptBridge())
    @JvmField
    val mutableBridge: MutableLiveData<JavascriptBridge> = _mutableBridge


    private val _checkState = MutableLiveData<CheckState>()
    val checkState: MutableLiveData<CheckState> = _checkState

    /** Answers of the unlink call (BasePaymentModel; data == true when Simpl was unlinked). */
    val unlinkSimplResult = MutableLiveData<Any>()

    internal val useCases: BnplUseCases
        get() = useCase

    /**
     * Asks Simpl whether the user can pay [amount]; the answer (BaseCheckEligibilityModel, also for
     * a refusal) goes to eligibilityResponse. isRelink is carried into the answer as its isFromSaved
     * flag.
     */
    fun checkEligibility(amount: String, phone: String?, email: String?, isRelink: Boolean): Job =
        collectData(CheckEligibilityFlow(useCase.checkEligibility, amount, phone ?: "", email ?: "", isRelink).create(), _eligibilityResponse, showState = true)

    /**
     * Relinks the Simpl account after the user confirmed; the answer (BasePaymentModel of
     * CheckEligibilityModel, with Simpl's linking page) goes to result.
     */
    fun relink(amount: String, phone: String?, email: String?): Job =
        collectData(FetchPaymentFlow(useCase.fetchPayment, amount, phone ?: "", email ?: "").create(), _result, showState = true)

    fun unlinkSimpl(phone: String?): Job =
        collectData(FetchOptionsFlow(useCase.fetchOptions, phone ?: "").create(), unlinkSimplResult)

    /**
     * There is no replay or buffer, so a result emitted while nothing is collecting is dropped.
     */
    private val _simplStateFlow = MutableSharedFlow<Boolean>()
    val simplStateEvents = _simplStateFlow


    /**
     * Page script calls TransactionComplete by that exact name, so renaming the method breaks the
     * bridge.
     */
    inner class JavascriptBridge {
        /**
         *
         * @param bridgeResponse "true" when the transaction succeeded, any other value otherwise.
         */
        @JavascriptInterface
        fun TransactionComplete(bridgeResponse: String) {
            // WebView runs interface methods off the main thread. Launching in viewModelScope lets
            // emit, a suspend call, run in a coroutine.
            viewModelScope.launch {
                // The match is exact and case-sensitive: "True" or an empty string counts as
                // failure.
                if (bridgeResponse == "true") {
                    _simplStateFlow.emit(true)
                } else {
                    _simplStateFlow.emit(false)
                }
            }
        }

    }


}
