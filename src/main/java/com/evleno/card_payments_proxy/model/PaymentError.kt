/*
 * Error description exposing a title, message, code and request string, each of which may be null.
 */
package com.evleno.card_payments_proxy.model

interface PaymentError {
    fun errorTitle(): String?
    fun errorMsg(): String?
    fun errorCode(): String?
    fun stringRequest(): String?
}
