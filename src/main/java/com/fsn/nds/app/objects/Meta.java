/*
 * Holds the app-update prompt data read from JSON: a title, a message, the latest version and a
 * force-update flag.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("title")
    String title;

    @SerializedName("message")
    String message;

    @SerializedName("latestVersion")
    String latestVersion;

    @SerializedName("isForceUpdate")
    int isForceUpdate;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isForceUpdate() {
        // Only the exact value 1 means a forced update; 0, a missing field or any other number
        // gives false.
        return isForceUpdate == 1;
    }
}
