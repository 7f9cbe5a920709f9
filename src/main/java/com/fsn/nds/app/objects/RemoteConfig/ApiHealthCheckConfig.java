/*
 * Maps the "apiHealthCheckConfig" remote config entry onto a single "enabled" flag, which reads
 * false when the key is missing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

public class ApiHealthCheckConfig {

    @SerializedName("enabled")
    private boolean enabled;

    public static ApiHealthCheckConfig get() {
        return RemoteConfigManager.fetchObject(ApiHealthCheckConfig.class, "apiHealthCheckConfig");
    }

    public boolean isEnabled() {
        return enabled;
    }
}
