/*
 * Models the seven payment options that can be recommended, as a sealed hierarchy of data classes.
 * Each option carries its own display and payment fields. Amount fields default to 0.0 when not
 * given. Fields declared var, such as ruleKey, can be changed after the option is built.
 */
package com.fsn.payments.expressCheckout.quickPay.data

/**
 * Because the class is sealed, a when over it can cover all seven subclasses without an else
 * branch.
 */
sealed class RecommendedPaymentOption {
    /**
     * Since this is a data class, equals and hashCode include the var fields, so setting cvv or
     * ruleKey changes equality.
     */
    data class Card(
        val cardType: CardType,
        val cardNo: String,
        var cvvRequired: Boolean,
        val cardImageUrl: String,
        val bestOfferAppliedAmount: Double = 0.0,
        val storedCardToken: String,
        val paymentGateway: String,
        val cardNetworkType: String,
        val cardName: String,
        val walletAmount: Double = 0.0,
        var cvv: Int?,
        var ruleKey: String?,
        var expiryMonth: String?,
        var expiryYear: String?,
        var offerKeys: List<String>?,
        var type: String?,
        var name: String?,
        var cardBin: String?,
        var issuerBankIconUrl: String?,
        var networkTypeIconUrl: String?,
        var mode: String?,
        var last4: String?
    ) : RecommendedPaymentOption()

    /**
     * Unlike the other options, EMI has no ruleKey or offer amount.
     */
    data class EMI(
        val availableBalance: Double,
        val walletAmount: Double = 0.0,
    ) : RecommendedPaymentOption()

    /**
     * walletImage is an Int, while other options use URL strings for images.
     */
    data class Wallet(
        val walletName: String,
        val walletImage: Int,
        val availableBalance: Double = 0.0,
        val bestOfferAppliedAmount: Double = 0.0,
        var ruleKey: String?
    ) : RecommendedPaymentOption()

    data class CashOnDelivery(
        var additionalHandlingCharges: Double = 0.0,
        val walletAmount: Double = 0.0
    ) : RecommendedPaymentOption()

    /**
     * discountMessage is the only defaulted String field.
     */
    data class Upi(
        val upiName: String,
        val upiID: String?,
        val upiImageUrl: String,
        val walletAmount: Double = 0.0,
        val discountMessage: String = "",
        val bestOfferAppliedAmount: Double = 0.0,
        var ruleKey: String?
    ) : RecommendedPaymentOption()

    data class UpiIntent(
        val vpaName: String,
        val upiID: String?,
        val upiImageUrl: String,
        val walletAmount: Double = 0.0,
        val bestOfferAppliedAmount: Double = 0.0,
        var ruleKey: String?
    ) : RecommendedPaymentOption()

    data class NetBanking(
        val bankCode: String,
        val bankName: String,
        val walletAmount: Double = 0.0,
        val bestOfferAppliedAmount: Double = 0.0,
        var ruleKey: String?
    ) : RecommendedPaymentOption()
}
