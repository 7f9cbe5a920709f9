/*
 * Holds one product impression event for analytics, with each property mapped by Gson's
 * SerializedName to a snake_case JSON key. Every property is a mutable var with a default, so an
 * instance can be created empty and filled in step by step. Equality and hashing are based on the
 * product id alone.
 */
package com.fsn.nds.app.analytics.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Because equals and hashCode are written by hand, the data class generates only toString, copy
 * and componentN, and those still cover every property.
 */
data class ProductImpression(
    @SerializedName("event_name")
    var eventName: String? = null,
    @SerializedName("event_type")
    var eventType: String? = null,
    @SerializedName("page_type")
    var pageType: String? = null,
    @SerializedName("page_name")
    var pageName: String? = null,
    @SerializedName("page_search_term")
    var pageSearchTerm: String? = null,
    @SerializedName("page_brand_id")
    var pageBrandId: String? = null,
    @SerializedName("page_category_id")
    var pageCategoryId: String? = null,
    @SerializedName("page_offer_id")
    var pageOfferId: String? = null,
    @SerializedName("page_id")
    var pageId: String? = null,
    @SerializedName("page_url")
    var pageUrl: String? = null,
    @SerializedName("hybrid_page_type")
    var hybridPageType: String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("product_sku")
    var productSku: String? = null,
    @SerializedName("product_name")
    var productName: String? = null,
    @SerializedName("product_brand")
    var productBrand: String? = null,
    @SerializedName("product_mrp")
    var productMrp: Double? = null,
    @SerializedName("product_quantity")
    var productQuantity: Int = 0,
    @SerializedName("product_inventory")
    var productInventory: Int = 0,
    @SerializedName("product_dp")
    var productDp: Double? = null,
    @SerializedName("product_position")
    var productPosition: Int = 0,
    @SerializedName("product_tags")
    var productTags: ArrayList<String>? = null,
    @SerializedName("hit_recorded_at")
    var hitRecordedTimeInMilli: Double? = null,
    @SerializedName("tracking_metadata")
    var trackingMetaData: Any? = null,
    @SerializedName("page_brand_name")
    var pageBrandName: String? = null,
    @SerializedName("page_category_name")
    var pageCategoryName: String? = null,
    @SerializedName("listing_position")
    var listingPosition: Int = 0,
    @SerializedName("product_price")
    var productPrice: Double? = null,
    @SerializedName("listing_identifier")
    var listingIdentifier: String? = null,
    @SerializedName("product_info")
    var productInfo: Any? = null,
) {
    // Impressions are identified by their product id alone
    override fun equals(other: Any?): Boolean {
        // A reference to the same object matches before any ids are compared.
        if (this === other) {
            return true
        }
        if (other is ProductImpression) {
            // Only the product id is compared, so the same product at positions 1 and 5 counts as
            // one impression. Two impressions whose ids are both null are also equal.
            return productId == other.productId
        }
        // Null and objects of any other type never match.
        return false
    }

    override fun hashCode(): Int {
        // This hash must agree with equals, so a null id hashes to 0 and every id-less impression
        // lands in the same bucket.
        return productId?.hashCode() ?: 0
    }
}
