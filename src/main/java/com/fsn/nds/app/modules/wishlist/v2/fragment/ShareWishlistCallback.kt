/*
 * Handles the wishlist items response for WishlistV2Fragment. It records the request time and
 * paging flag on the fragment, then maps the items and passes them to the fragment's ApiCallback,
 * or reports an EmptyState error when there are none. While the fragment's isPriceRevealEnabled is
 * false, it also builds a Mixpanel "wishlist_page_loads" event from the same items. Errors go
 * first to the WeakApiCallback base and then to the fragment callback.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment

import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.wishlist.model.WishlistProduct
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.ResultCallback
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback
import com.fsn.nds.infrastructure.api.response.v2.WishlistItemsResponse
import org.json.JSONObject

class ShareWishlistCallback(private val fragment:WishlistV2Fragment, resultCallback: ResultCallback<*>?, fragmentCallback: FragmentApiCallback) : WeakApiCallback<Any?>(resultCallback) {
    private val callback: ApiCallback<Any?>

    override

    fun onSuccess(data: Any?) {
        val response = data as WishlistItemsResponse
        fragment.lastRequestTime = System.currentTimeMillis()
        val items: List<WishlistProduct>? = response.items as List<WishlistProduct>?
        fragment.lastPage = if (items != null && items.size >= 10) true else false
        if (items != null && !items.isEmpty()) {
            val list = fragment.wishlistMapper.mapToList(items)
            // The view model validates the mapped list only when the fragment enables the price
            // drop view, and ShareWishlistFragment turns that off.
            if (fragment.isPriceDropViewEnabled()) {
                fragment.getWishlistViewModel().validateItems(list)
            }
            callback.onSuccess(list)
        } else {
            // A null or empty list goes through this class's own onError, so both the base class
            // and the fragment callback see EmptyState. The analytics below still run for that
            // response.
            onError(ApiError().setType(ErrorType.EmptyState) as ApiError)
        }

        if (!fragment.isPriceRevealEnabled) {
            val pagetype1 = fragment.previousPage as EventTracker.PageType?

            val totalCount = response.itemsCount
            val isShowPriceDropViewOnWishlist = WishlistConfig.getConfig().isShowPriceDropViewOnWishlist

            val properties = JSONObject().put("page", "wishlistPage")
                .put("page_type", "wishlistPage").put("pageview_location", MixpanelEvents.getPageLocationName(pagetype1))
                .put("interaction_location", MixpanelEvents.getPageLocationName(pagetype1))
                .put("wishlist_product_count", totalCount)


            if (items != null) {
                val productIdList = ArrayList<String?>()
                for (product in items) {
                    productIdList.add(product.productId)
                }
                properties.put("product_id_list", MixpanelEvents.toJsonArrayOrNull(productIdList))

            }
            if (items != null) {
                val productNameList = ArrayList<String?>()
                for (product in items) {
                    productNameList.add(product.name)
                }
                properties.put("product_name_list", MixpanelEvents.toJsonArrayOrNull(productNameList))
            }

            if (items != null) {
                val brandNameList = ArrayList<String?>()
                for (product in items) {
                    val brandNames = product.brandNames
                    // Products with null or empty brand names are skipped, so three products with
                    // one lacking brands give a two-entry brand_name_list.
                    if (brandNames == null || brandNames.isEmpty()) {
                        continue
                    }
                    brandNameList.add(product.brandNames?.get(0) ?: "")
                }
                properties.put("brand_name_list", MixpanelEvents.toJsonArrayOrNull(brandNameList))
            }

            if (items != null) {
                // Collects the products whose isInStock is false; only their count is sent, as
                // wishlist_oos_count.
                val inStock = ArrayList<WishlistProduct?>()
                for (product in items) {
                    if (!product.isInStock) {
                        inStock.add(product)
                    }
                }
                properties.put("wishlist_oos_count", inStock.size)
            }

            // is_price_drop is true when any product is not in stock, has no priceRevealData and
            // has priceDropFlag set. It is sent only when the wishlist config shows the price drop
            // view.
            if (isShowPriceDropViewOnWishlist && items != null) {
                val obj = items.any { product ->
                    !product.isInStock && product.priceRevealData == null && product.priceDropFlag
                }
                properties.put("is_price_drop", obj)
            }

            properties.put("site_navigation", "wishlist")
            properties.put("site_sub_navigation", "wishlist")
            MixpanelEvents.addCommonProperties(properties)

            // When the remote flag is on, sale_price_live_flag is true if any product is not in
            // stock and has no priceRevealData. When the flag is off, it is always false.
            if (RemoteConfigs.getPriceReveal().isNonPrWishlistProductEnabled()) {
                if (items != null) {
                    val obj = items.any { product ->
                        !product.isInStock && product.priceRevealData == null
                    }
                    properties.put("sale_price_live_flag", obj)
                }
            } else {
                properties.put("sale_price_live_flag", false)
            }
            MixpanelEvents.sendEvent("wishlist_page_loads", properties)
        }
        // The flag is set after the event block, so later successes skip the analytics until it is
        // cleared.
        fragment.isPriceRevealEnabled = true

    }

    override fun onError(error: ApiError) {
        super.onError(error)
        callback.onError(error)
    }

    init {
        callback = fragmentCallback
    }
}
