/*
 * Reads the dynamic home page reply: a message, a numeric status, and the widget list taken from
 * "result" or "data".
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomePageResponse implements ResponsePayload<HomePageResponse> {

    @SerializedName("msg")
    @Expose
    String message;

    /**
     * The default of -1 means a reply with no "status" key counts as failed, because only 0 is
     * taken as success.
     */
    @SerializedName("status")
    @Expose
    int status = -1;

    @SerializedName(value = "result", alternate = "data")
    @Expose
    List<DynamicHomeWidget> items;

    /**
     * Gives a raw List; its elements are the DynamicHomeWidget objects that Gson parsed.
     */
    public List getItems() {
        return items;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public HomePageResponse getData() {
        return this;
    }
}
