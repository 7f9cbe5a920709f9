/*
 * Gson model of the "profileConfig" remote entry, with one enabled flag that is false when absent;
 * get may return null.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

public class MyProfileConfig {

    @Nullable
    public static MyProfileConfig get(){
        return RemoteConfigManager.fetchObject(MyProfileConfig.class, "profileConfig");
    }

    @SerializedName("enabled")
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
