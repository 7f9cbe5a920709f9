/*
 * Gson model for a list of super category items, where each SerializedName sets the JSON key, so
 * pageTypeHome fills pageType.
 */
package com.fsn.nds.app.modules.home.model

import com.google.gson.annotations.SerializedName

/**
 * A var with no default, so a caller must supply it and can replace it later.
 */
data class SuperCategoryItemsList(
    @SerializedName("superCategoryItems") var superCategoryItems: List<SuperCategoryItem>
) {

    /**
     * Every field defaults to an empty string, so Kotlin also generates a no-argument constructor.
     */
    data class SuperCategoryItem(
        @SerializedName("coachMarkMessage") val coachMarkMessage: String = "",
        @SerializedName("pageTypeHome") val pageType: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("storeSelectedMessage") val storeSelectedMessage: String = "",
        @SerializedName("pageTypeShop") val pageTypeShop: String = ""
    )
}
