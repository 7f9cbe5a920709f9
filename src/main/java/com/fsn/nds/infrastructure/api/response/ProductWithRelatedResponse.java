/*
 * Reads a product together with its named lists of related products, and returns the holder itself
 * as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.NamedProductList;
import com.fsn.nds.app.objects.Product;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ProductWithRelatedResponse implements ResponsePayload<ProductWithRelatedResponse> {

    @SerializedName("relatedProducts")
    List<NamedProductList> relatedProducts;

    @SerializedName("product")
    Product product;

    public Product getProduct() {
        return product;
    }

    /**
     * When the key was absent this hands out a fresh empty list each time and does not store it,
     * so anything a caller adds to that list is lost; a parsed list is returned as it is.
     */
    public List getRelatedProducts() {
        return relatedProducts == null ? new ArrayList<>() : relatedProducts;
    }

    @Override
    public ProductWithRelatedResponse getData() {
        return this;
    }
}
