/*
 * Collects payment status results and routes them to the view model. Success and Failure both post
 * a Triple of the data, the order request and the dismiss event to paymentResult. Error turns the
 * exception into a LOADING_FAILED state instead.
 */
package com.fsn.payments.payment_failure

import com.fsn.networking.model.ApiError
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PaymentResultCollector(
    private val viewModel: PaymentFailureViewModel,
    private val request: CreateOrderRequest?,
    private val dismissEvent: DismissEventClass,
    private val flaggedFailure: Ref.BooleanRef,
) : FlowCollector<PaymentResource<BasePaymentModel<*>>> {
    override suspend fun emit(result: PaymentResource<BasePaymentModel<*>>) {
        when (result) {
            is PaymentResource.Success<*> -> {
                viewModel.paymentResult.postValue(Triple(result.data, request, dismissEvent))
            }

            is PaymentResource.Failure<*> -> {
                // The flag is set before posting, so a later catch in PaymentStatusPoller sees the
                // failure and lets the loader hide.
                flaggedFailure.element = true
                viewModel.paymentResult.postValue(Triple(result.data, request, dismissEvent))
            }

            is PaymentResource.Error -> {
                // Errors post no result; only the loading state reports them.
                val failed = PaymentLoadingState.LOADING_FAILED.withError(ApiError(result.exception))
                PaymentFailureViewModel.emitLoadingState(viewModel, failed)
            }
        }
    }
}
