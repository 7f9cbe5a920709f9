/*
 * The selected payment mode. An empty key, the default, means nothing has been chosen yet.
 */
package com.fsn.payments.viewmodel

data class SelectedPaymentMode(
    val paymentMethodKey: String = "",
    val paymentMethodTitle: String = "",
    val appPackage: String = ""
)
