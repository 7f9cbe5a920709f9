package com.fsn.payments.expressCheckout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Carries the express checkout's outcome (PaymentEvent) from its screens to the host (the cart). */
@HiltViewModel
class ECCallbackSharedViewModel @Inject constructor() : ViewModel() {
    // Each outcome reaches the host once: an observer attached later (the cart's view made again) does not get it again.
    private val _paymentEvent = object : MutableLiveData<PaymentEvent>() {
        private var pending = false
        override fun setValue(value: PaymentEvent?) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in PaymentEvent>) {
            super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }
        }
    }
    val paymentEvent: LiveData<PaymentEvent> = _paymentEvent

    fun sendEvent(event: PaymentEvent) {
        _paymentEvent.value = event
    }
}
