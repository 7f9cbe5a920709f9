/*
 * Holds five parsed message strings, each null when its key is missing. The fields are public, so
 * getters and direct reads return the same value.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultMessages {
    @Expose
    @SerializedName("cash_limit_checkout")
    public String cashLimitCheckout;

    @Expose
    @SerializedName("cash_limit_my_wallet")
    public String cashLimitMyWallet;

    @Expose
    @SerializedName("load_payment_blocked")
    public String loadPaymentBlocked;

    @Expose
    @SerializedName("semi_close_checkout_page_msg")
    public String scCheckoutPageMsg;

    @Expose
    @SerializedName("semi_close_otp_fails_msg")
    public String scOtpFailMsg;

    public String getCashLimitCheckout() {
        return cashLimitCheckout;
    }

    public String getCashLimitMyWallet() {
        return cashLimitMyWallet;
    }

    public String getLoadPaymentBlocked() {
        return loadPaymentBlocked;
    }

    public String getScCheckoutPageMsg() {
        return scCheckoutPageMsg;
    }

    public String getScOtpFailMsg() {
        return scOtpFailMsg;
    }
}
