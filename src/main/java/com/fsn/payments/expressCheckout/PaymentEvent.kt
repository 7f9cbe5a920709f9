/*
 * Sealed set of payment events; the object cases are singletons, while RedirectToPostOrder carries
 * order JSON and an id.
 */
package com.fsn.payments.expressCheckout

sealed class PaymentEvent(val source: String = "") {
    data class RedirectToPostOrder(val json: String, val orderId: String) : PaymentEvent()
    object RetryPayment : PaymentEvent()
    object DismissBottomSheet : PaymentEvent()
    object UpdateCart : PaymentEvent()
    /**
     * Only these three subclasses forward a caller's source.
     */
    class ChangeAddress(source: String = "") : PaymentEvent(source)
    class ProceedToFreshPaymentFlow(source: String = "") : PaymentEvent(source)
    class ProceedToOlderFlow(source: String = "") : PaymentEvent(source)
}
