/*
 * Holds one icon string per payment mode, keyed by short mode codes in the JSON;
 * getPaymentMethodIcon picks one by code.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodIcons {
    @SerializedName("cc")
    @Expose
    private String cardIcon;

    @SerializedName("cod")
    @Expose
    private String codIcon;

    @SerializedName("emi")
    @Expose
    private String emiIcon;

    @SerializedName("gift")
    @Expose
    private String giftCardIcon;

    @SerializedName("nb")
    @Expose
    private String netBankingIcon;

    @SerializedName("nykaa_wallet")
    @Expose
    private String nykaaWalletIcon;

    @SerializedName("paytm_auto_debit")
    @Expose
    private String paytmAutoDebitIcon;

    @SerializedName("prepaid")
    @Expose
    private String prepaidIcon;

    @SerializedName("upi")
    @Expose
    private String upiIcon;

    @SerializedName("wallets")
    @Expose
    private String walletsIcon;

    @SerializedName("zest_money")
    @Expose
    private String zestMoneyIcon;

    /**
     * The key nykaa_wallet_cash is separate from nykaa_wallet, and each has its own field and
     * case.
     */
    @SerializedName("nykaa_wallet_cash")
    @Expose
    private String walletCashIcon;

    /**
     * Reads from the passed-in paymentMethodIcons, not from this, so the receiver's own fields
     * play no part. paymentMode must match a case exactly, in lowercase; for example "dc" falls
     * through to the "cc" case and returns cardIcon. An unknown mode returns "", while a known
     * mode whose key was absent returns null, so callers must handle both. A null paymentMode
     * throws NullPointerException at the switch, and a null paymentMethodIcons throws on any
     * matched case.
     */
    public String getPaymentMethodIcon(PaymentMethodIcons paymentMethodIcons, String paymentMode) {
        switch (paymentMode) {
            case "upi":
                return paymentMethodIcons.upiIcon;
            case "cc":
            case "dc":
                return paymentMethodIcons.cardIcon;
            case "nb":
                return paymentMethodIcons.netBankingIcon;
            case "cod":
                return paymentMethodIcons.codIcon;
            case "wallets":
                return paymentMethodIcons.walletsIcon;
            case "emi":
                return paymentMethodIcons.emiIcon;
            case "gift":
                return paymentMethodIcons.giftCardIcon;
            case "zest_money":
                return paymentMethodIcons.zestMoneyIcon;
            case "paytm_auto_debit":
                return paymentMethodIcons.paytmAutoDebitIcon;
            case "nykaa_wallet_cash":
                return paymentMethodIcons.walletCashIcon;
            case "prepaid":
                return paymentMethodIcons.prepaidIcon;
            case "nykaa_wallet":
                return paymentMethodIcons.nykaaWalletIcon;
            default:
                return "";
        }
    }
}
