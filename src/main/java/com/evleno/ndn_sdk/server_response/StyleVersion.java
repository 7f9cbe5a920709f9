/*
 * Gson model holding only the "style_version" string, with no accessor.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

final public class StyleVersion {
    @SerializedName("style_version")
    private String styleVersion;
}
