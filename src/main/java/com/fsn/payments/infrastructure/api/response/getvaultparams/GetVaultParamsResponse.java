/*
 * The top-level parse result, pairing the extra-params map with the user details; either one is
 * null when its key is absent.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVaultParamsResponse {
    @Expose
    @SerializedName("vaultExtraParamsMap")
    public VaultExtraParamsMap vaultExtraParamsMap;

    @Expose
    @SerializedName("userDetailsDTO")
    public VaultUserDetailsDTO userDetailsDTO;

    public Integer scWalletFlag;

    /**
     * Null counts as false, and only exactly 1 gives true; for example, 0 and 2 both give false.
     */
    public Boolean showWallet() {
        if (scWalletFlag == null) {
            return false;
        }
        return scWalletFlag == 1;
    }

    public VaultUserDetailsDTO getUserDetailsDTO() {
        return userDetailsDTO;
    }

    public VaultExtraParamsMap getVaultExtraParamsMap() {
        return vaultExtraParamsMap;
    }
}
