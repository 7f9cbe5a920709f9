/*
 * Holds the order, parent and product ids plus the quantity and rating of a reviewed item, read
 * from JSON by Gson; an absent quantity or rating reads as 0.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.SerializedName;

public class ReviewedItemDetails{

	@SerializedName("orderId")
	private String orderId;

	@SerializedName("parentId")
	private String parentId;

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("rating")
	private int rating;

	@SerializedName("productId")
	private String productId;

	public String getOrderId(){
		return orderId;
	}

	public String getParentId(){
		return parentId;
	}

	public String getProductId(){
		return productId;
	}

	public int getQuantity(){
		return quantity;
	}

	public int getRating(){
		return rating;
	}
}
