/*
 * Gson holder for a single boolean read from the enabled key.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

import com.google.gson.annotations.SerializedName;

public final class EnabledFlagConfig {
    @SerializedName("enabled")
    private boolean enabled;
}
