/*
 * Holds a wallet amount, zero unless given, and whether the wallet starts selected.
 */
package com.fsn.payments.expressCheckout.quickPay.data

data class ExpressCheckoutWallet(val walletAmount: Double=0.0, val byDefaultSelected: Boolean)
