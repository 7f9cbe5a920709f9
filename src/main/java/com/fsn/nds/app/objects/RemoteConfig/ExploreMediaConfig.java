/*
 * Holds a media explore flag, a count, and compulsory and optional tag lists; when the keys are
 * missing, the flag is false, the count is 0 and both lists are null.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExploreMediaConfig {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("compulsoryTags")
    private ArrayList<String> compulsoryTags;

    @SerializedName("optionalTags")
    private ArrayList<String> optionalTags;

    @SerializedName("count")
    private int count;

    public ArrayList<String> getCompulsoryTags() {
        return compulsoryTags;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<String> getOptionalTags() {
        return optionalTags;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
