/*
 * Reads the ids of wishlist products along with a total count and a count for the list, and
 * returns the holder itself.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WishlistProductIdsResponse implements ResponsePayload<WishlistProductIdsResponse> {

	/**
	 * A missing key leaves this int at 0, so a count of 0 cannot be told apart from an absent one.
	 */
	@SerializedName("total_product_count")
	int totalProductCount;

	@SerializedName("product_list_count")
	int productListCount;

	@SerializedName("product_ids")
	List<String> productIds;

	public int getProductListCount() {
		return productListCount;
	}

	/**
	 * Gives a raw List of the id strings, or null when "product_ids" was absent.
	 */
	public List getProductIds() {
		return productIds;
	}

	@Override
	public WishlistProductIdsResponse getData() {
		return this;
	}
}
