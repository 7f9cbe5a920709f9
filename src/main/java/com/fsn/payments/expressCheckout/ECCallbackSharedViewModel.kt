package com.fsn.payments.expressCheckout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Carries the express checkout's outcome (PaymentEvent) from its screens to the host (the cart). */
@HiltViewModel
class ECCallbackSharedViewModel @Inject constructor() : ViewModel() {
    private val _paymentEvent = MutableLiveData<PaymentEvent>()
    val paymentEvent: LiveData<PaymentEvent> = _paymentEvent

    fun sendEvent(event: PaymentEvent) {
        _paymentEvent.value = event
    }
}
