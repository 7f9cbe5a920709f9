package com.fsn.nds.app.objects.RemoteConfig;

import android.util.Patterns;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

/**
 * Config read from remote config key "pdpImpressionConfig".
 */
public class PdpImpressionConfig {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("targetUrl")
    private String targetUrl;

    /**
     * Gets the config object from RemoteConfig manager.
     *
     * @return The {@link PdpImpressionConfig}
     */
    public static PdpImpressionConfig get() {
        return RemoteConfigManager.fetchObject(PdpImpressionConfig.class, "pdpImpressionConfig");
    }

    /**
     * Checks whether the feature is enabled.
     *
     * @return Whether the feature is enabled.
     */
    public boolean isEnabled() {
        // The flag alone is not enough. targetUrl must also be non-null and match
        // Patterns.WEB_URL, so a malformed URL keeps the feature off.
        return enabled && targetUrl != null && Patterns.WEB_URL.matcher(targetUrl).matches();
    }

    /**
     * Gets the target url.
     *
     * @return The target url.
     */
    public String getTargetUrl() {
        return targetUrl;
    }
}
