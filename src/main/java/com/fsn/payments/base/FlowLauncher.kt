/*
 * Runs a suspending call that returns a payment model and turns the outcome into a cold flow of
 * one PaymentResource. A model whose success flag is true becomes Success, any other model becomes
 * Failure, and any exception thrown by the call becomes Error. The call runs on the Default
 * dispatcher.
 */
package com.fsn.payments.base

import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class FlowLauncher {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    fun buildFlow(block: suspend () -> BasePaymentModel<*>?): Flow<PaymentResource<BasePaymentModel<*>>> = flow<PaymentResource<BasePaymentModel<*>>> {
        try {
            // A missing body fails here and is emitted as Error.
            val model = block()!!
            if (model.success) {
                emit(PaymentResource.Success(model))
            } else {
                emit(PaymentResource.Failure(model))
            }
        } catch (e: Exception) {
            emit(PaymentResource.Error(e))
        }
    }.flowOn(dispatcher)
}
