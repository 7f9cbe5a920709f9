/*
 * Request body for one cart line. It is filled through setters and serialized by Gson under the
 * names given in each SerializedName annotation.
 */
package com.fsn.nds.infrastructure.api.RequestObject.Cart;

import com.google.gson.annotations.SerializedName;

public final class CartItemRequest {
    @SerializedName("sku")
    String sku;
    @SerializedName("qty")
    String qty;
    @SerializedName("optionId")
    String optionId;
    @SerializedName("optionValue")
    String optionValue;

    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Quantity is a string, so callers must convert a number before setting it.
     */
    public final void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Fields that are never set stay null, and a default Gson leaves null fields out of the
     * output.
     */
    public final void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public final void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

}
