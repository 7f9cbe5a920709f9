/*
 * Handles each result of a payment status check that the status timer starts on a tick; the timer
 * passes its finished flag as stoppedFlag and its tick flag as timerDoneFlag, so all three refs
 * are shared with it. Every branch sets timerDoneFlag back to true, which lets the next tick send
 * another request. A non-pending result, while stoppedFlag is false, reports to the view model,
 * cancels its countDownTimer and sets stoppedFlag; once stoppedFlag is set, later non-pending
 * results only reset the flags.
 */
package com.fsn.payments.payment_failure

import com.fsn.networking.model.ApiError
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class PaymentResourceCollector(
    private val stoppedFlag: Ref.BooleanRef,
    private val viewModel: PaymentFailureViewModel,
    private val resultHolder: Ref.ObjectRef<BasePaymentModel<*>?>,
    private val timerDoneFlag: Ref.BooleanRef,
) : FlowCollector<PaymentResource<BasePaymentModel<*>>> {

    override suspend fun emit(value: PaymentResource<BasePaymentModel<*>>) {
        handleResource(value)
    }

    suspend fun handleResource(resource: PaymentResource<BasePaymentModel<*>>) {
        when (resource) {
            is PaymentResource.Success<*> -> {
                // The casts assume the success payload is a BasePaymentModel whose data is an
                // OrderResponse or null; a null order gives a null status, which falls through to
                // the non-pending branches.
                val basePaymentModel = resource.data as BasePaymentModel<*>
                val orderResponse = basePaymentModel.data as OrderResponse?
                val status = orderResponse?.masterPaymentStatus
                // A pending payment is remembered and polling goes on
                if (status != null && status == MasterPaymentStatus.PENDING.status) {
                    // Kept so that, if the countdown ends without a final status, onFinish in the
                    // timer can start the offer rollback with this model.
                    resultHolder.element = basePaymentModel
                    timerDoneFlag.element = true
                } else if (stoppedFlag.element) {
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                } else {
                    // A final, non-pending status is posted with false, unlike the rollback path,
                    // which posts true.
                    viewModel.pendingState.postValue(Pair(basePaymentModel, false))
                    PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING_COMPLETED)
                    viewModel.countDownTimer?.cancel()
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                }
            }

            is PaymentResource.Failure<*> -> {
                if (!stoppedFlag.element) {
                    // The failure payload is cast to BasePaymentModel and posted the same way as a
                    // final success.
                    viewModel.pendingState.postValue(Pair(resource.data as BasePaymentModel<*>, false))
                    PaymentFailureViewModel.emitLoadingState(viewModel, PaymentLoadingState.LOADING_COMPLETED)
                    viewModel.countDownTimer?.cancel()
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                } else {
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                }
            }

            is PaymentResource.Error -> {
                if (!stoppedFlag.element) {
                    PaymentFailureViewModel.emitLoadingState(
                        viewModel,
                        PaymentLoadingState.LOADING_FAILED.withError(ApiError(resource.exception))
                    )
                    // Clearing the held model leaves onFinish nothing to roll back, even if an
                    // earlier pending result was stored.
                    resultHolder.element = null
                    viewModel.countDownTimer?.cancel()
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                } else {
                    stoppedFlag.element = true
                    timerDoneFlag.element = true
                }
            }

            else -> timerDoneFlag.element = true
        }
    }
}
