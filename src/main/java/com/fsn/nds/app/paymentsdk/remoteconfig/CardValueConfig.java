/*
 * Gson holder for a remote config string read from the cardValue key.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

import com.google.gson.annotations.SerializedName;

public final class CardValueConfig {
    @SerializedName("cardValue")
    private String cardValue;
}
