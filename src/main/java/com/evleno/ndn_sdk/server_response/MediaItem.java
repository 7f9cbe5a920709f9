/*
 * Gson model of one media entry from server JSON, holding its URL and the string sent under
 * "type".
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaItem {
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("type")
    private String mediaType;

    public final String getUrl() { return url; }
}
