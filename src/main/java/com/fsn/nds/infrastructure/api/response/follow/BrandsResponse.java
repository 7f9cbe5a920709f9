/*
 * Gson-mapped payload holding a list of brand names; getData returns the object itself.
 */
package com.fsn.nds.infrastructure.api.response.follow;

import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BrandsResponse implements ResponsePayload<BrandsResponse> {

    /**
     * The key is the singular "brand"; Gson leaves the field null if the key is absent.
     */
    @SerializedName("brand")
    List<String> brands;

    public final List getBrands() {
        return this.brands;
    }

    @Override
    public final BrandsResponse getData() {
        return this;
    }
}
