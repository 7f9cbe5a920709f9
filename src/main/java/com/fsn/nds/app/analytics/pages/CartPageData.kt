/*
 * Summarizes a cart for analytics. The factory flattens a cart response into totals, counts and
 * ids, and the init block then walks the items once to fill the per-item lists and counters. These
 * body fields are not part of data class equality, and copy rebuilds them by rerunning init over
 * the items.
 */
package com.fsn.nds.app.analytics.pages

import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails

data class CartPageData(
    val items: List<CartProduct>,
    val productCount: Int?,
    val totalQuantity: Int?,
    val cartTotal: Int?,
    val cartSubTotal: Int?,
    val cartDiscount: Int?,
    val cartAdditionalDiscount: Int?,
    val shippingCharges: Int?,
    val appliedRewards: Int?,
    val valueBucket: String?,
    val pincode: String?,
    val appliedCoupon: String?,
    val shippingChargesMap: HashMap<String, Int?>?,
    val finalPriceItems: Int?,
    val countOfEligibleFreeSample: Int?,
    val countOfClaimedFreeSample: Int?,
    val paymentOffers: List<String>?
) {

    /**
     * Filled by init in item order, so index i of parentIds, subTitles, ids and types refers to
     * the same item; brandNames, itemLabels and bundleLabels skip some items and are not aligned
     * with them.
     */
    val parentIds = ArrayList<String>()
    val subTitles = ArrayList<String>()
    val types = ArrayList<String>()
    val ids = ArrayList<String>()
    val brandNames = ArrayList<String>()
    val itemLabels = ArrayList<String>()
    val bundleLabels = ArrayList<String>()
    val priceDropIds = ArrayList<String>()
    var flaggedCount = 0
    var specialCount = 0
    var priceDropCount = 0
    var expiringCount = 0

    init {
        items.forEach { item ->
            parentIds.add(item.parentId)
            subTitles.add(item.subTitle)
            ids.add(item.id)
            types.add(item.type)
            // Counts items whose isAvailable is true.
            if (item.isAvailable) flaggedCount++
            if (item.minQuantity == 6 || item.minQuantity == 7) specialCount++
            item.brandNames?.firstOrNull()?.let { brandNames.add(it.toString()) }
            // Offer values are joined after the item id, so id A1 with values X and Y gives
            // A1:X|Y; an item with no offers or an empty set adds nothing.
            item.deliveryInfo?.getAvailableOffers()?.values?.takeIf { it.isNotEmpty() }?.let { offers ->
                itemLabels.add(offers.joinToString("|", prefix = "${item.id}:"))
            }
            item.deliveryInfo?.getAppliedOffers()?.values?.takeIf { it.isNotEmpty() }?.let { offers ->
                bundleLabels.add(offers.joinToString("|", prefix = "${item.id}:"))
            }
            // A positive drop value both counts the item and records id:value, such as A1:50; zero
            // or negative values are ignored.
            if (item.priceDropValue > 0) {
                priceDropCount++
                priceDropIds.add("${item.id}:${item.priceDropValue}")
            }
            // Missing expiry details count as 0, so only a positive expiry time marks the item as
            // expiring.
            val expiryMillis = item.deliveryInfo?.expiryDetails?.expiryInMillis ?: 0L
            if (expiryMillis > 0L) expiringCount++
        }
    }

    companion object Factory {

        /**
         * Price amounts default to 0 when the price details or an amount are missing, while the
         * count, quantity and text fields pass through as given. paymentOffers is null unless the
         * cart config exists and enables payment offers; when enabled, it falls back to an empty
         * list.
         */
        fun create(response: CartResponse2, finalPriceItems: Int?): CartPageData {
            val priceDetails = response.getPriceDetails()
            val products = response.getItems()
            return CartPageData(
                products,
                response.itemCount,
                response.getQuantityValue(),
                priceDetails?.total?.amount?.toInt() ?: 0,
                priceDetails?.subTotal?.amount?.toInt() ?: 0,
                priceDetails?.discount?.amount?.toInt() ?: 0,
                priceDetails?.additionalDiscount?.amount?.toInt() ?: 0,
                priceDetails?.shippingCharges?.amount?.toInt() ?: 0,
                response.getRewardsAmount().toInt(),
                priceDetails?.valueBucket,
                response.address?.pincode,
                response.couponCode,
                HashMap<String, Int?>().apply {
                    // A value that is not a list leaves the map empty. Entries without a label are
                    // skipped, and a repeated label keeps the last amount.
                    val list = priceDetails?.shippingCharges?.items as? List<OfferLabelDetails>

                    list?.forEach {
                        it.label?.let { label ->
                            put(label, it.discountAmount.toInt())
                        }
                    }
                },
                finalPriceItems,
                response.getFreeSampleEligibleCount(),
                response.getFreeSampleClaimedCount(),
                paymentOffers = if (CartConfig.getConfig()
                        ?.enablePaymentOffers() != true
                ) null else response.paymentMethodOffers?.paymentRules?.mapNotNull { it.description } ?: emptyList()
            )
        }
    }
}
