/*
 * A Gson-serialized analytics event record: the constructor holds the event name, and mutable
 * properties carry page, product and cart details under snake_case JSON keys. Equality, hashing
 * and the string form use only the event name, so two events with the same name count as the same
 * event whatever their other fields hold.
 */
package com.fsn.nds.app.analytics.tracker.models

import com.google.gson.annotations.SerializedName

data class RetinaEvent(@SerializedName("event_name")var event:String? = "") {
    @SerializedName("event_type")
    var eventType:String? =null
    @SerializedName("hit_recorded_at")
    var hitRecordedTimeInMilli:Double? =null
    @SerializedName("wishlist_id")
    var wishlistId:String? =null
    /**
     * Defaults to 0, so unlike the nullable fields it is always written to JSON; Gson leaves out
     * null fields by default.
     */
    @SerializedName("page_frequency")
    var counter:Int =0

    @SerializedName("page_type")
    var pageType:String? = null
    @SerializedName("page_id")
    var pageId:String? = null
    @SerializedName("page_name")
    var pageName:String? = null
    @SerializedName("page_url")
    var pageUrl:String? = null


    @SerializedName("product_id")
    var productId:String? = null
    @SerializedName("product_name")
    var productName:String? = null
    @SerializedName("product_position")
    var productPosition:String? = null
    @SerializedName("product_brand")
    var productBrand:String? = null
    @SerializedName("product_sku")
    var productSku:String? = null
    @SerializedName("product_mrp")
    var productMrp:String? = null
    @SerializedName("product_dp")
    var productDp:String? =null
    @SerializedName("product_quantity")
    var productQuantity:String? =null
    @SerializedName("product_inventory")
    var productInventoryQuantity:String? =null
    @SerializedName("product_currency")
    var productCurrency:String? = null

    @SerializedName("cart_id")
    var cartId:String? =null
    @SerializedName("cart_value")
    var cartValue:String? =null
    @SerializedName("cart_subtotal")
    var cartSubtotal:String? =null
    @SerializedName("cart_discount")
    var cartDiscount:String? =null
    @SerializedName("cart_coupon_discount")
    var cartCouponDiscount:String? =null
    @SerializedName("cart_shipping")
    var cartShipping:String? =null
    @SerializedName("cart_total")
    var cartTotal:String? = null
    @SerializedName("cart_currency")
    var cartCurrency:String? =null

    /**
     * Holds nested events for a product list; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("products")
    lateinit var retinaProductsEvent:Array<RetinaEvent>

    /**
     * Only the event name is compared: two events both named "a" but with different product or
     * cart fields are equal, and two events with null names are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetinaEvent) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        // Stays consistent with equals by hashing only the name; a null name hashes to 0.
        return event?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RetinaEvents(event=$event)"
    }
}
