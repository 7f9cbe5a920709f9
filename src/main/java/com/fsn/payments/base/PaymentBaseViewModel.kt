/*
 * Gives payment view models one way to collect a flow into LiveData on viewModelScope. collectData
 * wraps the flow in ResourceFlow, which casts each value to PaymentResource. Success and Failure
 * data go to the caller's LiveData, and Error becomes a LOADING_FAILED state that carries the
 * exception. The loader flag and loadingPaymentState are set when collection starts and reset when
 * it ends, and setState decides which state changes are published.
 */
package com.fsn.payments.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fsn.networking.model.ApiError
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.viewmodel.model.PaymentLoadingState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

open class PaymentBaseViewModel : ViewModel() {

    class ResourceFlow<T>(private val source: Flow<T>) : Flow<PaymentResource<Any>> {
        override suspend fun collect(collector: FlowCollector<PaymentResource<Any>>) {
            source.collect(ResourceCollector<T>(collector))
        }
    }

    @JvmField
    val loadingProgressStatus = MutableLiveData(false)

    @JvmField
    val loadingPaymentState = MutableLiveData<PaymentLoadingState>()

    /**
     * The casts to U are unchecked, so a LiveData of the wrong type fails only when an observer
     * reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, U> collectData(flow: Flow<T>, mutableData: MutableLiveData<U>, showLoader: Boolean = false, showState: Boolean = false): Job {
        val jobHolder = JobHolder<T>()
        val job = ResourceFlow(flow)
            .onEach {
                when (it) {
                    is PaymentResource.Success -> {
                        val result = it.data as U
                        mutableData.value = result
                    }
                    is PaymentResource.Failure -> {
                        val result = it.data as U
                        mutableData.value = result
                    }
                    is PaymentResource.Error -> {
                        val state = PaymentLoadingState.LOADING_FAILED.withError(ApiError(it.exception))
                        setState(showState, state)
                    }
                }
            }
            .onStart {
                // The loader shows only when showLoader is true, and onCompletion clears it
                // whether the flow ends normally, fails or is cancelled.
                loadingProgressStatus.value = showLoader
                setState(showState, PaymentLoadingState.LOADING)
            }
            .onCompletion {
                loadingProgressStatus.value = false
                setState(showState, PaymentLoadingState.LOADING_COMPLETED)
            }
            .launchIn(viewModelScope)
        jobHolder.job = job
        return job
    }

    fun setState(showState: Boolean, state: PaymentLoadingState) {
        // A call with showState false writes nothing, and a state equal to the current one is
        // dropped, so observers get no repeated state.
        if (showState && state != loadingPaymentState.value) {
            loadingPaymentState.value = state
        }
    }
}
