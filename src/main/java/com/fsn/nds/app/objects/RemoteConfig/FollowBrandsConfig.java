/*
 * Holds the follow-brand settings nested inside AppConfig: an enabled flag, a brands cache
 * lifetime in minutes and a coachmark display time in seconds.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FollowBrandsConfig {

    @SerializedName("enabled")
    private boolean isEnabled;

    /**
     * Filled from "fetchAllBrandsTimeInMinutes".
     */
    @SerializedName("fetchAllBrandsTimeInMinutes")
    private long cacheExpiryInMinutes;

    /**
     * Filled from "nudgeDisplayTime".
     */
    @SerializedName("nudgeDisplayTime")
    private long coachmarkVisibilityInSeconds;

    @Nullable
    public static FollowBrandsConfig get() {
        // Fetches the whole AppConfig; null from either that fetch or its "followBrandsConfig" key
        // yields null.
        AppConfig config = AppConfig.get();
        return config == null ? null : config.getFollowBrandsConfig();
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * It returns cache control duration in minutes to manage cache expiration of brands list.
     */
    public long cacheExpiryInMinutes() {
        return cacheExpiryInMinutes;
    }

    public long getCoachmarkVisibilityInSeconds() {
        return coachmarkVisibilityInSeconds;
    }
}
