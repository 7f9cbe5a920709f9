/*
 * Turns CVV-screen intents into observable states. triggerIntent queues each intent on an
 * unbounded channel, and a coroutine started at construction drains that channel in
 * viewModelScope. Each SubmitCardDetails is posted to responseState as OnSuccess with the entered
 * CVV, and observeState exposes that same LiveData.
 */
package com.fsn.payments.expressCheckout.cvv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCaseHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnterCvvViewModel @Inject constructor(
    private val useCaseHandler: ExpressCheckoutUseCaseHandler
): ViewModel() {

    /**
     * With UNLIMITED capacity, send never suspends for lack of buffer room.
     */
    private val intentChannel = Channel<ExpressCvvIntent>(Channel.UNLIMITED)
    internal val responseState = MutableLiveData<ExpressCvvState>()

    suspend fun triggerIntent(intent: ExpressCvvIntent) {
        intentChannel.send(intent)
    }

    init {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            intentChannel.consumeAsFlow()
                .collect {
                    when(it) {
                        is ExpressCvvIntent.SubmitCardDetails -> {
                            // If several values are posted before the main thread runs, observers
                            // see only the last one.
                            responseState.postValue(ExpressCvvState.OnSuccess(it.cardCVV))
                        }
                    }
                }
        }
    }


    fun observeState(): LiveData<ExpressCvvState> {
        return responseState
    }
}
