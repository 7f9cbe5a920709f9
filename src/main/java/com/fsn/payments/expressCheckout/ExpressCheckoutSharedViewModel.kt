/*
 * Each on... method wraps its value in a new Event and sets it on the matching LiveData. Two
 * identical calls therefore still count as two changes. setValue must run on the main thread, so
 * these calls must too.
 */
package com.fsn.payments.expressCheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.utils.Event

/** Events from the express checkout sheet to the screen it shows (each delivered once). */
class ExpressCheckoutSharedViewModel : ViewModel() {
    val crossIconClicked = MutableLiveData<Event<Unit>>()
    val checkOrderStatus = MutableLiveData<Event<Unit>>()
    /**
     * A null OrderResponse is still posted as an event, so observers must handle null.
     */
    val handleOrderResponse = MutableLiveData<Event<OrderResponse?>>()

    fun onCrossIconClicked() {
        crossIconClicked.value = Event(Unit)
    }

    fun onCheckOrderStatus() {
        checkOrderStatus.value = Event(Unit)
    }

    fun onHandleOrderResponse(orderResponse: OrderResponse?) {
        handleOrderResponse.value = Event(orderResponse)
    }
}
