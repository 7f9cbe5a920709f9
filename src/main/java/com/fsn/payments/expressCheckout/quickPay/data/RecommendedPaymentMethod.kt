/*
 * Holds the with-wallet and without-wallet payment variants, each defaulting to an empty instance
 * when the JSON omits it.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

data class RecommendedPaymentMethod(
    @SerializedName("withWallet") var withWallet: WithWallet? = WithWallet(),
    @SerializedName("withoutWallet") var withoutWallet: WithoutWallet? = WithoutWallet()
)
