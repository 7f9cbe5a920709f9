/*
 * Carries two display strings from the messages object inside PaymentExtraParamsMap, one for
 * disabled payment and one for a pending order; each is null when its key is absent.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Messages {
    @SerializedName("disablePaymentMessage")
    @Expose
    private String disablePaymentMessage;

    @SerializedName("orderPendingMessage")
    @Expose
    private String orderPendingMessage;

    public String getDisablePaymentMessage() {
        return disablePaymentMessage;
    }

    public String getOrderPendingMessage() {
        return orderPendingMessage;
    }
}
