package `in`.pellalor.pgwrapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.domain.usecase.FingerprintUseCaseDependencies
import `in`.pellalor.pgwrapper.domain.usecase.InitiatePaymentUseCaseDependencies
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Card fingerprint and S2S payment initiation for the card views of one activity. The results are
 * handled by EducationFlowCollector (cases 6 and 7), which posts into the LiveData below and
 * retries a failed fingerprint while attemptCount is below 3.
 */
@HiltViewModel
internal class CardViewModel @Inject constructor(
    val fingerprintUseCase: FingerprintUseCaseDependencies,
    val initiatePaymentUseCase: InitiatePaymentUseCaseDependencies
) : ViewModel() {

    /** The card fingerprint of the last number; "" when none could be had. */
    val fingerprintState = MutableLiveData<String>()
    val fingerprintStateLive = fingerprintState

    /** An initiated payment: the card's token reference id ("" for a new card) with the answer. */
    val paymentState = MutableLiveData<Pair<String, CardInitiatePaymentResponse>>()
    val paymentStateLive = paymentState

    private val _paymentResult = MutableLiveData<Quintuple<String, String, String, String, String>>()
    val paymentResultLive = _paymentResult

    /**
     * Incremented for each fingerprint request; no new request starts once it reaches 3, and
     * EducationFlowCollector clears it when it gives up.
     */
    var attemptCount = 0

    var fingerprintJob: Job? = null

    companion object {

        val ignoredStatusCodes = listOf("0007", "0006")
    }

    /**
     * Only Failure and Error post a result (deviceId, status code, message, requestId, fpDomain);
     * all other cases are ignored.
     */
    fun handleFingerprintResult(
        result: CardResource<*>?,
        deviceId: String,
        requestId: String,
        fpDomain: String
    ) {
        when (result) {
            is CardResource.Failure -> {
                val data = result.data as BasePaymentCardModel<*>
                _paymentResult.postValue(Quintuple(deviceId, data.statusCode, data.message, requestId, fpDomain))
            }
            is CardResource.Error -> {
                // Error has no status code, so a blank code is paired with a generic message.
                _paymentResult.postValue(Quintuple(deviceId, "", "Something went wrong please try again after sometime.", requestId, fpDomain))
            }
            else -> {
            }
        }
    }

    fun initiatePayment(cardNumber: String) {
        // Empty card numbers are dropped without any result, and so is a fourth attempt.
        if (cardNumber.isNotEmpty() && attemptCount < 3) {
            fetchCardFingerprint(cardNumber)
        }
    }

    fun fetchCardFingerprint(cardNumber: String) {
        attemptCount += 1
        // Overwrites the stored Job without cancelling it; a retry cancels it first.
        fingerprintJob = viewModelScope.launch {
            CardFingerprintCoroutine(this@CardViewModel, cardNumber).run()
        }
    }

    fun initiateCardPayment(request: CardInitiatePaymentRequest) {
        viewModelScope.launch {
            InitiateCardPaymentCoroutine(this@CardViewModel, request).run()
        }
    }
}
