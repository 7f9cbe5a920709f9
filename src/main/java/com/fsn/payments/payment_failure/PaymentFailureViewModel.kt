/*
 * Hilt view model behind the payment failure flow. It submits a new order through
 * PaymentFailureUseCase, checks payment status once on request, and starts a countdown timer for
 * an order. The helper coroutine classes in this package do the work and report back through its
 * LiveData fields. They change the loading state through emitLoadingState, which switches to the
 * main dispatcher.
 */
package com.fsn.payments.payment_failure

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.payment_failure.usercase.OfferRollbackUseCase
import com.fsn.payments.payment_failure.usercase.PaymentFailureUseCase
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PaymentFailureViewModel @Inject constructor(
    val paymentFailureUseCase: PaymentFailureUseCase,
    val offerRollbackUseCase: OfferRollbackUseCase,
) : PaymentBaseViewModel() {

    /**
     * Set by startOrderCountdown to the started PaymentStatusTimer; it stays null until the first
     * countdown.
     */
    var countDownTimer: CountDownTimer? = null

    private val _loadingState = MutableLiveData<PaymentLoadingState>()
    val loadingState = _loadingState

    private val _errorMessage = MutableLiveData<BasePaymentModel<*>>()
    val errorMessage = _errorMessage

    /**
     * Holds payment data with a flag. OfferRollbackStatusCoroutine posts false as the flag.
     */
    private val _pendingState = MutableLiveData<Pair<BasePaymentModel<*>, Boolean>>()
    val pendingState = _pendingState

    /**
     * Typed Any because PaymentResultCollector posts a Triple of response data, order request and
     * dismiss event.
     */
    private val _paymentResult = MutableLiveData<Any>()
    val paymentResult = _paymentResult

    /**
     * The countdown runs for seconds * 1000 ms, so 30 gives 30000 ms. The refs below are created
     * on each call and are shared only with that timer.
     */
    fun startOrderCountdown(seconds: Int, orderId: String, paymentMode: String) {
        // Shared state handed to the countdown timer
        val paymentModelRef = Ref.ObjectRef<BasePaymentModel<*>?>()
        val isProcessedRef = Ref.BooleanRef()
        val showProgressRef = Ref.BooleanRef()

        showProgressRef.element = true

        // Shows the loader as the countdown begins.
        viewModelScope.launch {
            ReshowLoadingCoroutine(this@PaymentFailureViewModel).invoke()
        }

        countDownTimer = PaymentStatusTimer(
            showProgressRef,
            this,
            orderId,
            isProcessedRef,
            paymentModelRef,
            paymentMode,
            seconds * 1000L
        ).start()
    }

    /**
     * Checks the order's payment status once; the answer goes to paymentResult together with the
     * order request and the event that closed the sheet. isFlowControlThrottle lets the loader hide
     * after an earlier failure.
     */
    fun fetchPaymentStatus(
        requestModel: PaymentStatusRequest,
        isFlowControlThrottle: Boolean,
        createOrderRequest: CreateOrderRequest?,
        dismissEvent: DismissEventClass
    ) {
        viewModelScope.launch {
            // A fresh failure flag is made for each call, so one status check's failure never
            // affects another's.
            PaymentStatusPoller(
                this@PaymentFailureViewModel,
                requestModel,
                isFlowControlThrottle,
                Ref.BooleanRef(),
                createOrderRequest,
                dismissEvent
            ).invoke()
        }
    }

    fun submitPaymentRequest(
        request: CreateOrderRequest,
        isOTPOnCallEnabled: Boolean,
        isNewCartEnabled: Boolean,
        email: String
    ) {
        // The email is set only when new cart and OTP-on-call are both on and the email is
        // non-empty. Without new cart, the request is sent unchanged.
        if (isNewCartEnabled) {
            request.enableNewCart = "true"
            if (isOTPOnCallEnabled) {
                if (email.isNotEmpty()) {
                    request.customerEmail = email
                }
            }
        }
        // The use case's result and _loadingState are handed to collectData from the base class,
        // with showState set to true.
        collectData(
            paymentFailureUseCase.invoke(request),
            _loadingState,
            showState = true
        )
    }

    companion object {
        /**
         * Applies the given loading state to the view model on the main dispatcher.
         *
         * @param viewModel the PaymentFailureViewModel to which the state update applies.
         * @param loadingState the new PaymentLoadingState value.
         */
        suspend fun emitLoadingState(
            viewModel: PaymentFailureViewModel,
            loadingState: PaymentLoadingState
        ) {
            withContext(Dispatchers.Main) {
                ViewStateUpdater(viewModel, true, loadingState).invoke()
            }
        }
    }
}
