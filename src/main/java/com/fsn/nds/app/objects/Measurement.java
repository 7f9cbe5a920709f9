package com.fsn.nds.app.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One measurement of a size option, such as a chest or waist length.
 */
public class Measurement {

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
