/*
 * Holds only the android flags object; getAndroid returns null when the JSON lacks that key.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultFlags {
    @Expose
    @SerializedName("android")
    public VaultFlagsForAndroid android;

    public VaultFlagsForAndroid getAndroid() {
        return android;
    }
}
