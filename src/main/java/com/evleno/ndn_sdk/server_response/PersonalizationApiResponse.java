/*
 * Gson binds the server's personalization reply onto private fields, and getters expose the code,
 * status, message text and the list of InventoryQuery results. Absent keys leave the object fields
 * null.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PersonalizationApiResponse implements Serializable {

    /**
     * Stays 0 when the reply has no code key, since Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private String error;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<InventoryQuery> results;

    @SerializedName("meta")
    ResponseMarker meta;

    @SerializedName("webUrl")
    String webUrl;

    public final int getCode() {
        return this.code;
    }

    /**
     * Prefers the message key and falls back to msg only when message is null; an empty message is
     * returned as is, e.g. message="" with msg="ok" gives "".
     */
    public final String getMessage() {
        String str = this.message;
        return str == null ? this.msg : str;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final List getResults() {
        return this.results;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        // Prints status, msg, message, meta and results only; the other fields are left out, and
        // meta and results use their own toString.
        return "PersonalizationApiResponse{status=" + this.status + ", msg='" + this.msg + "', message='" + this.message + "', meta=" + this.meta + ", resultJsonArrayObj=" + this.results + '}';
    }
}
