/*
 * Holds two remote config flags, "enabled" and "showAtLast", both false when missing; the setters
 * let code change them on this object after deserialization.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

public class ColorOptionsConfig {
    @SerializedName("enabled")
    boolean enabled;
    @SerializedName("showAtLast")
    boolean showAtLast;

    public boolean isShowAtLast() {
        return showAtLast;
    }

    public void setShowAtLast(boolean showAtLast) {
        this.showAtLast = showAtLast;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
