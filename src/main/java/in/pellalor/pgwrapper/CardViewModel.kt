package `in`.pellalor.pgwrapper

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.usecase.FingerprintUseCaseDependencies
import `in`.pellalor.pgwrapper.domain.usecase.InitiatePaymentUseCaseDependencies
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
internal class CardViewModel @Inject constructor(
    private val cardFingerprintUseCase: FingerprintUseCaseDependencies,
    private val cardInitiatePaymentUseCase: InitiatePaymentUseCaseDependencies
) : ViewModel() {

    private val _fingerprintState = MutableLiveData<Quadruple<String, String, String, String>>()
    val fingerprintStateLive = _fingerprintState

    private val _paymentState = MutableLiveData<Quadruple<Int, Intent?, String, Int>>()
    val paymentStateLive = _paymentState

    private val _paymentResult = MutableLiveData<Quintuple<String, String, String, String, String>>()
    val paymentResultLive = _paymentResult

    /**
     * Incremented for each accepted request; initiatePayment refuses once it reaches 3.
     */
    private var attemptCount = 0

    private var fingerprintJob: Job? = null

    companion object {

        val ignoredStatusCodes = listOf("0007", "0006")

        fun handleFingerprintResult(
            viewModel: CardViewModel,
            result: CardResource<BasePaymentCardModel>,
            deviceId: String,
            requestId: String,
            fpDomain: String
        ) {
            // Only Failure and Error post a result; all other cases are ignored.
            when (result) {
                is CardResource.Failure -> {
                    viewModel._paymentResult.postValue(
                        Quintuple(
                            deviceId,
                            result.data.statusCode,
                            result.data.message,
                            requestId,
                            fpDomain
                        )
                    )
                }
                is CardResource.Error -> {
                    // Error has no status code, so a blank code is paired with a generic message.
                    viewModel._paymentResult.postValue(Quintuple(deviceId, "", "Something went wrong please try again after sometime.", requestId, fpDomain))
                }
                else -> {
                }
            }
        }
    }

    fun initiatePayment(cardNumber: String) {
        // Empty card numbers are dropped without any result. With attemptCount at 3, a fourth call
        // fails 3 < 3 and is dropped too.
        if (cardNumber.isNotEmpty() && attemptCount < 3) {
            attemptCount += 1
            // Overwrites the stored Job without cancelling it, so an earlier job keeps running.
            fingerprintJob = viewModelScope.launch {
                cardFingerprintCoroutine(cardNumber)
            }
        }
    }
}
