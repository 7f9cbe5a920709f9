/*
 * Reads a page of wishlist products, under "product", along with the total count, and returns the
 * holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WishlistProductListResponse implements ResponsePayload<WishlistProductListResponse> {

	@SerializedName("total_product_count")
	int totalProductCount;

	@SerializedName("product")
	List<Product> products;

	/**
	 * This is the overall total, which may be larger than the size of the products list; it is 0
	 * when the key is missing.
	 */
	public int getTotalProductCount() {
		return totalProductCount;
	}

	public List getProducts() {
		return products;
	}

	@Override
	public WishlistProductListResponse getData() {
		return this;
	}
}
