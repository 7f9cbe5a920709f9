/*
 * Holds two parsed doubles, cod and prepaid. Each reads 0.0 when its key is missing, because
 * primitives cannot hold null.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultimodalPayment {
    @Expose
    @SerializedName("cod")
    public double cod;

    @Expose
    @SerializedName("prepaid")
    public double prepaid;

    public double getCod() {
        return cod;
    }

    public double getPrepaid() {
        return prepaid;
    }
}
