package com.fsn.payments.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

/** The EMI plan chosen for an order; the amount is the order amount before interest. */
public class EmiTenure {
    @SerializedName("emiAmountWithoutInterest")
    private double emiAmountWithoutInterest;

    public double getEmiAmountWithoutInterest() {
        return emiAmountWithoutInterest;
    }

    public void setEmiAmountWithoutInterest(double emiAmountWithoutInterest) {
        this.emiAmountWithoutInterest = emiAmountWithoutInterest;
    }
}
