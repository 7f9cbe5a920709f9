/*
 * Defines the states EnterCvvViewModel exposes: OnSuccess carries the CVV, and OnError carries no
 * data.
 */
package com.fsn.payments.expressCheckout.cvv

sealed class ExpressCvvState {

    data class OnSuccess(val cvv: String): ExpressCvvState()

    object OnError: ExpressCvvState()
}
