package com.fsn.nds.app.analytics.mixpanel

import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.Product

/**
 * What a product page showed around its product, for the Mixpanel product events. Only the product
 * is required; a list or wishlist card passes the product alone and leaves the page flags null.
 */
class ProductDescriptionPageData @JvmOverloads constructor(
    var product: Product,
    val videoAvailable: Boolean? = null,
    val hasOffer: Boolean? = null,
    val hasCoupon: Boolean? = null,
    val disclaimerShown: Boolean? = null,
    val snapPeekShown: Boolean? = null,
    val position: Int? = null,
    val offerCount: Int? = null,
    val couponCount: Int? = null,
    val offerExpiryCount: Int? = null,
    val couponExpiryCount: Int? = null,
    val colorNames: String? = null,
    val colorCount: Int = 0,
    val gamification: GamificationData? = null,
    val dynamicOfferTrackingData: DynamicOfferTrackingData? = null
) {
    var pincode: String? = null
    var saleTimerShown: Boolean = false
    var salePriceLive: Boolean? = null
    var priceRevealEnabled: Boolean = false
    var priceRevealShown: Boolean? = null
    var isPriceTagShown: Boolean? = null
    var offerStripShown: Boolean? = null
    var alterationAvailable: Boolean? = null
    var inventoryNudge: String? = null
    var bestPriceEligible: Boolean? = null
    var bestPriceShown: Boolean? = null
    var highlightsShown: Boolean? = null
    var brandBookShown: Boolean? = null
    var pageKey: String? = null
    /** Navigation of the page the product was opened from; null when unknown. */
    var siteNavigation: String? = null
    var siteSubNavigation: String? = null
    var coupons: List<PDPOffer>? = null
    var offers: List<PDPOffer>? = null

    /** The wishlist item the event came from, for its price drop and sale flags; null elsewhere. */
    var lastItem: Product? = null

    fun stockStatus(): String = if (product.isOOS) "out of stock" else "in stock"

    /** Size variants still in stock; 0 for a product without size options. */
    fun variantStockCount(): Int = product.sizeOptions?.count { !it.isOOS } ?: 0

    /** Where the page's coupon widget stood (1 = first container, null when hidden), its coupon and whether it showed. */
    data class GamificationData(val location: Int?, val couponId: Long?, val shown: Boolean)
}
