/*
 * Wraps one parsed double, multiplier, which reads 0.0 when the JSON key is absent.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NykaaRewards {
    @Expose
    @SerializedName("multiplier")
    public double multiplier;

    public double getMultiplier() {
        return multiplier;
    }
}
