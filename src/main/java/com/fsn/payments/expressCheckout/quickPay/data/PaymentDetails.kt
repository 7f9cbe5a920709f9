/*
 * Holds one saved or suggested payment option for quick pay, filled by Gson from JSON keys that
 * the @SerializedName annotations map onto properties. Bank, UPI and card fields share one flat
 * model, so a given instance may fill only some of them. Several keys are renamed on the Kotlin
 * side, for example nbCode becomes bankCode and token becomes cardHash.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses. JSON that omits a key therefore leaves its default, such as an empty vpaSuffix list, a
 * fresh RuleInfo or isCvvLessEligible set to false.
 */
data class PaymentDetails(
    @SerializedName("mode") var mode: String? = null,
    @SerializedName("bankName") var bankName: String? = null,
    @SerializedName("nbCode") var bankCode: String? = null,
    @SerializedName("ruleInfo") var ruleInfo: RuleInfo? = RuleInfo(),
    @SerializedName("upiTitle") var upiTitle: String? = null,
    @SerializedName("vpaSuffix") var vpaSuffix: ArrayList<String> = arrayListOf(),
    @SerializedName("vpa") var vpa: String? = null,
    @SerializedName("upiPackage") var upiPackage: String? = null,
    @SerializedName("iconIntentUrl") var iconIntentUrl: String? = null,
    @SerializedName("iconNotifyUrl") var iconNotifyUrl: String? = null,
    @SerializedName("notifyMessage") var notifyMessage: String? = null,
    @SerializedName("completeIcon") var completeIcon: String? = null,
    @SerializedName("last4") var lastFourDigits: String? = null,
    @SerializedName("networkType") var cardNetworkType: String? = null,
    @SerializedName("cardOwnerName") var cardName: String? = null,
    @SerializedName("token") var cardHash: String? = null,
    @SerializedName("paymentGateway") var paymentGateway: String? = null,
    @SerializedName("cvvLessEligible") var isCvvLessEligible: Boolean = false,
    @SerializedName("expiryMonth") var expiryMonth: String? = null,
    @SerializedName("expiryYear") var expiryYear: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("cardBin") var cardBin: String? = null,
    @SerializedName("offerKeys") var offerKeys: List<String>? = null,
    @SerializedName("issuerBankIconUrl") var issuerBankIconUrl: String? = null,
    @SerializedName("networkTypeIconUrl") var networkTypeIconUrl: String? = null,
    @SerializedName("issuer") var issuer: String? = null,
    @SerializedName("logoUrl") var logoUrl: String? = null
)
