/*
 * Holds an order with its cart page data and optional dynamic-offer tracking data, and at
 * construction flattens them into per-level category lists and a cart-item lookup. Equality,
 * hashing and toString use only the three constructor values; the derived collections are filled
 * once in init and left out of all three.
 */
package com.fsn.nds.app.analytics.pages

import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.objects.Order

class OrderPageData(
    val order: Order,
    val cart: CartPageData,
    val dynamicOfferTrackingData: DynamicOfferTrackingData?
) {

    /**
     * Each level list gets one entry per shipment whose product has a non-empty category at that
     * level, in shipment order and with duplicates kept, so the four lists can differ in length
     * and their indexes need not match. For example, two shipments whose products both have l1 "X"
     * but only the first has an l2 give l1Categories [X, X] and a one-entry l2Categories.
     */
    val l1Categories: ArrayList<String> = ArrayList()
    val l2Categories: ArrayList<String> = ArrayList()
    val l3Categories: ArrayList<String> = ArrayList()
    val l4Categories: ArrayList<String> = ArrayList()
    /**
     * Keys follow cart.items order. A repeated id keeps its first position but holds the later
     * cartInfo, because re-putting a key into a LinkedHashMap does not move it. Values may be
     * null.
     */
    val itemsById: LinkedHashMap<String, Any?> = LinkedHashMap()

    init {
        for (product in order.shipments.map { it.product }) {
            val l1Category = product.l1Category
            if (!l1Category.isNullOrEmpty()) {
                l1Categories.add(l1Category)
            }
            val l2Category = product.l2Category
            if (!l2Category.isNullOrEmpty()) {
                l2Categories.add(l2Category)
            }
            val l3Category = product.l3Category
            if (!l3Category.isNullOrEmpty()) {
                l3Categories.add(l3Category)
            }
            val l4Category = product.l4Category
            if (!l4Category.isNullOrEmpty()) {
                l4Categories.add(l4Category)
            }


        }
        for (item in cart.items) {
            itemsById[item.id] = item.cartInfo
        }

    }

    /**
     * Only the three constructor properties are compared. The derived lists and map are skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is OrderPageData) {
            return false
        }
        if (order != other.order) {
            return false
        }
        if (cart != other.cart) {
            return false
        }
        if (dynamicOfferTrackingData != other.dynamicOfferTrackingData) {
            return false

        }
        return true
    }

    /**
     * Matches equals: the same three properties are combined with the factor 31, and null tracking
     * data contributes 0.
     */
    override fun hashCode(): Int {
        var result = order.hashCode()
        result = 31 * result + cart.hashCode()
        result = 31 * result + (dynamicOfferTrackingData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderPageData(" +
                "order=" + order + ", " +
                "cart=" + cart + ", " +
                "dynamicOfferTrackingData=" + dynamicOfferTrackingData + ')'


    }


}
