/*
 * Gson holder for the enabled boolean, readable through getEnabled; it stays false when the key is
 * absent.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

import com.google.gson.annotations.SerializedName;

public final class FeatureToggleConfig {
    @SerializedName("enabled")
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }
}
