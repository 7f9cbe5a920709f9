/*
 * Acts as a no-argument callback (Function0) that runs one deferred step of the product detail
 * page, picked by its integer action code. Codes cover tracking a denied or accepted
 * push-permission prompt, asking the push opt-in view model to check the permission, or scrolling
 * the size selector. Any other code sends the alteration know-how analytics event and shows the
 * alteration info. Every branch returns Unit except the scroll branch, which returns whatever
 * onScrolled gives.
 */
package com.fsn.nds.app.modules.pdp.fragments

import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import org.json.JSONObject

class PdpLazyAction(
    private val productDescriptionFragment: ProductDescriptionFragment,
    private val action: Int,
) : Function0<Any?> {
    /**
     * The return type is Any? so one signature covers both Unit and the onScrolled result.
     */
    override fun invoke(): Any? {
        when (action) {
            PERMISSION_DENIED -> {
                MixpanelEvents.trackInteractionAction(
                    "notify_me",
                    productDescriptionFragment.getAnalyticsPage(),
                    false,
                    "fromOSPopup"
                )
                PushOptInViewModel.trackPushOptIn(false)
                return Unit
            }
            PERMISSION_ACCEPTED -> {
                // Only acceptance also pushes the opt-in status to CleverTap, and only acceptance
                // shows the success message after tracking.
                CleverTapEvents.pushOptInStatus(true)
                MixpanelEvents.trackInteractionAction(
                    "notify_me",
                    productDescriptionFragment.getAnalyticsPage(),
                    true,
                    "fromOSPopup"
                )
                PushOptInViewModel.trackPushOptIn(true)
                productDescriptionFragment.onMessage(productDescriptionFragment.getString(R.string.opt_in_success_pdp))
                return Unit
            }
            REQUEST_PERMISSION -> {
                // pushOptInViewModel must be set before this code runs, or the !! throws.
                productDescriptionFragment.pushOptInViewModel!!.checkPermission()
                return Unit
            }
            SCROLL_SIZE_SELECTOR -> {
                val alertView = productDescriptionFragment.alterationView
                // Passes the alteration view's measured height, which stays 0 until the view has
                // been measured.
                return productDescriptionFragment.onScrolled(
                    productDescriptionFragment.currentSizeIndex,
                    alertView,
                    alertView.measuredHeight
                )
            }
            else -> {
                val data = productDescriptionFragment.getPageData()
                val currentPage = productDescriptionFragment.getAnalyticsPage()
                // The previous page meta must be a PageTrackingData.PageState; any other type throws
                // here.
                val previousPate =
                    productDescriptionFragment.getPreviousPageMeta() as PageTrackingData.PageState
                val jsonObject = JSONObject()
                val pageLocationName = MixpanelEvents.getPageLocationName(currentPage)
                jsonObject.put("interaction_location", pageLocationName)
                MixpanelEvents.addSiteNavigation(
                    jsonObject,
                    pageLocationName,
                    currentPage,
                    previousPate
                )
                // data.product is used without a null check, so the page data must carry a
                // product.
                val product = data.product
                jsonObject.put("category_l1_name", product.l1Category)
                jsonObject.put("category_l2_name", product.l2Category)
                jsonObject.put("category_l3_name", product.l3Category)
                jsonObject.put("product_id", product.parentId)
                var brandName: String? = null
                val title: String? = product.title
                // brand_name comes from a non-empty title, otherwise from the first brandNames
                // entry. A blank title with brandNames ["X"] sends "X", and with no names
                // brandName stays null.
                if (title == null || title.isEmpty()) {
                    val brandNames = product.brandNames
                    if (brandNames != null) {
                        val str = brandNames.firstOrNull()
                        if (str != null) brandName = MixpanelEvents.emptyIfNull(str)
                    }
                } else {
                    brandName = product.title

                }
                jsonObject.put(
                    "brand_name",
                    MixpanelEvents.nullIfEmpty(brandName)
                )
                // A variant id is added only for a product that has a parent and a different id,
                // so a parent product sends product_id alone.
                if (product.hasParentProduct() && product.parentId != product.id) jsonObject.put(
                    "variant_product_id",
                    product.id
                )
                jsonObject.put("click_type", "alteration")
                MixpanelEvents.sendEvent("know_how_click", jsonObject)
                productDescriptionFragment.showAlterationInfo()
                return Unit
            }
        }
    }

    companion object {
        const val PERMISSION_ACCEPTED: Int = 1
        const val PERMISSION_DENIED: Int = 0
        const val REQUEST_PERMISSION: Int = 2
        /**
         * SCROLL_SIZE_SELECTOR is private, so only this class can refer to it by name; other
         * callers would have to pass 3.
         */
        private const val SCROLL_SIZE_SELECTOR = 3
    }
}
