/*
 * Carries the EMI settings nested under PaymentExtraParamsMap: display messages, an offers link, a
 * minimum amount and a no-cost flag, all read-only after Gson parsing.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Emi {
    @SerializedName("emiBankOffersUrl")
    @Expose
    private String emiBankOffersUrl;

    @SerializedName("emiDisabledMsg")
    @Expose
    private String emiDisabledMsg;

    @SerializedName("emiInfoMsg")
    @Expose
    private String emiInfoMsg;

    @SerializedName("emiMinLimit")
    @Expose
    private double emiMinLimit;

    /**
     * The JSON key isNoCostEmiAvailable maps to a field without the is prefix, which gives the
     * getter the name isNoCostEmiAvailable; renaming the field does not change the key.
     */
    @SerializedName("isNoCostEmiAvailable")
    @Expose
    private boolean noCostEmiAvailable;

    public String getEmiBankOffersUrl() {
        return emiBankOffersUrl;
    }

    public String getEmiDisabledMsg() {
        return emiDisabledMsg;
    }

    public String getEmiInfoMsg() {
        return emiInfoMsg;
    }

    public double getEmiMinLimit() {
        return emiMinLimit;
    }

    public boolean isNoCostEmiAvailable() {
        return noCostEmiAvailable;
    }
}
