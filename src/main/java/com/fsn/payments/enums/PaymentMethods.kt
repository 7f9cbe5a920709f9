/*
 * Maps the payment method keys the API sends to an entry with a title string resource and an icon
 * drawable. parsePaymentMethodKey turns a raw key into an entry. It ignores case, treats
 * "upi_intent" as UPI and falls back to OTHERS, so a caller gets an entry with resources to show
 * even for an unknown key.
 */
package com.fsn.payments.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fsn.payments.R

/** The payment methods the SDK offers: the API key, a title and an icon for each. */
enum class PaymentMethods(
    val paymentMethodKey: String,
    @StringRes val paymentMethodTitle: Int,
    @DrawableRes val paymentMethodIcon: Int
) {
    /**
     * The key "upi_intent" also resolves to this entry, through the special case in
     * parsePaymentMethodKey.
     */
    UPI("upi", R.string.payment_method_upi, R.drawable.ic_payment_method_upi),
    CARD_CC("cc", R.string.payment_method_credit_card, R.drawable.ic_credit_card_outlined),
    CARD_DC("dc", R.string.payment_method_debit_card, R.drawable.ic_card),
    CRED_PAY("cred", R.string.payment_method_cred_pay, R.drawable.ic_payment_cred_pay),
    NETBANKING("nb", R.string.payment_method_net_banking, R.drawable.ic_bank_placeholder),
    PAYTM_AUTO_DEBIT("paytm_auto_debit", R.string.payment_paytm_wallet_title, R.drawable.ic_payment_method_paytm_wallet),
    WALLET("wallet", R.string.payment_nykaa_wallet, R.drawable.ic_payment_method_nykaa_wallet_revamp),
    /**
     * WALLET ("wallet") and WALLETS ("wallets") are separate keys, and the whole key must match,
     * so neither one resolves to the other.
     */
    WALLETS("wallets", R.string.payment_method_wallets, R.drawable.ic_wallet),
    CASH_ON_DELIVERY("cod", R.string.cash_on_delivery_text, R.drawable.ic_ex_ch_cod),
    EMI("emi", R.string.payment_method_emi, R.drawable.ic_emi),
    ZEST_MONEY("zest_money", R.string.payment_method_zest_money, R.drawable.ic_bnpl_zest),
    GIFTCARD("gift", R.string.payment_method_giftcard, R.drawable.ic_payment_method_gift_card),
    SIMPL("simpl", R.string.payment_method_simpl, R.drawable.ic_simpl),
    /**
     * OTHERS is the fallback for any unmatched key, and the key "others" also resolves to it
     * directly.
     */
    OTHERS("others", R.string.payment_other_payment_options, R.drawable.ic_payment_information);

    /**
     * Example: "CC" gives CARD_CC because case is ignored, "UPI_INTENT" gives UPI, and null or
     * "xyz" gives OTHERS, since equals with a null or unmatched argument is false.
     */
    companion object {
        /** The method with this key (ignoring case); OTHERS for an unknown or null key. */
        @JvmStatic
        fun parsePaymentMethodKey(key: String?): PaymentMethods =
            if ("upi_intent".equals(key, ignoreCase = true)) UPI
            else values().firstOrNull { it.paymentMethodKey.equals(key, ignoreCase = true) } ?: OTHERS
    }
}
