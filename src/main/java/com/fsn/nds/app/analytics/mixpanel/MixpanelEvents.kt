package com.fsn.nds.app.analytics.mixpanel

import android.content.Context
import android.text.TextUtils
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.mixpanel.model.NavigationData
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.plp.PLPMXTrackingData
import com.fsn.nds.app.objects.CartItem
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.RemoteConfigs
import com.evleno.ndn_sdk.utility.WidgetItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * A Kotlin object, so every field below is one process-wide instance. The plain vars have no
 * synchronisation; only pendingEventMap is a concurrent collection.
 */
object MixpanelEvents {

    /**
     * Written by trackLoginSignupStart with the login type it was given; nothing else in this
     * object reads or writes it.
     */
    @JvmField
    var lastLoginType: String? = null
    /**
     * Set by trackLoginSignupStart to the caller's location, or to its otherPages fallback when
     * the caller passes null, so after that call it is never null.
     */
    @JvmField
    var loginLocation: LoginLocation? = null
    /**
     * The first non-null page passed to trackEntryPage. Once it is set, later calls return early,
     * so the entry_page_type super property is registered at most once unless outside code clears
     * this field.
     */
    @JvmField
    var entryPage: EventTracker.PageType? = null
    @JvmField
    var currentSource: String? = null
    @JvmField
    var isEnabled = true
    /**
     * The screens last tracked; the splash clears both at each launch.
     */
    @JvmField
    var previousScreen: String? = null
    @JvmField
    var currentScreen: String? = null
    /**
     * Events held back and keyed by event name. In this object only "plp_image_swiped" is stored
     * here. A ConcurrentHashMap lets sendEvent iterate the keys while another thread writes,
     * without a ConcurrentModificationException.
     */
    @JvmField
    val pendingEventMap = ConcurrentHashMap<String, JSONObject>()
    /**
     * Id of the product whose swipe event is pending. trackImageSwiped compares it with the
     * incoming id to decide whether to start a new event, and sendEvent resets it to empty after a
     * flush.
     */
    @JvmField
    var lastProductId: String = ""
    /**
     * The highest 1-based image position recorded for the pending swipe event. It is -1 when
     * nothing is pending and is reset together with lastProductId.
     */
    @JvmField
    var lastImageSwipeIndex: Int = -1;
    @JvmField
    val plpFirstInteraction: String = ""

    /**
     * Maps a page type to the label used for interaction_location and for site navigation. Several
     * types share one label, so ShopSearch and BrandListing both give "brandListingPage". A null
     * or unlisted page gives "otherPage", which addSiteNavigation turns into "unknown path" and
     * getPageNameFromMeta also returns for unlisted aliases.
     */
    @JvmStatic
    fun getPageLocationName(page: EventTracker.PageType?): String {
        return when (page) {
            EventTracker.PageType.Homepage -> "homePage"
            EventTracker.PageType.ProductListing, EventTracker.PageType.CategoryListing -> "categoryListingPage"
            EventTracker.PageType.BrandListing -> "brandListingPage"
            EventTracker.PageType.ProductDetailPage, EventTracker.PageType.SearchResultProductDetailPage -> "productDetailPage"
            EventTracker.PageType.Cart -> "cartPage"
            EventTracker.PageType.CouponOfferPage -> "coupon_offers_page"
            EventTracker.PageType.OfferPage -> "offerPage"
            EventTracker.PageType.ExploreProductList -> "explorePost"
            EventTracker.PageType.Explore -> "explorePage"
            EventTracker.PageType.Deeplink -> "deeplink"
            EventTracker.PageType.Notification -> "pushNotification"
            EventTracker.PageType.ShopPage_V1, EventTracker.PageType.ShopPage, EventTracker.PageType.ShopPage_V3, EventTracker.PageType.ShopLandingpage -> "shopPage"
            EventTracker.PageType.SearchQueryPage -> "searchQueryPage"
            EventTracker.PageType.SearchListPage -> "searchListingPage"
            EventTracker.PageType.OrderConfirmation -> "orderConfirmation"
            EventTracker.PageType.LandingPage -> "nativeLandingPage"
            EventTracker.PageType.BottomInApp -> "bottomInApp"
            EventTracker.PageType.AccountPage -> "accountPage"
            EventTracker.PageType.WalletPage -> "walletPage"
            EventTracker.PageType.WidgetListingPage -> "widgetListingPage"
            EventTracker.PageType.ShopSearch -> "brandListingPage"
            EventTracker.PageType.Coupon -> "couponPage"
            EventTracker.PageType.LiveSessionWebView -> "liveSessionPage"
            EventTracker.PageType.CategorySelector -> "storeSelectorPage"
            EventTracker.PageType.WishList -> "wishlistPage"
            EventTracker.PageType.OrderWebView -> "orderDetailPage"
            EventTracker.PageType.CustomProductListing -> "customPLP"
            else -> "otherPage"
        }
    }

    /**
     * Returns a two-key object with the size name as variant_type and the product id as
     * variant_product_id. Unlike the inline variant blocks in the track methods, it puts both keys
     * without checking for a parent product.
     */
    @JvmStatic
    fun buildVariantJson(product: Product): JSONObject {
        return JSONObject().put("variant_type", product.getSizeName())
            .put("variant_product_id", product.getId())
    }

    /**
     * Formats epoch milliseconds, or the current time when timestamp is null, as a UTC date-time
     * with seconds and no zone suffix. For example, 0 gives "1970-01-01T00:00:00". A new
     * SimpleDateFormat is built on each call, so no formatter instance is shared between threads.
     */
    @JvmStatic
    fun formatUtcTimestamp(timestamp: Long?): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Fixing the zone to UTC makes the output independent of the device's time zone setting.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return if (timestamp != null) {
            format.format(timestamp)
        } else {
            format.format(Calendar.getInstance().time)
        }
    }

    // Track search query page: search_query_page
    @JvmStatic
    fun trackSearchQueryPage(curPage: EventTracker.PageType, page: EventTracker.PageType) {
        // The same label goes into both page and page_type. sendEvent runs addCommonProperties
        // again, so the two common keys are written twice with the same values.
        val eventData = JSONObject().apply {
            put("interaction_location", getPageLocationName(curPage))
            val pageName = getPageLocationName(page)
            put("page", pageName)
            put("page_type", pageName)
            addCommonProperties(this)
        }
        sendEvent("search_query_page", eventData)
    }

    // Add to wishlist: add_to_wishlist
    @JvmStatic
    fun trackAddToWishlist(data: ProductDescriptionPageData, page: EventTracker.PageType, pageStateForProduct: PageTrackingData.PageState?, adapterPosition: Int?, reveal: Boolean?, deal: Boolean?, isShownNew: Boolean?) {
        val eventData = JSONObject()
        val interactionLocation = getPageLocationName(page)
        eventData.put("add_to_wishlist_location", interactionLocation)
        eventData.put("interaction_location", interactionLocation)
        addProductBaseProperties(data.product, eventData)
        val stockStatus = data.stockStatus()
        eventData.put("product_stock_status", stockStatus)
        eventData.put("variant_stock_count", data.variantStockCount())
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        eventData.put("is_sale_timer_shown", data.saleTimerShown)
        addCommonProperties(eventData)

        // The sale flag is chosen in three ways. An explicit salePriceLive always wins. Otherwise,
        // when the remote price-reveal switch is on, lastItem decides: an item that is in stock
        // and has no price-reveal data passes its own flag, any other item gives false, and a null
        // lastItem leaves the key out. When the switch is off, the flag is false.
        val saleLiveFlag = data.salePriceLive
        if (saleLiveFlag != null) {
            eventData.put("sale_price_live_flag", saleLiveFlag)
        } else if (RemoteConfigs.getPriceReveal().isNonPrWishlistProductEnabled()) {
            val lastItem = data.lastItem
            if (lastItem != null) {
                if (!lastItem.isOOS && lastItem.getPriceRevealData() == null) {
                    eventData.put("sale_price_live_flag", lastItem.getSalePriceLiveFlag())
                } else {
                    eventData.put("sale_price_live_flag", false)
                }
            }
        } else {
            eventData.put("sale_price_live_flag", false)
        }

        // Position
        if (adapterPosition != null && adapterPosition != -1) {
            eventData.put("product_card_position", adapterPosition)
        }
        eventData.put("products", buildProductsJson(data, false))
        // These three display flags are optional. Each key is written only when its Boolean is
        // non-null, which is why the single-product wrapper below, passing nulls, produces none of
        // them.
        reveal?.let { eventData.put("is_best_price_shown", it) }
        deal?.let { eventData.put("is_urgency_tag_shown", it) }
        isShownNew?.let { eventData.put("is_price_reveal", it) }
        // Runs after all product keys are in place. It receives the plain page label, so an
        // "otherPage" label maps to "unknown path" here.
        addSiteNavigation(eventData, interactionLocation, page, pageStateForProduct)
        sendEvent("add_to_wishlist", eventData)
    }

    /**
     * Wraps a bare Product with no extra page data. The card position is passed through, and the
     * three display flags are null, so their keys are absent.
     */
    @JvmStatic
    fun trackAddToWishlistForProduct(product: Product, page: EventTracker.PageType, pageState: PageTrackingData.PageState?, position: Int?) {
        trackAddToWishlist(ProductDescriptionPageData(product), page, pageState, position, null, null, null)
    }

    /**
     * A PLP variant of add_to_wishlist. The PLP counters come from plpMxData, and the display
     * flags are read from the Product itself, not passed in by the caller.
     */
    @JvmStatic
    fun trackPlpAddToWishlist(product: Product, isSaleTimerShown: Boolean, page: EventTracker.PageType, pageState: PageTrackingData.PageState?, isSalePriceLive: Boolean, plpMxData: PLPMXTrackingData, isMagnifier: Boolean, isHybridPage: Boolean, analyticsData: SearchAnalyticsData?) {
        val eventData = JSONObject()
        val interactionLocation = getPageLocationName(page)
        val data = ProductDescriptionPageData(product)
        eventData.put("add_to_wishlist_location", interactionLocation)
        // The ":magnifier" suffix goes only on interaction_location and on the PLP interaction
        // value. add_to_wishlist_location and the label passed to addSiteNavigation stay plain.
        eventData.put("interaction_location", if (isMagnifier) "$interactionLocation:magnifier" else interactionLocation)
        val interactionValue = if (isMagnifier) "addToWishList:magnifier" else "addToWishList"
        addProductBaseProperties(data.product, eventData)
        eventData.put("product_stock_status", data.stockStatus())
        eventData.put("variant_stock_count", data.variantStockCount())
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        eventData.put("is_sale_timer_shown", isSaleTimerShown)
        eventData.put("sale_price_live_flag", isSalePriceLive)
        addCommonProperties(eventData)
        eventData.put("plp_addtowishlist_click_count", plpMxData.wishlistCount)
        addPlpClickProperties(eventData, plpMxData, interactionValue)
        eventData.put("products", buildProductsJson(data, false))
        eventData.put("is_hybrid_plp", isHybridPage)
        eventData.put("is_best_price_shown", product.isBestPriceShown())
        eventData.put("is_urgency_tag_shown", product.isUrgencyTagShown())
        eventData.put("is_price_reveal", product.isPriceRevealShown())
        addSiteNavigation(eventData, interactionLocation, page, pageState)
        // This is true only when redirectQuery equals "query_redirection", ignoring case. A null
        // analyticsData or a null query compares as false.
        eventData.put("is_search_redirection", "query_redirection".equals(analyticsData?.redirectQuery, ignoreCase = true))
        sendEvent("add_to_wishlist", eventData)
    }

    // Page load event builders
    @JvmStatic
    fun trackPrivePageLoad(page: EventTracker.PageType, status: String?) {
        // Sends prive_page_loads with the page label. The membership type is added only when
        // status is non-null.
        val eventData = JSONObject()
        eventData.put("interaction_location", getPageLocationName(page))
        status?.let { eventData.put("prive_membership_type", it) }
        addCommonProperties(eventData)
        sendEvent("prive_page_loads", eventData)
    }

    // Remove from cart: remove_from_cart
    @JvmStatic
    fun trackRemoveFromCart(cartData: CartItem2?, fromPopup: Boolean) {
        // A null cart item returns without sending anything, so the pending swipe event is not
        // flushed either.
        if (cartData == null) return
        val eventData = JSONObject()
        addCartItemProperties(cartData, eventData)
        eventData.put("quantity", cartData.quantity)
        // The popup and the cart page are the only two locations. The same value fills both the
        // remove-location key and interaction_location.
        val removeLocation = if (fromPopup) "cartOOSpopup" else "cartPage"
        eventData.put("remove_from_cart_location", removeLocation)
        eventData.put("interaction_location", removeLocation)
        sendEvent("remove_from_cart", eventData)
    }

    @JvmStatic
    fun trackRemoveFromWishlistForProduct(product: Product, page: EventTracker.PageType, state: PageTrackingData.PageState?, position: Int) {
        trackRemoveFromWishlist(ProductDescriptionPageData(product), page, state, position)
    }

    // Remove from wishlist: remove_from_wishlist
    @JvmStatic
    fun trackRemoveFromWishlist(data: ProductDescriptionPageData, page: EventTracker.PageType, pageStateForProduct: PageTrackingData.PageState?, adapterPosition: Int) {
        // Mirrors trackAddToWishlist without the sale and display flags. The position is a
        // non-null Int, so only -1 suppresses product_card_position.
        val eventData = JSONObject()
        val interactionLocation = getPageLocationName(page)
        eventData.put("wishlist_remove_location", interactionLocation)
        eventData.put("interaction_location", interactionLocation)
        addProductBaseProperties(data.product, eventData)
        eventData.put("product_stock_status", data.stockStatus())
        eventData.put("variant_stock_count", data.variantStockCount())
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        addCommonProperties(eventData)
        eventData.put("products", buildProductsJson(data, false))
        if (adapterPosition != -1) eventData.put("product_card_position", adapterPosition)
        addSiteNavigation(eventData, interactionLocation, page, pageStateForProduct)
        sendEvent("remove_from_wishlist", eventData)
    }

    // Size clicked: product_size_clicked
    @JvmStatic
    fun trackProductSizeClicked(data: ProductDescriptionPageData, widgetType: String, page: EventTracker.PageType?, pageStateForProduct: PageTrackingData.PageState?, isMagnifier: Boolean) {
        // interaction_location gets the widget type appended, so "sizeSelectorSheet" on a PDP
        // gives "productDetailPage:sizeSelectorSheet". addSiteNavigation still receives the plain
        // label. No common properties are added here, so sendEvent supplies them.
        val eventData = JSONObject()
        eventData.put("products", buildProductsJson(data, false))
        eventData.put("selected_size", data.product.sizeName)
        val interactionLocation = getPageLocationName(page)
        eventData.put("interaction_location", interactionLocation + ":" + widgetType)
        addSiteNavigation(eventData, interactionLocation, page, pageStateForProduct)
        // Must run after addSiteNavigation, because it appends ":magnifier" to the navigation
        // values already written into eventData.
        if (isMagnifier) appendMagnifierToNavigation(eventData)
        sendEvent("product_size_clicked", eventData)
    }

    @JvmStatic
    fun trackProductSizeSheetClicked(item: Product, page: EventTracker.PageType?, state: PageTrackingData.PageState?, isMagnifier: Boolean) {
        // Passes the fixed widget type "sizeSelectorSheet", which ends up as the suffix of
        // interaction_location.
        trackProductSizeClicked(ProductDescriptionPageData(item), "sizeSelectorSheet", page, state, isMagnifier)
    }

    @JvmStatic
    fun trackViewSimilarClicks(product: Product, page: EventTracker.PageType, source: String, isFirstInteraction: Boolean, isMagnifier: Boolean, plpMxData: PLPMXTrackingData?, isHybridPage: Boolean, analyticsData: SearchAnalyticsData?) {
        // Here product_id is the product's own id, while addProductBaseProperties writes the
        // parent id under the same key. The products array still carries both ids.
        val eventData = JSONObject().apply {
            put("product_id", product.id)
            put("product_name", product.subTitle)
            put("brand_name", product.title)
            put("category_l1_name", nullIfEmpty(product.getL1Category()))
            put("category_l2_name", nullIfEmpty(product.getL2Category()))
            put("category_l3_name", nullIfEmpty(product.getL3Category()))
            put("category_l4_name", nullIfEmpty(product.getL4Category()))
            put("listing_opened", source)
            put("is_plp_first_interaction", isFirstInteraction)
            put("interaction_location", getPageLocationName(page))

            val productsArray = buildProductsJson(ProductDescriptionPageData(product), false)
            put("products", productsArray)

            // Overwrites the interaction_location put a few lines above. With the magnifier on,
            // the plain label is replaced by label + ":magnifier".
            if (isMagnifier) {
                put("interaction_location", getPageLocationName(page) + ":magnifier")
            }
            addCommonProperties(this)
            if (plpMxData != null) {
                // The count key is filled from plpMxData.pageNumber. The PLP click properties and
                // the interaction value follow, and the interaction value also carries the
                // magnifier suffix when it applies.
                put("plp_viewSimilar_click_count", plpMxData.pageNumber)
                addPlpClickProperties(this, plpMxData, if (isMagnifier) "viewSimilarClick:magnifier" else "viewSimilarClick")
            }
            put("is_hybrid_plp", isHybridPage)
            put("is_search_redirection",
                    "query_redirection".equals(analyticsData?.redirectQuery, ignoreCase = true))
        }
        sendEvent("view_similar_clicks", eventData)
    }

    /**
     * Adds the membership type only for registered users with an application context. A null
     * status means a null value, and Android's JSONObject.put with null removes the key, so the
     * key is absent.
     */
    @JvmStatic
    fun addPriveMembership(eventData: JSONObject) {
        val context = NDSApplication.getAppContext()
        if (context != null && User.getInstance(context).isRegisteredUser) {
            val status = User.getInstance(context).getPriveStatus()
            eventData.put("prive_membership_type", status?.name)
        }
    }

    /**
     * Unlike addPriveMembership, this does not check registration, and it maps the status to a
     * lowercase label. NEW, null and any unlisted status all become "non_prive".
     */
    @JvmStatic
    fun trackPriveEvent(pageLocation: EventTracker.PageType?, event: String) {
        val eventData = JSONObject()
        eventData.put("interaction_location", getPageLocationName(pageLocation))
        addCommonProperties(eventData)
        val status = User.getInstance(NDSApplication.getAppContext()).getPriveStatus()
        val userStatus = when (status) {
            User.PriveStatus.NEW -> "non_prive"
            User.PriveStatus.GOLD -> "gold"
            User.PriveStatus.MEMBER -> "member"
            User.PriveStatus.PLATINUM -> "platinum"
            else -> "non_prive"
        }
        eventData.put("prive_membership_type", userStatus)
        sendEvent(event, eventData)
    }

    /**
     * Builds the fullest product event. Its site navigation, magnifier and explore steps run in a
     * fixed order, because each later step overwrites site_navigation and site_sub_navigation
     * written by the one before.
     */
    @JvmStatic
    fun trackAddToCart(data: ProductDescriptionPageData, page: EventTracker.PageType, state: PageTrackingData.PageState?, sizeSelectorsClicked: HashSet<String>?, sizeInfoClicked: Boolean?, isMagnifier: Boolean?, isOfferRelated: Boolean?) {
        val eventData = JSONObject()
        val pageName = getPageLocationName(page)
        // With isOfferRelated true, the location comes from the state's page, not the current
        // page. A state page of Cart gives "cartPage:magnifier:atc", and a null state gives
        // "otherPage:magnifier:atc". Site navigation below still uses the current page's label.
        val interactionLocation = if (isOfferRelated == true) getPageLocationName(state?.page) + ":magnifier:atc" else pageName
        eventData.put("add_to_cart_location", interactionLocation)
        eventData.put("interaction_location", interactionLocation)
        val productData1 = data.product
        addProductBaseProperties(productData1, eventData)
        // The variant keys are written only for a child variant, meaning a product with a parent
        // whose parent id differs from its own id. The same test recurs in most product events
        // below.
        if (productData1.hasParentProduct() && productData1.getParentId() != productData1.getId()) {
            eventData.put("variant_type", productData1.getSizeName())
            eventData.put("variant_product_id", productData1.getId())
        }
        eventData.put("product_stock_status", data.stockStatus())
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        // A null count is reported as 0, while the eligibility flags test for null. So a null
        // expiry count gives 0 and false, and a real count of 0 gives 0 and true.
        eventData.put("offer_count", data.offerCount ?: 0)
        eventData.put("coupon_count", data.couponCount ?: 0)
        eventData.put("offer_expiry_count", data.offerExpiryCount ?: 0)
        eventData.put("coupon_expiry_count", data.couponExpiryCount ?: 0)
        eventData.put("is_offer_expiry_timer_eligible", data.offerExpiryCount != null)
        eventData.put("is_coupon_expiry_timer_eligible", data.couponExpiryCount != null)
        addSiteNavigation(eventData, pageName, page, state)
        if (isMagnifier == true) appendMagnifierToNavigation(eventData)
        // Explore navigation replaces the keys written by addSiteNavigation and by the magnifier
        // suffix, so on explore pages site_navigation is always "explore".
        if (isExplorePage(page, state)) {
            addExploreNavigation(eventData)
            addExploreProperties(eventData, false)
        }
        addUrgencyTag(eventData, productData1.getUrgencyTagIdentifier(), productData1.getUrgencyTag())
        eventData.put("is_price_reveal", data.priceRevealShown)
        data.isPriceTagShown?.let { eventData.put("is_price_tag_shown", it) }
        // The price-drop keys follow the wishlist config. An out-of-stock item or one with
        // price-reveal data reports false, a null lastItem leaves both keys out, and
        // price_drop_value appears only when the difference is non-null.
        if (WishlistConfig.getConfig().isShowPriceDropViewOnWishlist) {
            val lastItem = data.lastItem
            if (lastItem != null) {
                if (lastItem.isOOS || lastItem.getPriceRevealData() != null) {
                    eventData.put("is_price_drop", false)
                } else {
                    eventData.put("is_price_drop", lastItem.getPriceDropFlag())
                    lastItem.getPriceDropDifference()?.let { eventData.put("price_drop_value", it.toDouble()) }
                }
            }
        }
        if (!TextUtils.isEmpty(data.pincode)) eventData.put("pincode_value", data.pincode)
        // edd_o2d is written only when the EDD text parses to a number greater than zero.
        // Otherwise is_edd_present is false and edd_o2d is absent.
        if (!TextUtils.isEmpty(productData1.getEddData()) && productData1.getEddData()?.toInt()!! > 0) {
            eventData.put("edd_o2d", productData1.getEddData())
            eventData.put("is_edd_present", true)
        } else eventData.put("is_edd_present", false)
        if (!TextUtils.isEmpty(productData1.getEstimatedDeliveryTime())) eventData.put("edd_timestamp", productData1.getEstimatedDeliveryTime())
        eventData.put("selected_size", productData1.getSizeName())
        // A null sizeInfoClicked removes the key, because put with a null value deletes it.
        eventData.put("interacted_with_measurements", sizeInfoClicked)
        // The count is the number of distinct sizes, since the input is a HashSet, and size_values
        // lists them in the set's iteration order.
        if (sizeSelectorsClicked != null) {
            eventData.put("size_click_count", sizeSelectorsClicked.size)
            val sizeValues = JSONArray()
            for (size in sizeSelectorsClicked) sizeValues.put(size)
            eventData.put("size_values", sizeValues)
        }
        eventData.put("is_sale_timer_shown", data.saleTimerShown)
        eventData.put("sale_price_live_flag", data.salePriceLive)
        addCommonProperties(eventData)
        // true asks buildProductsJson to add the policy texts and edd_o2s inside the product
        // object as well as at the top level.
        eventData.put("products", buildProductsJson(data, true))
        addProductPolicies(productData1, eventData)
        val eddO2s = productData1.getEddO2s()
        if (!TextUtils.isEmpty(eddO2s)) eventData.put("edd_o2s", eddO2s)
        addDynamicOfferProperties(eventData, data.dynamicOfferTrackingData)
        eventData.put("is_alteration_available", data.alterationAvailable)
        data.inventoryNudge?.let { eventData.put("pdp_inventory_nudge", it) }
        data.bestPriceEligible?.let { eventData.put("is_best_price_eligible", it) }
        data.bestPriceShown?.let { eventData.put("is_best_price_shown", it) }
        data.offerStripShown?.let { eventData.put("is_offer_strip_shown", it) }
        // Runs last and adds the four coupon and offer arrays. Each array is left out when its
        // source list is null or empty.
        addOffersDetails(data, eventData)
        sendEvent("add_to_cart", eventData)
    }

    fun trackAddToCartForProduct(product: Product, page: EventTracker.PageType, pageState: PageTrackingData.PageState?) {
        trackAddToCart(ProductDescriptionPageData(product), page, pageState, null, null, false, false)
    }

    /**
     * Adds explore post properties on explore pages, but unlike trackAddToCart it does not replace
     * site navigation with the explore values.
     */
    @JvmStatic
    fun trackNotifyMeClicked(data: ProductDescriptionPageData, page: EventTracker.PageType, pageState: PageTrackingData.PageState?) {
        val eventData = JSONObject()
        val interactionLocation = getPageLocationName(page)
        eventData.put("notify_location", interactionLocation)
        eventData.put("interaction_location", interactionLocation)
        val product = data.product
        addProductBaseProperties(product, eventData)
        eventData.put("product_stock_status", data.stockStatus())
        addCommonProperties(eventData)
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        if (isExplorePage(page, pageState)) {
            addExploreProperties(eventData, false)
        }
        eventData.put("products", buildProductsJson(data, false))
        addSiteNavigation(eventData, interactionLocation, page, pageState)
        sendEvent("notify_me_clicked", eventData)
    }

    /**
     * is_subscribed_to_live is taken as a String, not a Boolean, and is sent as given.
     */
    @JvmStatic
    fun trackSubscribeNotificationToggle(interactionLocation: String, isSubscribe: String) {
        val eventData = JSONObject().apply {
            put("interaction_location", interactionLocation)
            put("is_subscribed_to_live", isSubscribe)
        }
        sendEvent("subscribe_notification_toggle", eventData)
    }

    /**
     * Sends only the two coachmark keys. sendEvent adds the common properties.
     */
    @JvmStatic
    fun trackCoachmarkVisible(coachMarkLocation: String, type: String) {
        val eventData = JSONObject()
        eventData.put("coachmark_type", type)
        eventData.put("coachmark_location", coachMarkLocation)
        sendEvent("coachmark_visible", eventData)
    }

    /**
     * Common properties are added first here, then product keys. With the default arguments there
     * is no interaction_location, and a products array is added only for the two event names
     * checked below.
     */
    @JvmStatic
    fun trackProductInteraction(event: String, productData: ProductDescriptionPageData, page: EventTracker.PageType? = null, pincodeAvailable: Boolean = true, includeInteractionLocation: Boolean = false, isMagnifier: Boolean = false, isATC: Boolean = false) {
        val eventData = JSONObject()
        addCommonProperties(eventData)
        addProductBaseProperties(productData.product, eventData)
        eventData.put("product_stock_status", productData.stockStatus())
        eventData.put("variant_stock_count", productData.variantStockCount())
        eventData.put("product_has_offer", productData.hasOffer ?: "NA")
        val product = productData.product
        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        if (includeInteractionLocation) {
            var interactionLocation = getPageLocationName(page)
            // The ATC suffix takes precedence. isATC without isMagnifier adds nothing, and the
            // magnifier alone gives ":magnifier:viewDetails".
            if (isMagnifier && isATC) {
                interactionLocation += ":magnifier:atc"
            } else if (isMagnifier) {
                interactionLocation += ":magnifier:viewDetails"
            }
            eventData.put("interaction_location", interactionLocation)
        }
        val pincode = productData.pincode
        // The pincode is sent only when it is non-null, not blank and the caller reports it as
        // available.
        if (pincode != null) {
            if (pincodeAvailable && !pincode.isBlank()) {
                eventData.put("pincode_value", pincode)
            }
        }
        if (event == "size_selector_loaded" || event == "view_similar_click") {
            eventData.put("products", buildProductsJson(productData, false))
        }
        sendEvent(event, eventData)
    }

    // Builds the products JSONArray with detailed product info
    @JvmStatic
    fun buildProductsJson(productDescriptionPageData: ProductDescriptionPageData, includePolicy: Boolean): JSONArray {
        val productsArray = JSONArray()
        val product = productDescriptionPageData.product
        val productObject = JSONObject().apply {
            put("product_id", product.getParentId())
            put("brand_name", emptyIfNull(product.getTitle()))
            put("category_l1_name", nullIfEmpty(product.getL1Category()))
            put("category_l2_name", nullIfEmpty(product.getL2Category()))
            put("category_l3_name", nullIfEmpty(product.getL3Category()))
            put("category_l4_name", nullIfEmpty(product.getL4Category()))
            put("product_name", product.getSubTitle())
            put("variant_product_id", product.getId())
            put("product_stock_status", productDescriptionPageData.stockStatus())
            put("product_type", product.getType())
            // is_edd_present here means only that a pincode is set. It does not test the EDD
            // value, unlike trackAddToCart, which tests the parsed EDD number.
            put("is_edd_present", !TextUtils.isEmpty(productDescriptionPageData.pincode))
            put("pincode_value", nullIfEmpty(productDescriptionPageData.pincode))
            // Prices are text parsed through AppUtils.parseIntSafe, so the JSON carries integers.
            put("discounted_price", AppUtils.parseIntSafe(product.getDiscountedPrice()))
            put("mrp_price", AppUtils.parseIntSafe(product.getPrice()))
            put("has_offer", productDescriptionPageData.hasOffer ?: false)
        }
        if (!product.getEddData().isNullOrEmpty()) {
            productObject.put("edd_o2d", product.getEddData())
        }
        if (!product.getEstimatedDeliveryTime().isNullOrEmpty()) {
            productObject.put("edd_timestamp", product.getEstimatedDeliveryTime())
        }
        // In this object only trackAddToCart passes true, so only add_to_cart products carry the
        // return and COD texts and edd_o2s.
        if (includePolicy) {
            addProductPolicies(product, productObject)
            val eddOs = product.getEddO2s()
            if (!TextUtils.isEmpty(eddOs)) {
                productObject.put("edd_o2s", eddOs)
            }
        }
        productsArray.put(productObject)
        return productsArray
    }

    @JvmStatic
    fun addProductBaseProperties(p: Product, data: JSONObject) {
        data.put("product_id", p.getParentId())
        data.put("product_type", p.getRawParentType())
        if (p.getSubTitle() == null || p.getSubTitle()!!.isEmpty()) {
            if (p.getDnProductName() != null && !p.getDnProductName()!!.isEmpty()) {
                data.put("product_name", p.getDnProductName())
            } else {
                data.put("product_name", emptyIfNull(p.brandNames?.takeIf { it.isNotEmpty() }?.get(0)))
            }
        } else {
            data.put("product_name", p.getSubTitle())
        }
        if (p.getTitle() == null || p.getTitle()!!.isEmpty()) {
            data.put("brand_name", emptyIfNull(p.brandNames?.takeIf { it.isNotEmpty() }?.get(0)))
        } else {
            data.put("brand_name", p.getTitle())
        }
        data.put("category_l1_name", nullIfEmpty(p.getL1Category()))
        data.put("category_l2_name", nullIfEmpty(p.getL2Category()))
        data.put("category_l3_name", nullIfEmpty(p.getL3Category()))
        data.put("category_l4_name", nullIfEmpty(p.getL4Category()))
        // Null or empty tags give the string "no tag" instead of an array. This means the key's
        // JSON type varies between an array and a string across events.
        data.put("product_tags", toJsonArrayOrNull(p.getTags()?.map { it.title }) ?: "no tag")
        data.put("product_badges", p.getBadge()?.title ?: "no badge")
        data.put("currency", "INR")
        // Prices and discount are parsed through AppUtils.parseIntSafe, and the currency is fixed
        // as INR for every product.
        data.put("mrp_price", AppUtils.parseIntSafe(p.getPrice()))
        data.put("discounted_price", AppUtils.parseIntSafe(p.getDiscountedPrice()))
        data.put("discounted_percent", AppUtils.parseIntSafe(p.getDiscount()))
    }

    @JvmStatic
    fun buildCartItemsJson(data: CartPageData): JSONArray {
        val arr = JSONArray()
        for (ci in data.items) {
            val obj = JSONObject()
            obj.put("product_id", ci.parentId)

            obj.put("brand_name", emptyIfNull(ci.title))

            obj.put("category_l1_name", nullIfEmpty(ci.l1Category))
            obj.put("category_l2_name", nullIfEmpty(ci.l2Category))
            obj.put("category_l3_name", nullIfEmpty(ci.l3Category))
            obj.put("category_l4_name", nullIfEmpty(ci.l4Category))
            obj.put("product_name", ci.subTitle)
            obj.put("variant_product_id", ci.id)
            obj.put("product_stock_status", ci.description)
            obj.put("product_type", ci.type)
            obj.put("is_edd_present", !TextUtils.isEmpty(data.pincode))
            obj.put("mrp_price", AppUtils.parseIntSafe(ci.price))
            obj.put("discounted_price", AppUtils.parseIntSafe(ci.discountedPrice))
            // estimatedDelivery is divided by 1000 before sending, so 5000 becomes 5. Zero or
            // negative values leave edd_o2d out.
            if (ci.estimatedDelivery > 0) {
                obj.put("edd_o2d", ci.estimatedDelivery / 1000)
            }
            // The returnable and replaceable flags are read from isOutOfStock and isAvailable. The
            // same pair chooses which day-count keys below get the value from offerCount.
            obj.put("is_product_returnable", ci.isOutOfStock)
            obj.put("is_product_replaceable", ci.isAvailable)
            if (ci.offerCount != null && ci.offerCount!!.toInt() > 0) {
                if (ci.isOutOfStock) {
                    obj.put("product_returnable_days", ci.offerCount!!.toInt())
                }
                if (ci.isAvailable) {
                    obj.put("product_replaceable_days", ci.offerCount!!.toInt())
                }
            }
            // isOutOfStock is checked first, so an item with both flags set is labelled "Day
            // Return".
            var returnExchangeText = if (ci.isOutOfStock) {
                "Day Return"
            } else if (ci.isAvailable) {
                "Day Size Exchange"
            } else {
                "No Return/Exchange"
            }
            // Prefixes the label with the period (CartProduct.getOfferCount holds the return period) when it is positive. A period of 15 with
            // isOutOfStock true gives "15 Day Return". A zero or null period leaves the bare
            // label.
            if (ci.offerCount != null && ci.offerCount!!.toInt() > 0) {
                returnExchangeText = ci.offerCount.toString() + " " + returnExchangeText
            }
            obj.put("return_exchange_text", returnExchangeText)
            arr.put(obj)
        }
        return arr
    }

    @JvmStatic
    fun addCartItemProperties(cartItem: CartItem2, eventData: JSONObject) {
        val mappedProduct = CartItemToProductMapper.toProduct(cartItem)
        val product = ProductDescriptionPageData(mappedProduct).product

        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        addProductBaseProperties(product, eventData)
        addCommonProperties(eventData)
        eventData.put("product_type", cartItem.type)
        eventData.put("product_stock_status", cartItem.description)
        eventData.put("variant_stock_count", cartItem.getStockSummary())
        val hasOfferData = cartItem.deliveryInfo?.availableOffers
        // An offer list that is null or empty counts as no offer, so product_has_offer is always a
        // Boolean here, never "NA".
        val hasOffer = hasOfferData != null && hasOfferData.size > 0
        eventData.put("product_has_offer", hasOffer)
    }

    @JvmStatic
    fun setNavigation(target: PageTrackingData.PageState, siteNavigation: String, siteSubNavigation: String) {
        putSiteNavigationMeta(target, siteNavigation, siteSubNavigation)
    }

    // Minor helpers
    @JvmStatic
    fun addUrgencyTag(eventData: JSONObject, urgencyTagIdentifier: Int, urgencyTag: String?) {
        if (!urgencyTag.isNullOrBlank()) {
            eventData.put("is_urgency_tag_shown", true)
            eventData.put("urgency_tag_type", urgencyTag)
            eventData.put("urgency_tag_identifier", urgencyTagIdentifier)
        } else {
            eventData.put("is_urgency_tag_shown", false)
        }
    }

    @JvmStatic
    fun isExplorePage(page: EventTracker.PageType?, pageState: PageTrackingData.PageState?): Boolean {
        return page == EventTracker.PageType.ExploreProductList || pageState?.page == EventTracker.PageType.ExploreProductList
    }

    @JvmStatic
    fun addExploreNavigation(eventData: JSONObject) {
        eventData.put("site_navigation", "explore")
        val explore = ExploreImpl.instance
        val source = explore.exploreSource
        eventData.put("site_sub_navigation", "explore:" + (if (TextUtils.isEmpty(source)) "UNKNOWN" else source))
    }

    @JvmStatic
    fun addExploreProperties(eventData: JSONObject, includeTitle: Boolean) {
        val explore = ExploreImpl.instance
        explore.extraParams?.let { params ->
            try {
                eventData.put("ex_post_id", if (TextUtils.isEmpty(explore.exploreSource)) "UNKNOWN" else explore.exploreSource)
                if (includeTitle) eventData.put("ex_post_title", params["post_title"])
            } catch (ignored: Exception) { }
        }
    }

    @JvmStatic
    fun addSiteNavigation(eventData: JSONObject, interactionLocation: String?, page: EventTracker.PageType?, pageState: PageTrackingData.PageState?) {
        val complexNavigation: NavigationData?
        val supplementalPage = pageState?.alias ?: pageState?.page
        var simpleInteractionLocation: String? = null
        var simpleSubInteractionLocation: String? = null

        if ("otherPage" == interactionLocation) {
            simpleInteractionLocation = "unknown path"
            simpleSubInteractionLocation = "unknown path"
        } else {
            if (page == EventTracker.PageType.WishList || supplementalPage == EventTracker.PageType.WishList) {
                simpleInteractionLocation = "wishlist"
                simpleSubInteractionLocation = "wishlist"
            } else if (supplementalPage == EventTracker.PageType.OrderWebView) {
                simpleInteractionLocation = "myOrders"
                simpleSubInteractionLocation = "myOrders"
            } else if (supplementalPage == EventTracker.PageType.CouponOfferPage) {
                simpleInteractionLocation = getPageLocationName(pageState?.page)
                // Without a stored sub-navigation, the value is built from the state's page and
                // the current page. A state page of ProductDetailPage and a current page of Cart
                // give "productDetailPage:dynamicoffer:cartPage".
                simpleSubInteractionLocation = if (!TextUtils.isEmpty(getSiteSubNavigation(pageState))) getSiteSubNavigation(pageState)
                else getPageLocationName(pageState?.page) + ":dynamicoffer:" + getPageLocationName(page)
            } else {
                // A null pageState, or a state whose meta lacks these keys, leads to "unknown
                // path" on both keys.
                simpleInteractionLocation = getSiteNavigation(pageState)
                simpleSubInteractionLocation = getSiteSubNavigation(pageState)
            }
        }
        complexNavigation = if (simpleInteractionLocation != null && simpleSubInteractionLocation != null) NavigationData(simpleInteractionLocation, simpleSubInteractionLocation) else null

        if (complexNavigation != null) {
            eventData.put("site_navigation", complexNavigation.siteNavigation)
            eventData.put("site_sub_navigation", complexNavigation.siteSubNavigation)
        } else {
            setUnknownSiteNavigation(eventData)
        }
    }

    @JvmStatic
    fun addPlpSiteNavigation(plpMXData: PLPMXTrackingData, eventData: JSONObject, pageState: PageTrackingData.PageState?) {
        val siteNavigation = getSiteNavigation(pageState)
        val siteSubNavigation = getSiteSubNavigation(pageState)
        val navigationSource = plpMXData.navigationSource
        if (navigationSource != null && navigationSource.contains("imageSearch")) {
            eventData.put("site_navigation", siteNavigation)
            eventData.put("site_sub_navigation", siteSubNavigation)
        } else if ("searchListingPage".equals(plpMXData.listingType, ignoreCase = true)) {
            // Search listings report "search", with the navigation source as the sub-navigation.
            eventData.put("site_navigation", "search")
            eventData.put("site_sub_navigation", plpMXData.navigationSource)
        } else if ("otherPage" != getPageNameFromMeta(pageState) && !siteNavigation.isNullOrEmpty()) {
            eventData.put("site_navigation", siteNavigation)
            eventData.put("site_sub_navigation", siteSubNavigation)
        } else {
            setUnknownSiteNavigation(eventData)
        }
    }

    @JvmStatic
    fun trackImageSwiped(productId: String, position: Int, product: Product?, listingValue: String?, page: EventTracker.PageType?, isMagnifier: Boolean, plpMXData: PLPMXTrackingData?, isHybrid: Boolean?, pageNumber: Int, searchQuery: String?) {
        // A null product returns before any pending state is read or changed.
        if (product == null) return
        var eventData: JSONObject?
        val adjustedPosition = position + 1
        // A new event starts when nothing is pending or the product changed. The previous
        // product's pending event goes straight to MixpanelTracker, skipping sendEvent, so no
        // common properties are added to it. For example, swipes on product A to positions 0, 2
        // and 1, then a swipe on B, send A with images_swiped 3 and start B at 1.
        if (!pendingEventMap.containsKey("plp_image_swiped") || (lastProductId != productId)) {
            pendingEventMap.remove("plp_image_swiped")?.let { MixpanelTracker.trackEvent("plp_image_swiped", it) }
            lastProductId = productId
            lastImageSwipeIndex = adjustedPosition
            eventData = JSONObject()
            eventData.put("product_id", product.getId())
            eventData.put("product_name", product.getSubTitle())
            eventData.put("brand_name", product.getTitle())
            eventData.put("category_l1_name", nullIfEmpty(product.getL1Category()))
            eventData.put("category_l2_name", nullIfEmpty(product.getL2Category()))
            eventData.put("category_l3_name", nullIfEmpty(product.getL3Category()))
            eventData.put("mrp_price", AppUtils.parseIntSafe(product.getPrice()))
            eventData.put("discounted_price", AppUtils.parseIntSafe(product.getDiscountedPrice()))
            eventData.put("product_tags", toJsonArrayOrNull(product.getTags()?.map { it.title }) ?: "no tag")
            listingValue?.let { eventData.put("listing_opened", it) }
            eventData.put("image_count", product.metaDataMedia.size)
            eventData.put("images_swiped", adjustedPosition)
            if (page != null && isMagnifier) {
                eventData.put("interaction_location", getPageLocationName(page) + " :magnifier")
            }

            // The hybrid PLP keys are written only when the caller knows whether the page is
            // hybrid. Their interaction value is fixed as "imageSwiped".
            isHybrid?.let {
                eventData.put("plp_imageSwipe_widget_click_count", pageNumber)
                addHybridPlpProperties(plpMXData, it, eventData, "imageSwiped")
            }
            pendingEventMap["plp_image_swiped"] = eventData
        } else {
            // Only forward progress updates the pending event, so images_swiped keeps the furthest
            // image reached and swiping back changes nothing. is_search_redirection is added only
            // on these updates, never on the first swipe.
            if (lastImageSwipeIndex < adjustedPosition) {
                lastImageSwipeIndex = adjustedPosition
                eventData = pendingEventMap["plp_image_swiped"]
                eventData?.put("images_swiped", adjustedPosition)
                eventData?.put("is_search_redirection", "query_redirection".equals(searchQuery, ignoreCase = true))
                if (eventData != null && isHybrid != null) {
                    eventData.put("plp_imageSwipe_widget_click_count", pageNumber)
                    addHybridPlpProperties(plpMXData, isHybrid, eventData, "imageSwiped")
                }
                // Stores the updated object back. If the entry vanished concurrently, an empty
                // object is stored in its place.
                pendingEventMap["plp_image_swiped"] = eventData ?: JSONObject()
            }
        }
    }

    @JvmStatic
    fun addCommonProperties(jsonObject: JSONObject) {
        val context = NDSApplication.getAppContext() ?: return
        jsonObject.put("is_logged_in", User.getInstance(context).isRegisteredUser)
        jsonObject.put("source_platform", "android")
    }

    @JvmStatic
    fun onAppLaunch() {
        sendEvent("app_launch", JSONObject())
    }

    // Flushes any pending events before sending the given one
    @JvmStatic
    fun sendEvent(eventName: String, value: JSONObject?) {
        value?.let { addCommonProperties(it)
            if (!plpFirstInteraction.isBlank()) {
                it.put("plp_first_interaction_new", plpFirstInteraction)
            }
        }
        if (!pendingEventMap.isEmpty()) {
            for (pendingEvent in pendingEventMap.keys) MixpanelTracker.trackEvent(
                pendingEvent,
                pendingEventMap[pendingEvent]
            )
            pendingEventMap.clear()
            lastProductId = ""
            lastImageSwipeIndex = -1
        }
        MixpanelTracker.trackEvent(eventName, value)
    }

    @JvmStatic
    fun addPlpClickProperties(eventData: JSONObject, plpMXData: PLPMXTrackingData, listingOpened: String) {
        eventData.put("listing_type", plpMXData.listingType)
        eventData.put("listing_value", plpMXData.listingValue)
        eventData.put("plp_click_count", plpMXData.clickCount)
        eventData.put("plp_interaction_value", listingOpened)
    }

    @JvmStatic
    fun addHybridPlpProperties(plpMXData: PLPMXTrackingData?, isHybridPage: Boolean, eventData: JSONObject, listingOpened: String) {
        eventData.put("is_hybrid_plp", isHybridPage)
        plpMXData?.let { addPlpClickProperties(eventData, it, listingOpened) }
    }

    @JvmStatic
    fun trackEventWithMap(eventName: String, mapObject: HashMap<*, *>?) {
        val eventData = JSONObject()
        mapObject?.filter { it.key != null }?.forEach { eventData.put(it.key as String, it.value) }
        addCommonProperties(eventData)
        sendEvent(eventName, eventData)
    }

    @JvmStatic
    fun setUnknownSiteNavigation(eventData: JSONObject) {
        eventData.put("site_navigation", "unknown path")
        eventData.put("site_sub_navigation", "unknown path")
    }

    @JvmStatic
    fun getDeltaComStatus(status: String?, deltaText: String?): String {
        if (TextUtils.isEmpty(status)) return "na"
        return if (status == "APPLIED" || status == "APPLICABLE") {
            if (RemoteConfigs.getDeltaConfig()?.enable != true) "eligible" else "available"
        } else if (RemoteConfigs.getDeltaConfig()?.enable == true) {
            if (!TextUtils.isEmpty(deltaText)) "available" else "na"
        } else {
            if (!TextUtils.isEmpty(deltaText)) "eligible" else "na"
        }
    }

    @JvmStatic
    fun trackInteractionAction(action: String, interactionLoc: EventTracker.PageType, value: Boolean, interType: String) {
        trackPushOptIn(action, getPageLocationName(interactionLoc), interType, value)
    }

    @JvmStatic
    fun trackPushOptIn(action: String, interactionLoc: String, interType: String, value: Boolean) {
        val eventData = JSONObject().apply {
            put("interaction_location", interactionLoc)
            put("action", action)
            put("value", value)
            put("interaction_type", interType)
            addCommonProperties(this)
        }
        sendEvent("push_opt_in", eventData)
    }

    @JvmStatic
    fun trackEntryPage(page: EventTracker.PageType?) {
        if (page != null && entryPage == null) {
            entryPage = page
            // Matched on the page type's ordinal position
            val entryPageType = when (page.ordinal) {
                1 -> "home_page"
                14 -> "cart"
                10 -> "wishlist_page"
                4, 6 -> "pdp"
                3, 58 -> "brand_listing"
                2 -> "store_selector_page"
                38 -> "native_landing_page"
                0, 5, 100 -> "category_listing"
                7 -> "search_listing"
                96 -> "store_home_page"
                68 -> "welcome_screen"
                else -> "other"
            }
            val properties = JSONObject()
            properties.put("entry_page_type", entryPageType)
            properties.put("entry_page_product_id", "")
            MixpanelTracker.registerSuperProperties(properties)
        }
    }

    // Sets the store selection super property to notSelected.
    @JvmStatic
    fun trackStoreNotSelected() {
        val superProperties = JSONObject()
        superProperties.put("store_selected", "notSelected")
        MixpanelTracker.registerSuperProperties(superProperties)
    }

    @JvmStatic
    fun trackNupiUser() {
        val userProperties = JSONObject().apply { put("is_nupi_user", true) }
        sendUserProperties(userProperties)
    }

    @JvmStatic
    fun trackLoginSignupStart(loginType: String, loginLocation: LoginLocation?, modalType: String) {
        lastLoginType = loginType
        val locationInteracted = loginLocation ?: LoginLocation("otherPages", "", "other_interactions")
        this.loginLocation = locationInteracted
        val obj = JSONObject()
            .put("login_page", locationInteracted.page)
            .put("login_location", locationInteracted.location)
            .put("interaction_location", locationInteracted.getLocationKey())
            .put("login_modal_type", modalType)
            .put("login_type", loginType)
        addCommonProperties(obj)
        sendEvent("login_signup_start", obj)
    }

    @JvmStatic
    fun buildProductWidgetLabel(widgetItem: WidgetItem?): String {
        return "productWidget:" + nullIfEmpty(widgetItem?.title) + "|" + nullIfEmpty(widgetItem?.description) + "|" + nullIfEmpty(widgetItem?.label) + "|" + (widgetItem?.position?.plus(1))
    }

    /**
     * Attaches lastItem and the sale flag to fresh page data and hands it to trackAddToCart. The
     * event goes out as add_to_cart, and its price-drop keys are read from lastItem.
     */
    fun trackProductViewWithLast(product: Product, page: EventTracker.PageType, pageState: PageTrackingData.PageState?, lastItem: Product, fALive: Boolean) {
        val pdpData = ProductDescriptionPageData(product)
        pdpData.lastItem = lastItem
        pdpData.salePriceLive = fALive
        trackAddToCart(pdpData, page, pageState, null, null, false, false)
    }

    @JvmStatic
    fun addReturnPolicyProperties(data: JSONObject, item: CartItem) {
        data.put("is_product_returnable", item.isReturnable())
            .put("is_product_replaceable", item.isReplaceableFlag())
        if (item.isReturnable()) {
            data.put("product_returnable_days", item.getReturnPolicy())
        }
        if (item.isReplaceableFlag()) {
            data.put("product_replaceable_days", item.getReturnPolicy())
        }
        if (item.getEstimatedDelivery() > 0) {
            data.put("edd_o2d", item.getEstimatedDelivery() / 1000)
        }
    }

    @JvmStatic
    fun addDynamicOfferProperties(dataJSONObject: JSONObject, dynamicOfferTrackingData: DynamicOfferTrackingData?) {
        dynamicOfferTrackingData?.let {
            dataJSONObject.put("dynamic_offer_coupon_eligible", it.isDynamicOfferEligible)
                .put("dynamic_offer_coupon_shown", it.isDynamicOfferShown)
                .put("dynamic_offer_id", nullIfEmpty(it.dynamicOfferId.toString()))
                .put("dynamic_offer_name", nullIfEmpty(it.dynamicOfferName))
                .put("dynamic_offer_type", nullIfEmpty(it.dynamicOfferType))
                .put("dynamic_offer_description", nullIfEmpty(it.dynamicOfferDescription))
                .put("dynamic_offer_status", nullIfEmpty(it.dynamicOfferStatus))
        }
    }

    @JvmStatic
    fun getPageNameFromMeta(pageState: PageTrackingData.PageState?): String {
        return when (pageState?.alias) {
            EventTracker.PageType.Notification, EventTracker.PageType.Deeplink, EventTracker.PageType.Homepage,
            EventTracker.PageType.ShopPage_V1, EventTracker.PageType.ShopPage_V3, EventTracker.PageType.SearchQueryPage,
            EventTracker.PageType.OrderConfirmation, EventTracker.PageType.ShopPage, EventTracker.PageType.LandingPage,
            EventTracker.PageType.ProductListing, EventTracker.PageType.CategoryListing, EventTracker.PageType.BrandListing,
            EventTracker.PageType.SearchListPage, EventTracker.PageType.ProductDetailPage, EventTracker.PageType.Coupon,
            EventTracker.PageType.BottomInApp, EventTracker.PageType.WidgetListingPage, EventTracker.PageType.Cart -> getPageLocationName(pageState?.alias)
            else -> "otherPage"
        }
    }

    @JvmStatic
    fun setCartWidgetNavigation(target: PageTrackingData.PageState, widgetTitle: String?, widgetId: String?) {
        putSiteNavigationMeta(target, "cartWidget", "widget:" + emptyIfNull(widgetTitle) + "|" + emptyIfNull(widgetId))
    }

    @JvmStatic
    fun setPdpWidgetNavigation(target: PageTrackingData.PageState, widgetTitle: String?, widgetId: String?) {
        putSiteNavigationMeta(target, "pdpWidget", "widget:" + emptyIfNull(widgetTitle) + "|" + emptyIfNull(widgetId))
    }

    @JvmStatic
    fun setWidgetNavigation(currentPage: EventTracker.PageType?, target: PageTrackingData.PageState, widget: String) {
        val data = "widget:$widget"
        when (currentPage) {
            EventTracker.PageType.BrandListing, EventTracker.PageType.CategoryListing, EventTracker.PageType.ProductListing, EventTracker.PageType.SearchListPage -> putSiteNavigationMeta(target, "plpWidget", data)
            EventTracker.PageType.ProductDetailPage, EventTracker.PageType.SearchResultProductDetailPage -> putSiteNavigationMeta(target, "pdpWidget", data)
            else -> {}
        }
    }

    @JvmStatic
    fun setShopNavigation(target: PageTrackingData.PageState, item: Category, category: Category?) {
        target.alias = EventTracker.PageType.ShopPage_V3
        putSiteNavigationMeta(target, "shop", "shop:" + item.id)
        target.meta["bread_crumb"] = "brand:" + emptyIfNull(category?.name) + ":" + item.name
    }

    @JvmStatic
    fun setCouponOffersNavigation(pageMeta: PageTrackingData.PageState, siteSubNavigation: String) {
        putSiteNavigationMeta(pageMeta, "coupon_offers_page", siteSubNavigation)
    }

    @JvmStatic
    fun trackProductEvent(eventName: String, data: ProductDescriptionPageData, interactionLocation: String?) {
        val eventData = JSONObject()
        addCommonProperties(eventData)
        val product = data.product
        addProductBaseProperties(product, eventData)
        eventData.put("product_stock_status", data.stockStatus())
        eventData.put("variant_stock_count", data.variantStockCount())
        eventData.put("product_has_offer", data.hasOffer ?: "NA")
        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        if (!interactionLocation.isNullOrEmpty()) {
            eventData.put("interaction_location", interactionLocation)
        }
        sendEvent(eventName, eventData)
    }

    @JvmStatic
    fun addProductPolicies(product: Product, data: JSONObject) {
        data.put("is_product_returnable", product.isReturnable())
        product.getEcomPolicyData()?.let { ecomPolicyData ->
            for (policy in ecomPolicyData) {
                if ("return_and_exchanges" == policy.getPolicyName()) {
                    data.put("return_exchange_text", policy.getText())
                } else if ("cash_on_delivery" == policy.getPolicyName()) {
                    data.put("cod_text", policy.getText())
                }
            }
        }
    }

    @JvmStatic
    fun addProductDetailsToObject(productDescriptionPageData: ProductDescriptionPageData, interactionLocation: String?, eventData: JSONObject) {
        val product = productDescriptionPageData.product
        addProductBaseProperties(product, eventData)
        eventData.put("product_stock_status", productDescriptionPageData.stockStatus())
        eventData.put("variant_stock_count", productDescriptionPageData.variantStockCount())
        eventData.put("product_has_offer", productDescriptionPageData.hasOffer ?: "NA")
        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        eventData.put("interaction_location", interactionLocation)
    }

    @JvmStatic
    fun addProductEventProperties(productData: ProductDescriptionPageData, eventName: String, eventData: JSONObject) {
        addCommonProperties(eventData)
        val product = productData.product
        addProductBaseProperties(product, eventData)
        eventData.put("product_stock_status", productData.stockStatus())
        eventData.put("variant_stock_count", productData.variantStockCount())
        eventData.put("product_has_offer", productData.hasOffer ?: "NA")
        if (product.hasParentProduct() && product.getParentId() != product.getId()) {
            eventData.put("variant_type", product.getSizeName())
            eventData.put("variant_product_id", product.getId())
        }
        sendEvent(eventName, eventData)
    }

    @JvmStatic
    fun addMerchandisingDetails(searchRedirectionMap: String?, eventData: JSONObject?) {
        if (TextUtils.isEmpty(searchRedirectionMap)) return
        try {
            val jsonObject = JSONObject(searchRedirectionMap).optJSONObject("merchandising_details") ?: return
            eventData!!.put("is_hybrid_plp", jsonObject.optBoolean("is_hybrid_page", false))
            eventData.put("has_pinned_products", jsonObject.optBoolean("has_pinned_products", false))
            eventData.put("has_tiptiles", jsonObject.optBoolean("has_tiptiles", false))
            eventData.put("has_banners", jsonObject.optBoolean("has_banners", false))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addCouponsMetaDetails(coupons: ArrayList<Coupon>, eventData: JSONObject) {
        val jsonArray = toJsonArrayOrNull(coupons.map { coupon ->
            val couponMetaDetail = JSONObject()
            couponMetaDetail.put("coupon_code", coupon.couponCode ?: "")
            couponMetaDetail.put("coupon_status", coupon.status ?: "na")
            couponMetaDetail.put("coupon_type", coupon.couponType ?: "na")
            couponMetaDetail.put("deltacomtype", getDeltaType(coupon.deltaAmount, coupon.deltaQuantity))
            couponMetaDetail.put("funding_type", coupon.fundingType ?: "na")
            couponMetaDetail.put("offer_id", coupon.offerId)
            couponMetaDetail.put("deltacom", getDeltaComStatus(coupon.status, coupon.deltaTextModified))
            couponMetaDetail
        })
        eventData.put("coupons_meta_details", jsonArray)
    }

    @JvmStatic
    fun addOffersDetails(pdpData: ProductDescriptionPageData, eventData: JSONObject) {
        val couponMetaDetails = pdpData.coupons?.map { offer ->
            JSONObject().apply {
                put("coupon_code", emptyIfNull(offer.couponDetails?.couponCode))
                put("coupon_status", offer.couponDetails?.status ?: "na")
                put("coupon_type", offer.offerType)
                put("deltacomtype", getDeltaType(offer.deltaAmount, offer.deltaQuantity))
                put("funding_type", offer.fundingType ?: "na")
                put("deltacom", getDeltaComStatus(offer.couponDetails?.status, offer.deltaTextModified))
                put("offer_id", offer.offerId)
            }
        }
        eventData.put("coupons_meta_details", toJsonArrayOrNull(couponMetaDetails))

        val offersMeta = pdpData.offers?.map { offer ->
            JSONObject().apply {
                put("offer_status", offer.status ?: "na")
                put("offer_type", offer.offerType ?: "na")
                put("deltacomtype", getDeltaType(offer.deltaAmount, offer.deltaQuantity))
                put("funding_type", offer.fundingType ?: "na")
                put("offer_id", offer.offerId)
                put("deltacom", getDeltaComStatus(offer.status, offer.deltaTextModified))
            }
        }
        eventData.put("offers_meta_details", toJsonArrayOrNull(offersMeta))

        // delcomcount counts applied coupons plus non-applicable ones that have delta text. A
        // group with statuses APPLIED, NON_APPLICABLE with text and NON_APPLICABLE without text
        // gives totalcount 3, nonappliedcount 2, appliedcount 1 and delcomcount 2.
        val couponTypeDetails = pdpData.coupons?.groupBy { it.offerType }?.map { (key, value) ->
            JSONObject().apply {
                put("coupon_type", key)
                put("funding_type", value[0].fundingType)
                put("totalcount", value.size)
                put("nonappliedcount", value.count { "NON_APPLICABLE" == it.couponDetails?.status })
                put("appliedcount", value.count {
                    "APPLICABLE" == it.couponDetails?.status || "APPLIED" == it.couponDetails?.status
                })
                put("delcomcount", value.count {
                    ("NON_APPLICABLE" == it.couponDetails?.status && !TextUtils.isEmpty(it.deltaTextModified)) ||
                        "APPLICABLE" == it.couponDetails?.status || "APPLIED" == it.couponDetails?.status
                })
            }
        }
        eventData.put("coupons_type_details", toJsonArrayOrNull(couponTypeDetails))

        val offersTypeDetails = pdpData.offers?.groupBy { it.offerType }?.map { (key, value) ->
            JSONObject().apply {
                put("offer_type", key)
                put("totalcount", value.size)
                put("nonappliedcount", value.count { "NON_APPLIED" == it.status })
                put("appliedcount", value.count { "APPLIED" == it.status })
                put("delcomcount", value.count {
                    ("NON_APPLIED" == it.status && !TextUtils.isEmpty(it.deltaTextModified)) ||
                        "APPLIED" == it.status
                })
            }
        }
        eventData.put("offers_type_details", toJsonArrayOrNull(offersTypeDetails))
    }

    @JvmStatic
    fun toJsonArrayOrNull(c: Collection<*>?): JSONArray? = if (c.isNullOrEmpty()) null else JSONArray(c)

    @JvmStatic
    fun emptyIfNull(s: String?): String = if (s.isNullOrEmpty()) "" else s

    @JvmStatic
    fun nullIfEmpty(s: String?): String? = if (s.isNullOrEmpty()) null else s

    @JvmStatic
    fun getDeltaType(deltaAmount: Double, deltaQuantity: Int): String =
        if (deltaQuantity > 0 && deltaAmount > 0) "text" else if (deltaQuantity > 0) "quantity" else if (deltaAmount > 0) "price" else "na"

    @JvmStatic
    fun getSiteSubNavigation(currentPageState: PageTrackingData.PageState?): String? = currentPageState?.meta?.get("mx_site_sub_nav") as String?

    @JvmStatic
    fun getSiteNavigation(currentPage: PageTrackingData.PageState?): String? = currentPage?.meta?.get("mx_site_nav") as String?

    @JvmStatic
    fun sendUserProperties(properties: JSONObject) {
        // Passes the object to MixpanelTracker as people properties. It does not go through
        // sendEvent, so no common keys are added and no pending event is flushed.
        MixpanelTracker.setPeopleProperties(properties)
    }

    @JvmStatic
    fun trackHomePageEvent(eventName: String) {
        sendEvent(eventName, JSONObject().apply {
            put("interaction_location", "homePage")
            addCommonProperties(this)
        })
    }

    @JvmStatic
    fun trackCartViewed(
        data: CartPageData, pageState: PageTrackingData.PageState?,
        pinServiceable: Boolean, isTopLoginNudgeShown: Boolean, isGamificationShown: Boolean, isUserIOC: Int?, dynamicOfferTrackingData: DynamicOfferTrackingData?
    ) {
        val properties = JSONObject()
        // The location comes from the alias when one is set, otherwise from the page.
        val targetPageType = pageState?.alias ?: pageState?.page
        val interactionLocation = getPageLocationName(targetPageType)
        properties.put("page", "shoppingBag")
        properties.put("page_type", "cartPage")
        properties.put("interaction_location", interactionLocation)
        properties.put("cart_view_location", interactionLocation)
        // The viewBag suffix applies only when the state's page is a PDP and its action source
        // equals VIEW_BAG, ignoring case. A PDP with no alias gives "productDetailPage:viewBag".
        if ((pageState?.page == EventTracker.PageType.ProductDetailPage
                || pageState?.page == EventTracker.PageType.SearchResultProductDetailPage)
            && "VIEW_BAG".equals(pageState?.metaActionSource, true)) {
            properties.put("cart_view_location", "$interactionLocation:viewBag")
        }
        properties.put("cart_product_count", data.productCount)
        properties.put("product_id_list", toJsonArrayOrNull(data.parentIds))
        properties.put("variant_product_id_list", toJsonArrayOrNull(data.ids))
        properties.put("product_type_list", toJsonArrayOrNull(data.types))
        properties.put("product_name_list", toJsonArrayOrNull(data.subTitles))
        properties.put("brand_name_list", toJsonArrayOrNull(data.brandNames))
        properties.put("category_l1_name_list", null)
        properties.put("category_l2_name_list", null)
        properties.put("category_l3_name_list", null)
        properties.put("category_l4_name_list", null)

        properties.put("currency", "INR")
        properties.put("cart_total", data.cartTotal)
        properties.put("cart_subtotal", data.cartSubTotal)
        properties.put("cart_value_bucket", data.valueBucket)
        properties.put("cart_available_offers", toJsonArrayOrNull(data.itemLabels))
        properties.put("cart_applied_offers", toJsonArrayOrNull(data.bundleLabels))
        properties.put("cart_discount_applied", data.cartDiscount)
        properties.put("reward_points_applied", data.appliedRewards)
        properties.put("shipping_charges_applied", data.shippingCharges)
        properties.put("additional_discount_applied", data.cartAdditionalDiscount)
        properties.put("pincode_value", data.pincode)
        val totalQuantity = data.totalQuantity
        properties.put("cart_total_qty", totalQuantity)
        properties.put("products", buildCartItemsJson(data))
        val priceDropCount: Int = data.priceDropCount
        properties.put("price_drop_count", priceDropCount)
        // price_drop_value is the list of price-drop ids, written only when the count is positive.
        if (priceDropCount > 0) {
            properties.put("is_price_drop", true)
            properties.put("price_drop_value", toJsonArrayOrNull(data.priceDropIds))
        } else {
            properties.put("is_price_drop", false)
        }
        // Stock counts are written only when the total quantity is above zero, with null counting
        // as zero. With 5 items and 2 flagged, cart_instock_count is 3.
        if ((totalQuantity ?: 0) > 0) {
            properties.put("cart_oos_count", data.flaggedCount)
            properties.put("cart_partial_oos_count", data.specialCount)
            properties.put("cart_instock_count", data.items.size - data.flaggedCount)
            properties.put("product_with_offer_count", data.itemLabels.size)
        }
        data.countOfEligibleFreeSample?.let { properties.put("count_of_eligible_free_samples", it) }
        data.countOfClaimedFreeSample?.let { properties.put("count_of_claimed_free_samples", it) }
        // A null finalPriceItems is reported as 0.
        properties.put("product_count_i_icon", if (data.finalPriceItems == null) 0 else data.finalPriceItems!!)
        val expiringCount = data.expiringCount
        properties.put("is_offer_expiry_timer_available", expiringCount > 0)
        properties.put("no_of_offer_expiry_timer_displayed", expiringCount)
        properties.put("is_sale_timer_shown", pinServiceable)
        properties.put("is_top_cart_login_nudge_shown", isTopLoginNudgeShown)
        properties.put("is_coupon_cart_login_nudge_shown", isTopLoginNudgeShown)
        val shippingChargesMap = data.shippingChargesMap
        // Each shipping charge key becomes a top-level property. A key that matches an earlier
        // property name overwrites that property.
        if (shippingChargesMap != null) {
            for (chargeKey in shippingChargesMap.keys) {
                properties.put(chargeKey, shippingChargesMap[chargeKey])
            }
        }
        val paymentOffers = data.paymentOffers
        if (paymentOffers != null) {
            properties.put("payment_offer_count", paymentOffers.size)
            properties.put("payment_offer", toJsonArrayOrNull(paymentOffers))
        }
        properties.put("gamification_shown", isGamificationShown)
        isUserIOC?.let { properties.put("ioc_user_type", it) }
        if (!data.appliedCoupon.isNullOrEmpty()) properties.put("coupon_code_applied", data.appliedCoupon)
        addDynamicOfferProperties(properties, dynamicOfferTrackingData)
        addCommonProperties(properties)
        sendEvent("cart_viewed", properties)
    }

    @JvmStatic
    fun setBannerNavigation(target: PageTrackingData.PageState, item: HomeItem, component: HomeComponent, itemPosition: Int) {
        val interactionLocation = "banner:" + buildBannerDetails(itemPosition, component, item)
        putSiteNavigationMeta(target, "banner", interactionLocation)
    }

    @JvmStatic
    fun trackBannerClicked(item: HomeItem, component: HomeComponent, position: Int, analyticsData: SearchAnalyticsData?, pageType: String?) {
        val eventData = JSONObject()
        val bannerDetails = buildBannerDetails(position, component, item)
        eventData.put("banner_transaction_id", item.getProductImage()).put("banner_page_type", component.getSectionName())
            .put("banner_page_data", component.getFooterText()).put("banner_page_section", component.getHeaderText())
            .put("banner_position", position + 1).put("banner_title", item.getCtaLabel()).put("banner_brand_id", item.getAnalyticsLabel())
            .put("banner_details", bannerDetails).put("site_navigation", "banner")
            .put("site_sub_navigation", "banner:$bannerDetails")
        if (pageType != null && "PLP" == pageType) {
            eventData.put("is_search_redirection", "query_redirection".equals(analyticsData?.redirectQuery, ignoreCase = true))
        }
        addCommonProperties(eventData)
        sendEvent("banner_clicked", eventData)
    }

    @JvmStatic
    fun buildBannerDetails(position: Int, homeComponent: HomeComponent, item: HomeItem): String {
        return listOf(
                emptyIfNull(homeComponent.getSectionName()),
                emptyIfNull(homeComponent.getFooterText()),
                emptyIfNull(homeComponent.getHeaderText()),
                (position + 1).toString(),
                emptyIfNull(item.getCtaLabel()),
                emptyIfNull(item.getProductImage()),
                emptyIfNull(item.getAnalyticsLabel())
        ).joinToString("|")
    }

    @JvmStatic
    fun trackBottomInAppClick(pageName: String?) {
        val superProperties = JSONObject().put("bottom_inapp_clicked_value_hit", pageName)
        MixpanelTracker.registerPropertyExpiry(7, "bottom_inapp_clicked_value")
        MixpanelTracker.registerSuperProperties(JSONObject().put("bottom_inapp_clicked_value", emptyIfNull(pageName)))
        addCommonProperties(superProperties)
        sendEvent("bottom_inapp_clicked", superProperties)
    }

    @JvmStatic
    fun trackGamificationCtaClick(isUserIOC: Int, ctaType: String, couponCode: String, interactionLocation: String) {
        val eventData = JSONObject().apply {
            put("cta_type", ctaType)
            put("coupon_code", couponCode)
            put("interaction_location", interactionLocation)
            put("ioc_user_type", isUserIOC)
        }
        val context = NDSApplication.getAppContext()
        if (context != null) {
            val user = User.getInstance(context)
            MixpanelTracker.identify(user.getUserId())
            eventData.put("nykaa_customer_id", user.getUserId())
        }
        addPriveMembership(eventData)
        sendEvent("gamification_cta_click", eventData)
    }

    @JvmStatic
    fun appendMagnifierToNavigation(eventData: JSONObject) {
        for (key in listOf("site_navigation", "site_sub_navigation")) {
            val value = eventData.optString(key, "")
            eventData.put(key, "$value:magnifier")
        }
    }

    @JvmStatic
    fun setSubscribedToLive(context: Context, value: String) {
        if (User.getInstance(context).isRegisteredUser) {
            val userProperties = JSONObject().apply { put("is_subscribed_to_live", value) }
            MixpanelTracker.setPeopleProperties(userProperties)
        }
    }

    @JvmStatic
    fun setSourceNavigation(target: PageTrackingData.PageState, action: String?) {
        val pageType = target.alias
        val entryPageTypeIndex = if (pageType == EventTracker.PageType.Deeplink) 2 else if (pageType == EventTracker.PageType.Notification) 3 else if (pageType == EventTracker.PageType.BottomInApp) 17 else -1
        if (entryPageTypeIndex == 2) {
            val suffix = if (action.isNullOrEmpty()) "" else ":$action"
            putSiteNavigationMeta(target, "deeplink", "deeplink$suffix")
        } else if (entryPageTypeIndex == 3) {
            val suffix = if (action.isNullOrEmpty()) "" else ":$action"
            putSiteNavigationMeta(target, "pushNotification", "pushNotification$suffix")
        } else if (entryPageTypeIndex == 17) {
            val suffix = if (action.isNullOrEmpty()) "" else ":$action"
            putSiteNavigationMeta(target, "bottomInApp", "bottomInApp$suffix")
        }
    }

    @JvmStatic
    fun putSiteNavigationMeta(targetPageState: PageTrackingData.PageState, siteNav: String?, siteSubNav: String?) {
        targetPageState.meta["mx_site_nav"] = siteNav
        targetPageState.meta["mx_site_sub_nav"] = siteSubNav
    }

    @JvmStatic
    fun trackPincodeCheck(pincode: String, success: Boolean, error: String, data: ProductDescriptionPageData?, eddData: String, manual: Boolean, isChangePincode: Boolean, timestamp: String?) {
        if (data != null) {
            val eventData = JSONObject()
            val product = data.product
            if (product.hasParentProduct() && product.getParentId() != product.getId()) {
                eventData.put("variant_type", product.getSizeName())
                eventData.put("variant_product_id", product.getId())
            }
            addProductBaseProperties(product, eventData)
            eventData.put("product_stock_status", data.stockStatus())
            eventData.put("variant_stock_count", data.variantStockCount())
            eventData.put("product_has_offer", data.hasOffer ?: "NA")
            eventData.put("pincode_value", pincode)
            if (success && !TextUtils.isEmpty(eddData)) {
                eventData.put("estimated_delivery_days", eddData)
                eventData.put("edd_o2d", eddData)
                eventData.put("is_edd_present", true)
            } else {
                eventData.put("is_edd_present", false)
            }
            if (success && !TextUtils.isEmpty(timestamp)) {
                eventData.put("edd_timestamp", timestamp)
            }
            if (!success && !TextUtils.isEmpty(error)) {
                eventData.put("error_message", error)
            }
            eventData.put("pincode_selection_type", if (manual) "manualPincode" else "deliveryAddress")
            addCommonProperties(eventData)
            sendEvent(if (isChangePincode) "pdp_change_delivery_pincode" else "pdp_check_delivery", eventData)
        }
    }

    @JvmStatic
    fun trackSimpleEvent(eventName: String, pageLocationInfo: String?) {
        val eventData = JSONObject()
        pageLocationInfo?.let { eventData.put("interaction_location", it) }
        addCommonProperties(eventData)
        sendEvent(eventName, eventData)
    }

    @JvmStatic
    fun trackEventAtLocation(event: String, location: String) {
        val eventData = JSONObject()
        eventData.put("interaction_location", location)
        addPriveMembership(eventData)
        addCommonProperties(eventData)
        sendEvent(event, eventData)
    }

    @JvmStatic
    fun trackEventWithAction(eventName: String, action: String?, interactionLoc: EventTracker.PageType) {
        val eventData = JSONObject()
        eventData.put("interaction_location", getPageLocationName(interactionLoc))
        eventData.put("action", nullIfEmpty(action))
        addCommonProperties(eventData)
        sendEvent(eventName, eventData)
    }

    @JvmStatic
    fun trackNupiSyncClicked(data: ProfileDetailData?, variant: String, openViaEditCTA: Boolean) {
        data ?: return
        val properties = JSONObject().apply {
            put("no_of_attributes_present", data.getTotalAttributes())
            put("no_of_attributes_selected", data.getCheckedFields())
            put("is_name_selected", data.fullName != null && data.isNameChecked.value == true)
            put("is_gender_selected", data.gender != null && data.isGenderChecked.value == true)
            put("is_dob_selected", data.dob != null && data.isDobChecked.value == true)
            put("is_email_selected", data.email != null && data.isEmailChecked.value == true)
            put("is_address_selected", data.defaultAddress != null && data.isAddressChecked.value == true)
            put("design_variant", variant)
            put("opened_from_edit_cta", openViaEditCTA)
        }
        sendEvent("nupi_sync_my_profile_clicked", properties)
    }

    @JvmStatic
    fun trackNupiEvent(eventName: String, variant: String?, openViaEditCTA: Boolean) {
        val properties = JSONObject().apply {
            put("design_variant", variant)
            put("opened_from_edit_cta", openViaEditCTA)
        }
        sendEvent(eventName, properties)
    }

    /** Sends the queued Mixpanel events now. */
    @JvmStatic
    fun flush() {
        // Does nothing when MixpanelTracker has no Mixpanel instance.
        MixpanelTracker.mixpanel?.flush()
    }

    @JvmStatic
    fun trackNupiSkipClicked(interactionLocation: String, variant: String, openViaEditCTA: Boolean) {
        val properties = JSONObject().apply {
            put("interaction_location", interactionLocation)
            put("opened_from_edit_cta", openViaEditCTA)
            put("design_variant", variant)
        }
        sendEvent("nupi_skip_clicked", properties)
    }

    @JvmStatic
    fun trackNupiPageLoad(data: ProfileDetailData?, variant: String, openViaEditCTA: Boolean) {
        data ?: return
        val properties = JSONObject().apply {
            put("no_of_attributes_present", data.getTotalAttributes())
            put("is_name_present", data.fullName != null)
            put("is_gender_present", data.gender != null)
            put("is_dob_present", data.dob != null)
            put("is_email_present", data.email != null)
            put("is_address_present", data.defaultAddress != null)
            put("design_variant", variant)
            put("opened_from_edit_cta", openViaEditCTA)
        }
        sendEvent("nupi_page_loads", properties)
    }

    @JvmStatic
    fun trackNupiSyncedProfileLoad(data: ProfileDetailData?, importData: SaveUserImportDataResponse?, variant: String, openViaEditCTA: Boolean, syncStatus: String) {
        if (data == null || importData == null) return
        val properties = JSONObject().apply {
            put("no_of_attributes_present", data.getTotalAttributes())
            put("no_of_attributes_selected", data.getCheckedFields())
            put("no_of_attributes_synced", importData.getSyncedAttributes(data))
            put("is_name_synced", data.isNameSelected() && importData.isBasicDetailImported == true)
            put("is_gender_synced", data.isGenderSelected() && importData.isBasicDetailImported == true)
            put("is_dob_synced", data.isDobSelected() && importData.isBasicDetailImported == true)
            put("is_email_synced", importData.isEmailImported)
            put("is_address_synced", importData.isAddressImported)
            put("design_variant", variant)
            put("opened_from_edit_cta", openViaEditCTA)
            put("page_status", syncStatus)
        }
        sendEvent("nupi_synced_profile_loads", properties)
    }

    /**
     * Sent when the import address screen receives saved address ids (account, wave 5).
     */
    @JvmStatic
    fun trackAddressImportSuccess() {
        val properties = JSONObject().apply { put("interaction_location", "checkoutFlowAddressPopUp") }
        addCommonProperties(properties)
        sendEvent("import_address_success", properties)
    }

    /**
     * PageType ordinal -> the case number the page-load callers switch on: 2 Deeplink,
     * 3 Notification, 17 BottomInApp (the cases of setSourceNavigation); 0 for the other pages.
     */
    object EnumSwitchMaps {
        /**
         * Sized to the number of PageType constants, so any ordinal is a valid index. Entries not
         * set below keep the array default of 0.
         */
        @JvmField
        val pageTypeMap = IntArray(EventTracker.PageType.values().size).also {
            it[EventTracker.PageType.Deeplink.ordinal] = 2
            it[EventTracker.PageType.Notification.ordinal] = 3
            it[EventTracker.PageType.BottomInApp.ordinal] = 17
        }
    }

    /** A page-load interaction as the interaction_location; null when there is none. */
    @JvmStatic
    fun getInteractionLocation(pageLoadInteraction: String?): String? = nullIfEmpty(pageLoadInteraction)

    @JvmStatic
    fun trackSourceWidget(pageState: PageTrackingData.PageState, sourceWidget: String) {
        val eventData = JSONObject()
        eventData.put("interaction_location", getPageNameFromMeta(pageState))
        eventData.put("source_widget", sourceWidget)
        addCommonProperties(eventData)
        sendEvent("source_widget", eventData)
    }

    @JvmStatic
    fun trackNupiClose(interactionLocation: String, variant: String?, openViaEditCTA: Boolean) {
        val properties = JSONObject().apply {
            put("interaction_location", interactionLocation)
            put("opened_from_edit_cta", openViaEditCTA)
            put("design_variant", variant)
        }
        sendEvent("nupi_close", properties)
    }

    @JvmStatic
    fun sendNativeLandingPageLoadEvent(pageType: String?, previousPageMeta: Any?) {
        val pageState = previousPageMeta as? PageTrackingData.PageState
        val previousPage = pageState?.aliasOrPage
        val interactionLocation = if (previousPage == null) "direct" else getPageLocationName(previousPage)
        val properties = JSONObject().put("page", pageType).put("page_type", "nativeLandingPage")
            .put("interaction_location", interactionLocation)
        addSiteNavigation(properties, interactionLocation, EventTracker.PageType.LandingPage, pageState)
        addCommonProperties(properties)
        sendEvent("native_landing_page_loads", properties)
    }

    @JvmStatic
    fun trackProductView(product: Product, page: EventTracker.PageType, source: String?) {
        val eventData = JSONObject()
        addProductBaseProperties(product, eventData)
        eventData.put("interaction_location", getPageLocationName(page))
        source?.let { eventData.put("source", it) }
        addCommonProperties(eventData)
        sendEvent("product_view", eventData)
    }

    /** The product interaction with its interaction location; the unfollow form names the brand. */
    @JvmStatic
    fun trackProductInteractionSimple(event: String, data: ProductDescriptionPageData, page: EventTracker.PageType?, shouldCheckUnFollowBrand: Boolean = false) {
        // brand_id is added only when the unfollow check is requested.
        val eventData = JSONObject()
        addProductBaseProperties(data.product, eventData)
        eventData.put("interaction_location", getPageLocationName(page))
        if (shouldCheckUnFollowBrand) {
            eventData.put("brand_id", data.product.getBrandId())
        }
        addCommonProperties(eventData)
        sendEvent(event, eventData)
    }

    @JvmStatic
    fun trackEddPincodeClick(data: ProductDescriptionPageData, context: Context?) {
        val eventData = JSONObject()
        addProductBaseProperties(data.product, eventData)
        eventData.put("interaction_location", getPageLocationName(EventTracker.PageType.ProductDetailPage))
        eventData.put("product_stock_status", data.stockStatus())
        data.pincode?.let { eventData.put("pincode_value", it) }
        context?.let { eventData.put("is_logged_in", User.getInstance(it).isRegisteredUser) }
        sendEvent("edd_pincode_click", eventData)
    }
}
