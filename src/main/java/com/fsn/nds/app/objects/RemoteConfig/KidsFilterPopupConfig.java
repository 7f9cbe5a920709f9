/*
 * Gson model holding two flags for the kids filter popup. Both are false when their keys are
 * absent, and the setters let code override them after parsing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

/**
 * Config for showing kids filter popup
 */
public class KidsFilterPopupConfig {

    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("showOnHybridPlp")
    boolean showOnHybridPlp;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowOnHybridPlp() {
        return showOnHybridPlp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShowOnHybridPlp(boolean showOnHybridPlp) {
        this.showOnHybridPlp = showOnHybridPlp;
    }
}
