package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

/**
 * The amounts of an express checkout. totalFinalAmount is what is paid: the amount without wallet,
 * less the wallet balance while the wallet is applied.
 */
data class ExpressCheckoutAmount(
    @SerializedName("totalFinalAmount") var totalFinalAmount: Double = 0.0,
    @SerializedName("totalAmountWithoutWallet") var totalAmountWithoutWallet: Double = 0.0,
    @SerializedName("totalAmountWithoutDiscounts") var totalAmountWithoutDiscounts: Double = 0.0,
    @SerializedName("totalSavings") var totalSavings: Double = 0.0,
    @SerializedName("orderRewardPoints") var orderRewardPoints: Double = 0.0
)
