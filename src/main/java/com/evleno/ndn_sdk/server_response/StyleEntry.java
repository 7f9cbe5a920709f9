/*
 * Gson model pairing a style name with its WidgetStyle, read-only once Gson has filled both
 * fields.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class StyleEntry {


    public String getName() {
        return name;
    }

    public WidgetStyle getStyle() {
        return style;
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("style")
    private WidgetStyle style;
}
