/*
 * Holds one display title per payment mode, keyed by the same short codes as PaymentMethodIcons
 * plus cred; getPaymentMethodTitle picks one by code.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodNames {
    @SerializedName("cc")
    @Expose
    private String cardTitle;

    @SerializedName("cod")
    @Expose
    private String codTitle;

    @SerializedName("emi")
    @Expose
    private String emiTitle;

    @SerializedName("gift")
    @Expose
    private String giftCardTitle;

    @SerializedName("nb")
    @Expose
    private String netBankingTitle;

    @SerializedName("nykaa_wallet")
    @Expose
    private String nykaaWalletTitle;

    @SerializedName("paytm_auto_debit")
    @Expose
    private String paytmAutoDebitTitle;

    @SerializedName("prepaid")
    @Expose
    private String prepaidTitle;

    /**
     * Only this class maps cred; PaymentMethodIcons has no cred case, so that mode gets a title
     * here but an empty icon there.
     */
    @SerializedName("cred")
    @Expose
    private String credPayTitle;

    @SerializedName("upi")
    @Expose
    private String upiTitle;

    @SerializedName("wallets")
    @Expose
    private String walletsTitle;

    @SerializedName("zest_money")
    @Expose
    private String zestMoneyTitle;

    @SerializedName("nykaa_wallet_cash")
    @Expose
    private String walletCashTitle;

    /**
     * Works like the icon lookup: it reads the argument, not this, and "cc" and "dc" both give
     * cardTitle. Unknown codes give "", known codes with an absent key give null, and a null
     * paymentMode throws NullPointerException at the switch. Adding a mode needs both a field with
     * its key and a case here.
     */
    public String getPaymentMethodTitle(PaymentMethodNames paymentMethodNames, String paymentMode) {
        switch (paymentMode) {
            case "upi":
                return paymentMethodNames.upiTitle;
            case "cc":
            case "dc":
                return paymentMethodNames.cardTitle;
            case "nb":
                return paymentMethodNames.netBankingTitle;
            case "cod":
                return paymentMethodNames.codTitle;
            case "wallets":
                return paymentMethodNames.walletsTitle;
            case "emi":
                return paymentMethodNames.emiTitle;
            case "gift":
                return paymentMethodNames.giftCardTitle;
            case "zest_money":
                return paymentMethodNames.zestMoneyTitle;
            case "paytm_auto_debit":
                return paymentMethodNames.paytmAutoDebitTitle;
            case "nykaa_wallet_cash":
                return paymentMethodNames.walletCashTitle;
            case "prepaid":
                return paymentMethodNames.prepaidTitle;
            case "cred":
                return paymentMethodNames.credPayTitle;
            case "nykaa_wallet":
                return paymentMethodNames.nykaaWalletTitle;
            default:
                return "";
        }
    }
}
