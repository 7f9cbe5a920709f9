/*
 * Describes one store entry parsed by Gson from snake_case JSON keys, such as "image_url" and
 * "page_type".
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

/**
 * Only storePageType is declared non-null; every other property may be null.
 */
data class Store(
    @SerializedName("title")var title: String?,
    @SerializedName("image_url")var imageUrl: String?,
    @SerializedName("image_url_new")var imageUrlNew: String?,
    @SerializedName("backend_mapping")var backendMapping: String?,
    @SerializedName("super_category_mapping") var superCategoryMapping: String?,
    @SerializedName("hint_text")var hint: String?,
    @SerializedName("page_type")var storePageType: String
)
