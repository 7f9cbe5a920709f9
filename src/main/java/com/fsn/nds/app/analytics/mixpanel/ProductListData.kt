package com.fsn.nds.app.analytics.mixpanel

/**
 * This class represents a product list.
 *
 *
 * @property items The list of catalog items in the product list.
 * @property id The identifier of the product list.
 * @property name The name of the product list.
 * @property isBrand The boolean value representing whether it is a brand PLP.
 * @property guides The list of mixpanel guides present on page.
 * @property hasMore Indicates whether the product list has more items.
 * @property hasFilters The boolean representing whether product has been filtered.
 * @property isSelected Indicates whether the product list is selected or not.
 * @property nextPageToken The token for the next page of items.
 * @property lastUpdated The timestamp when the data was last updated.
 * @property pageTitle Super page title for the PLP.
 * @property pageUrl Super page URL for the PLP.
 * @property pageSlug Super page slug for the PLP.
 * @property pageTag Super page tag for the PLP.
 * @property pageLabel Super page label for the PLP.
 * @property sortUsed The sort order of the product list.
 * @property itemCount The number of items in the product list.
 * @property filterParams The filters applied on PLP.
 */
data class ProductListData(
    val items: List<Any>,
    val id: String,
    val name: String,
    val isBrand: Boolean,
    val itemCount: Int,
    val sortUsed: String,
    val filterParams: String,
    val guides: List<Any>
) {
    /**
     * These fields sit outside the constructor, so equals, hashCode, toString and copy ignore
     * them; copy() resets them to defaults.
     */
    var pageTitle: String? = null
    var pageUrl: String? = null
    var pageSlug: String? = null
    var pageTag: String? = null
    var pageLabel: String? = null
    /**
     * Stays false until set, so the list counts as having no further pages.
     */
    var hasMore: Boolean = false
    var hasFilters: Boolean = false
    var isSelected: Boolean = false
    /**
     * Null until a next-page token is assigned.
     */
    var nextPageToken: String? = null
    /**
     * Zero means no update time has been recorded.
     */
    var lastUpdated: Long = 0
}
