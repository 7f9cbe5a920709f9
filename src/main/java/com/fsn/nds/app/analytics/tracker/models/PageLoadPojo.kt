/*
 * Holds page, category, brand, search and product details in a mutable data class whose fields
 * Gson maps to JSON keys.
 */
package com.fsn.nds.app.analytics.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Only the four page fields use SerializedName snake_case keys such as page_type; the rest keep
 * Kotlin names such as pageCategoryId, and every field defaults to null.
 */
data class PageLoadPojo(
    @SerializedName("page_type") var pageType: String? = null,
    @SerializedName("page_name") var pageName: String? = null,
    @SerializedName("page_id") var pageId: String? = null,
    @SerializedName("page_url") var pageUrl: String? = null,
    var pageCategoryId: String? = null,
    var pageCategoryName: String? = null,
    var pageBrandId: String? = null,
    var pageBrandName: String? = null,
    var pageSearchTerm: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var hybridPageType: String? = null,
)
