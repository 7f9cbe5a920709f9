/*
 * Contract for a CredPay payment widget: it extends PaymentCallback and adds loading, error and
 * content visibility, binding a payment method with its parameters, expand or collapse, refresh,
 * and a boolean UI state.
 */
package com.fsn.payments.credpay.widget

import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.PaymentCallback

interface CredPayWidgetView<T> : PaymentCallback<T> {
    /**
     * Show Loading
     * */
    fun showLoading()

    fun showError()

    fun hideContent()

    fun hideError()

    fun bindPaymentMethod(payMethodJson: FinalAllPaymentMethod?, paymentParams: PaymentParameters?)

    fun setExpandOrCollapsed(mExpand: Boolean? = false)

    fun refreshPaymentMethods()

    fun setUIState(state: Boolean)
}
