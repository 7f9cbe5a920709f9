/*
 * Holds the parsed user details: three balances, the nested user and two flags. The balances here
 * and those inside VaultUser are separate parsed values, and nothing in this class keeps them
 * equal.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultUserDetailsDTO {
    @Expose
    @SerializedName("rewardBalance")
    public double rewardBalance;

    @Expose
    @SerializedName("totalBalance")
    public double totalBalance;

    @Expose
    @SerializedName("user")
    public VaultUser user;

    @Expose
    @SerializedName("walletBalance")
    public double walletBalance;

    /**
     * This is the only field with a setter, so code can overwrite the parsed value after
     * deserialization.
     */
    @Expose
    @SerializedName("verificationRequired")
    public boolean verificationRequired;

    @Expose
    @SerializedName("scwalletEnabled")
    public boolean scWalletEnabled;

    public double getRewardBalance() {
        return rewardBalance;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public VaultUser getUser() {
        return user;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public boolean isVerificationRequired() {
        return verificationRequired;
    }

    public void setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

    public boolean isScWalletEnabled() {
        return scWalletEnabled;
    }
}
