/*
 * Carries three optional strings, null by default, for a product list request; toString prints
 * them under the label Request.
 */
package com.fsn.nds.app.modules.plp.bulk.model

data class ProductListRequest(
    val productIds: String? = null,
    val productSkus: String? = null,
    val fallbackProductCarouselData: String? = null
) {
    override fun toString(): String =
        "Request(productIds=$productIds, productSkus=$productSkus, fallbackProductCarouselData=$fallbackProductCarouselData)"
}
