/*
 * Gson-mapped cache settings, exposed through plain getters: a home page refresh counter, a remote
 * config expiry and version, and web view cache and cookie versions.
 */
package com.fsn.nds.infrastructure.firestore.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FirestoreCacheConfig {

    /**
     * Boxed Integers stay null when a key is absent, so callers can tell a missing value from 0.
     */
    @SerializedName("forceHomePageRefreshCounter")
    Integer forceHomePageRefreshCounter;

    @SerializedName("remoteConfigExpirationTime")
    Integer remoteConfigExpirationTime;

    @SerializedName("remoteConfigVersion")
    Integer remoteConfigVersion;

    @SerializedName("webViewCacheVersion")
    Integer webViewCacheVersion;

    @SerializedName("webViewCookiesVersion")
    Integer webViewCookiesVersion;

    public Integer getForceHomePageRefreshCounter() {
        return this.forceHomePageRefreshCounter;
    }

    public Integer getRemoteConfigExpirationTime() {
        return this.remoteConfigExpirationTime;
    }

    public Integer getRemoteConfigVersion() {
        return this.remoteConfigVersion;
    }

    public Integer getWebViewCacheVersion() {
        return this.webViewCacheVersion;
    }

    public Integer getWebViewCookiesVersion() {
        return this.webViewCookiesVersion;
    }
}
