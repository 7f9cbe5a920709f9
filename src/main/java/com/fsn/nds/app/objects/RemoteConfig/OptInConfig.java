/*
 * Gson model for the opt-in feature: an enabled flag, false when absent, and a source URL with a
 * built-in fallback.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

public class OptInConfig {


    @SerializedName("enabled")
    private boolean isEnabled;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public String getSourceUrl() {
         // Only null triggers the fallback URL; an empty string from the JSON is returned as is.
         return sourceUrl != null  ? sourceUrl : "https://images-static.example/store-images/pub/media/Opt-in/optin.json";
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
