/*
 * Mirrors WithWallet for the case without the wallet, with payment details and charges defaulting
 * to empty lists.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

data class WithoutWallet(
    @SerializedName("paymentDetails") var paymentDetails: ArrayList<PaymentDetails>? = ArrayList(),
    @SerializedName("paymentCharges") var paymentCharges: ArrayList<RuleInfo>? = ArrayList()
)
