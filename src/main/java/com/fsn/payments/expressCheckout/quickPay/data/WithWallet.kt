/*
 * Holds payment details and payment charges for the with-wallet case, both empty lists unless the
 * JSON fills them.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

data class WithWallet(
    @SerializedName("paymentDetails") var paymentDetails: ArrayList<PaymentDetails>? = ArrayList(),
    @SerializedName("paymentCharges") var paymentCharges: ArrayList<RuleInfo>? = ArrayList()
)
