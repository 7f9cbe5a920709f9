/*
 * Holds four parsed limit values as strings rather than numbers, so any arithmetic needs the
 * caller to parse them first. Each is null when its key is absent, and the public fields and the
 * getters give the same value.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultLimits {
    @Expose
    @SerializedName("average_load")
    public String averageLoad;

    @Expose
    @SerializedName("maximum_load")
    public String maximumLoad;

    @Expose
    @SerializedName("minimum_load")
    public String minimumLoad;

    @Expose
    @SerializedName("wallet_limit")
    public String walletLimit;

    public String getAverageLoad() {
        return averageLoad;
    }

    public String getMaximumLoad() {
        return maximumLoad;
    }

    public String getMinimumLoad() {
        return minimumLoad;
    }

    public String getWalletLimit() {
        return walletLimit;
    }
}
