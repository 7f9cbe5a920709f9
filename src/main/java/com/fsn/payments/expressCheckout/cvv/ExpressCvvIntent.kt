/*
 * Defines the intents sent to EnterCvvViewModel; SubmitCardDetails carries the entered CVV string.
 */
package com.fsn.payments.expressCheckout.cvv

sealed class ExpressCvvIntent {

    data class SubmitCardDetails(
        val cardCVV: String
    ): ExpressCvvIntent()
}
