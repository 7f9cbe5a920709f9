package com.fsn.payments.model

/**
 * One wallet shown by WalletPaymentWidget. A negative walletBalance means the balance is not known
 * yet (still loading).
 */
class WalletOptions {
    var walletTag: String? = null
    var title: String? = null
    var isSelected: Boolean = false
    var walletBalance: Double = -1.0
    var walletConnected: Boolean = false
}
