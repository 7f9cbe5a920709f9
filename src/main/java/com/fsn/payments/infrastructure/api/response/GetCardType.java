/*
 * Read-only result of a card BIN lookup, filled by Gson from the keys in its annotations. It has
 * no setters, so each getter returns what the response held, or null for a missing key.
 */
package com.fsn.payments.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Card details found by the card's BIN.
 */
public class GetCardType {

    @SerializedName("bin")
    private String bin;

    @SerializedName("type")
    private String type;

    @SerializedName("networkType")
    private String networkType;

    @SerializedName("issuerBankIconUrl")
    private String issuerBankIconUrl;

    @SerializedName("networkTypeIconUrl")
    private String networkTypeIconUrl;

    public String getBin() {
        return bin;
    }

    public String getType() {
        return type;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getIssuerBankIconUrl() {
        return issuerBankIconUrl;
    }

    public String getNetworkTypeIconUrl() {
        return networkTypeIconUrl;
    }
}
