/*
 * Callbacks a BNPL widget uses to report loading, eligibility messages and amount changes.
 */
package com.fsn.payments.bnpl.widget

interface BnplWidgetListener {
    fun showLoading(loading: Boolean, payAmount: Double, mobileNumber: String?)
    fun onMessageReceived(message: String, minAmount: String)
    fun onAmountChanged(amount: Double, mobile: String)

}
