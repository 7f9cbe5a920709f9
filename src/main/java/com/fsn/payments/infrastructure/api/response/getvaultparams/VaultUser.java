/*
 * Holds one parsed user record: ids, name, status, version, two timestamps and two balances. All
 * fields are public and also have getters, and nothing in the class checks or changes them after
 * parsing.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultUser {
    /**
     * created and updated are longs whose unit this class does not define; both read 0 when their
     * keys are absent.
     */
    @Expose
    @SerializedName("created")
    public long created;

    @Expose
    @SerializedName("customerId")
    public long customerId;

    @Expose
    @SerializedName("deleted")
    public boolean deleted;

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * The balances are doubles, so a missing balance reads 0.0, the same as a real zero balance.
     */
    @Expose
    @SerializedName("rewardBalance")
    public double rewardBalance;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("updated")
    public long updated;

    /**
     * This is a primitive int, so it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("version")
    public int version;

    @Expose
    @SerializedName("walletBalance")
    public double walletBalance;

    public long getCreated() {
        return created;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRewardBalance() {
        return rewardBalance;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdated() {
        return updated;
    }

    public int getVersion() {
        return version;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
