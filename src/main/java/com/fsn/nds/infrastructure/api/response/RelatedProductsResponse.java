/*
 * Reads the named related-product lists and hands the list itself out as the payload.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.NamedProductList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RelatedProductsResponse implements ResponsePayload<List<NamedProductList>> {

	@SerializedName("relatedProducts")
	private List<NamedProductList> relatedProducts;

	/**
	 * Returns null when the reply had no "relatedProducts" key.
	 */
	@Override
	public List<NamedProductList> getData() {
		return relatedProducts;
	}
}
