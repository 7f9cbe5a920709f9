/*
 * Gson holder for extra gateway parameters: a token read from "cfToken" and an intent link, both
 * plain strings returned by getters.
 */
package com.fsn.payments.infrastructure.api.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentExtraParamsDTO {

    @SerializedName("cfToken")
    @Expose
    public String cashFreeToken;
    @SerializedName("intentUrlLink")
    @Expose
    public String intentUrlLink;

    public String getCashFreeToken() {
        return cashFreeToken;
    }

    public String getIntentUrlLink() {
        return intentUrlLink;
    }

}
