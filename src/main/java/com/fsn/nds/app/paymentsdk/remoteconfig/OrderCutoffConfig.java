/*
 * Gson holder for a double read from the order_cutoff_value key.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

import com.google.gson.annotations.SerializedName;

public final class OrderCutoffConfig {
    @SerializedName("order_cutoff_value")
    private double orderCutoffValue;
}
