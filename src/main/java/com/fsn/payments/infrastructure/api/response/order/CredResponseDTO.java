package com.fsn.payments.infrastructure.api.response.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CredResponseDTO {
    /**
     * The CRED app link the order opens; null when the key is absent.
     */
    @SerializedName("credIntentUrl")
    @Expose
    public String credIntentUrl;
}
