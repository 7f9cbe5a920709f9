/*
 * Wraps a library OnErrorData so it can be handed on as a PaymentError, forwarding each of the
 * four getters unchanged to the wrapped object.
 */
package com.evleno.card_payments_proxy.utils

import com.evleno.card_payments_proxy.model.PaymentError
import `in`.pellalor.pgwrapper.model.OnErrorData

class OnErrorDataAdapter(private val onErrorData: OnErrorData) : PaymentError {
    override fun errorCode(): String = onErrorData.errorCode()

    override fun errorMsg(): String = onErrorData.errorMsg()

    override fun errorTitle(): String = onErrorData.errorTitle()

    override fun stringRequest(): String = onErrorData.stringRequest()
}
