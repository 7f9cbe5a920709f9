/*
 * Receives the CVV after it has been entered and judged valid.
 */
package com.evleno.card_payments_proxy.model

interface CvvEntryListener {
    fun onValidCvvEntered(cvv: String)
}
