package com.fsn.nds.app.modules.pdp.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.FacebookEvents
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.mixpanel.PdWidgetsVisibilityData
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.mixpanel.ProductReviewData
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.pdp.ExploreMediaViewModel
import com.fsn.nds.app.modules.pdp.FomoTimerController
import com.fsn.nds.app.modules.pdp.OfferType
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.PdpViewModel
import com.fsn.nds.app.modules.pdp.ProductViewModel2
import com.fsn.nds.app.modules.pdp.adapter.ProductWidgetAdapter
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.objects.BrandBook
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.ProductHighlightsConfig
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.databinding.BestPriceBinding
import com.google.gson.annotations.SerializedName
import kotlin.j1
import org.json.JSONObject

open class ProductDescriptionFragment : ProductActionFragment(),
    ProductMediaFragment.MediaPageListener,
    NotifyMeFragment.ProceedListener, StickyButtonController.StickyButtonListener,
    DisplayUnitListener, PdpReviewBridge.ReviewPageCallback,
    ImpressionTracker.ImpressionSource<ImpressionRecord>,
    ScrollHost, FragmentResultListener {

    var cartCouponViewModel: CouponViewModelApi? = null

    var productViewModel: ProductViewModel? = null

    var eddViewModel: EddViewModel? = null

    lateinit var pdpListener: PdpReviewBridge

    var cachedSku: String? = null

    lateinit var currentProduct: Product

    var plpToPdpTracking: PlpToPdpTrackingData? = null

    var deeplinkUrl: String? = null

    lateinit var pageData: ProductDescriptionPageData

    var isMagnifierFlow: Boolean = false

    var isFromAddToCart: Boolean = false

    var pdpSource: String? = null

    var appScreenName: String = ""
    var isFirstLoad: Boolean = true

    lateinit var carouselAdapter: PdpSectionAdapter
    lateinit var scrollHelper: StickyButtonController
    lateinit var sizeGuideView: BottomSheetWebView

    lateinit var sizeAdapter: SelectSizeBottomSheet.SizeOptionAdapter
    lateinit var relatedProductsAdapter: ProductWidgetAdapter
    lateinit var bottomSheetHelper: PdpViewModel
    lateinit var dynamicOffersPresenter: CountdownViewModel

    var mediationDelegate: ExploreMediaViewModel? = null
    var fomoHelper: FomoTimerController? = null
    var productStateViewModel: ProductViewModel2? = null
    var brandBookHelper: BrandBookViewModel? = null
    var permissionRequester: PermissionRequester? = null

    @BindView
    lateinit var layoutWhatsApp: View

    var product2: Product? = null
    var topReviews: TopReviews? = null
    lateinit var binding: BestPriceBinding
    lateinit var couponViewModel: CouponDataSource

    lateinit var popupWindow: PopupWindow
    var fullImageMedia: Pair<*, *>? = null
    /**
     * NO_POSITION means no click position is waiting to be tracked.
     */
    var pendingClickPosition: Int = RecyclerView.NO_POSITION
    var cachedProduct: Product? = null
    var coroutineJob2: j1? = null

    lateinit var pageTagId: String
    lateinit var alterationBackground: GradientDrawable
    lateinit var impressionTracker: ImpressionTracker

    var isBundleView: Boolean = false

    var isFlagSet = false
    val pdpSectionsTracking: ArrayList<String> = ArrayList()
    var mixpanelTracker: ProductReviewData? = null
    val impressionHelper: PdWidgetsVisibilityData = PdWidgetsVisibilityData()
    var disposable: io.reactivex.disposables.b? = null

    var isFinishedSubscriber: io.reactivex.disposables.c? = null

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then leaves fields
     * that are absent from the JSON at false and 0.0.
     */
    class ScrollConfig(
        @field:SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false,

        @field:SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0)

    /**
     * Builds and sends the product view events to Facebook, AppsFlyer, Firebase and Mixpanel. It
     * returns early when product2 is null. Otherwise it needs productViewModel to be non-null, and
     * binding, sizeAdapter, couponViewModel and pdpListener to be initialised. It also needs
     * fragment arguments, because of the requireArguments call below.
     */
    fun trackPdpView(isOosExperimentTracked: Boolean) {
        val product = product2
        if (product == null) return

        val productId = product.id

        /**
         * The entry product is recorded only once per MixpanelEvents.currentSource. After the
         * first PDP or search-PDP entry sets it, later calls skip this block until something
         * clears it.
         */
        if (productId != null && MixpanelEvents.currentSource == null) {

            if ((EventTracker.PageType.ProductDetailPage == MixpanelEvents.entryPage) ||

                (EventTracker.PageType.SearchResultProductDetailPage == MixpanelEvents.entryPage)) {

                MixpanelEvents.currentSource = productId

                MixpanelTracker.track(
                    JSONObject().put("entry_page_product_id", productId))

            }
        }

        /**
         * Ratings are listed as a section whenever the top-reviews holder exists, even before it
         * has a value.
         */
        if (productViewModel != null && productViewModel!!.getTopReviews() != null) {

            pdpSectionsTracking.add("ratings")

            val topReviews = productViewModel!!.getTopReviews().value as TopReviews?

        }

        val context = context
        val productDetail = product2!!

        if (arguments != null && requireArguments().containsKey("notification_id")) {

            requireArguments().getLong("notification_id")

        }

        val eddModel = eddViewModel

        if (EddConfig.isEnabledForPdp() && eddModel != null) {

            eddModel.getCachedAddressId()

        } else if (User.getInstance(context).getPinCodeResponse() != null) {

            User.getInstance(context).getPinCodeResponse().getPincode()

        }

        layoutWhatsApp.visibility

        val currentReviews = topReviews

        if (currentReviews != null) {

            val reviewList = pdpListener.toReviewProduct(product2!!, currentReviews).topReview

            if (reviewList != null) {

                for (entry in reviewList) {

                    entry.images.size

                }

            }

        }

        product2!!.getVideoMediaSources().isEmpty()

        val pdpSizeSelectionState = getSizeSelectorState()
        val userAction = getBannerState()
        val offerAndCouponCount = productViewModel!!.getPdpOfferCount()
        val previousPageMeta = getPreviousPageMeta() as PageTrackingData.PageState?
        val bestPrice = productViewModel!!.getBestPriceData()

        val bestPriceDisplayed = productViewModel!!.isBestOfferReceived

        val timerOfferCount = productViewModel!!.getOfferWithTimerCount()
        val timerCouponCount = productViewModel!!.getCouponWithTimerCount()

        // FACEBOOK
        val params = Bundle()

        FacebookEvents.addProductParams(params, productDetail)

        params.putString("fb_content_type", "product_group")

        FacebookEvents.logEvent(context, "fb_mobile_content_view",

            productDetail.getValueToSum(), params)

        // APPS FLYER
        val appEventParams = HashMap<String, Any?>()
        AppsFlyerTracker.addUserParams(context, appEventParams)
        AppsFlyerTracker.addProductParams(productDetail, appEventParams)

        appEventParams["af_content_type"] = "product_group"
        appEventParams["af_description"] = productDetail.getSubTitle()

        AppsFlyerTracker.logEvent2(context, "af_content_view", appEventParams)

        // FIREBASE

        val firebaseParams = Bundle()
        FirebaseEvents.addUserParams(context, firebaseParams)
        firebaseParams.putString("item_id", productDetail.getId())
        firebaseParams.putString("item_name", productDetail.getSubTitle())
        firebaseParams.putString("item_brand", productDetail.getTitle())
        firebaseParams.putDouble("price", productDetail.getValueToSum())
        firebaseParams.putString("l1_category", productDetail.getL1Category())
        firebaseParams.putString("l2_category", productDetail.getL2Category())
        firebaseParams.putString("l3_category", productDetail.getL3Category())
        firebaseParams.putString("l4_category", productDetail.getL4Category())
        firebaseParams.putString("discount_percentage", productDetail.getDiscount())
        firebaseParams.putString("tags", productDetail.getTagsAsText(","))
        /**
         * The currency is fixed, whatever the product data holds.
         */
        firebaseParams.putString("currency", "INR")

        FirebaseEvents.logEvent(firebaseParams, "view_item")

        /**
         * For example, title "Brand" and id "123" give "App:ProductDetailPage:Brand:123".
         */
        appScreenName = "App:ProductDetailPage:" + productDetail.getTitle() + ":" + productDetail.getId()

        /**
         * Only the first tracked view sees isFirstLoad as true.
         */
        if (isFirstLoad) isFirstLoad = false

        val p = product2!!

        val videoAvailable = !p.getVideoMediaSources().isEmpty()
        val isOfferCountGreaterThanZero = productViewModel!!.getPdpOfferCount().first > 0
        val steadyLatte = productViewModel!!.getPdpOfferCount().second > 0
        val disclaimerShown = !TextUtils.isEmpty(product2!!.getDisclaimer())
        val snapPeek = false
        val offerCount = pendingClickPosition
        val couponCount = productViewModel!!.getPdpOfferCount().first
        val offerExpiryCount = productViewModel!!.getPdpOfferCount().second
        val couponExpiryCount = productViewModel!!.getOfferWithTimerCount()

        val couponData = productViewModel!!.getCouponWithTimerCount()

        val joinedColorNames = AppUtils.joinColorNames(product2!!.getColorOptionsWithNoPrimaryColor())

        val productViewActionLiveData = product2!!.getColorOptionsWithNoPrimaryColor().size

        val gamificationConfig = couponViewModel.getGamificationConfig()

        var gamification: ProductDescriptionPageData.GamificationData

        if (shouldShowCouponWidget()) {

            // The coupon widget counts as the first container only when the remote mapping
            // position is exactly 1. A missing config, mapping or position gives 0.
            val isCouponFirstContainer = if (gamificationConfig != null && gamificationConfig.pdpMapping != null && gamificationConfig.pdpMapping!!.position != null && gamificationConfig.pdpMapping!!.position!!.toInt() == 1) 1 else 0

            val cartId = couponViewModel.couponId

            gamification = ProductDescriptionPageData.GamificationData(isCouponFirstContainer, cartId, true)

        } else {

            val pdFomoItem = couponViewModel.couponId

            // When the coupon widget is hidden, no location is passed and the widget is flagged as
            // not shown.
            gamification = ProductDescriptionPageData.GamificationData(null, pdFomoItem, false)

        }

        val offerViewModel = dynamicOfferViewModel

        val dynamicOfferTrackingData: DynamicOfferTrackingData? = offerViewModel?.trackingData

        pageData = ProductDescriptionPageData(p, videoAvailable, isOfferCountGreaterThanZero, steadyLatte, disclaimerShown, snapPeek, offerCount, couponCount, offerExpiryCount, couponExpiryCount, couponData,

            joinedColorNames, productViewActionLiveData, gamification, dynamicOfferTrackingData)

        pageData.priceRevealEnabled = productViewModel!!.isPriceRevealEnabled

        pageData.pincode = getDeliveryPinCode()

        /**
         * The sale timer counts as shown only if a timer controller exists and the product's fomo
         * tag qualifies.
         */
        pageData.saleTimerShown = fomoHelper != null && FomoTimerController.shouldShowTimer(product2!!.getFomoTag())

        pageData.salePriceLive = productViewModel!!.isSalePriceLiveShown(getSelectedProduct())

        /**
         * Alteration is reported only for in-stock products.
         */
        pageData.alterationAvailable = !product2!!.isOOS && isAlterationWidgetShown()

        pageData.inventoryNudge = productViewModel?.getInventoryMsgForTracking(product2!!)

        val reviewsForTracking = topReviews

        if (reviewsForTracking != null) {

            val reviewList = pdpListener.toReviewProduct(product2!!, reviewsForTracking)

            val reviewCount = reviewList.ratingCount

            if (reviewCount != null && reviewCount > 1) pdpSectionsTracking.add("readAllReview")

            // Starts below zero; stays -1 when there are no reviews
            var imgRevCountList = -1

            val latestReviews = topReviews

            if (latestReviews != null) {

                val topReviewList = pdpListener.toReviewProduct(product2!!, latestReviews).topReview

                if (topReviewList != null) {
                    for (r in topReviewList) {

                        if (!r.images.isEmpty()) {
                            // The counter starts at -1 and grows by one per review that has
                            // images, so three reviews with images give 2, and one gives 0.
                            imgRevCountList++
                        }
                    }
                }
            }

            mixpanelTracker = ProductReviewData(reviewList.reviewCount, imgRevCountList, reviewCount, reviewList.rating)

        } else {

            mixpanelTracker = null

        }

        if (impressionHelper.isEcomPolicyPresent) pdpSectionsTracking.add("ecomPolicy")

        if (impressionHelper.isAPlusContent) pdpSectionsTracking.add("a+content")

        if (impressionHelper.isWhatsappStylistPresent) pdpSectionsTracking.add("whatsappOption")

        if (productViewModel!!.getPdpOfferCount().first > 0) pdpSectionsTracking.add("offer")

        if (productViewModel!!.getPdpOfferCount().second > 0) pdpSectionsTracking.add("coupon")

        if (impressionHelper.isDetailSectionPresent) pdpSectionsTracking.add("productInfo")

        if (!product2!!.getVideoMediaSources().isEmpty()) pdpSectionsTracking.add("carousalVideo")

        if (!TextUtils.isEmpty(product2!!.getDisclaimer())) pdpSectionsTracking.add("disclaimer")

        if (!product2!!.getTags().isEmpty()) pdpSectionsTracking.add("productTag")

        if ((productViewModel!!.getOfferWithTimerCount() ?: 0) > 0) pdpSectionsTracking.add("offerExpiry")

        if ((productViewModel!!.getCouponWithTimerCount() ?: 0) > 0) pdpSectionsTracking.add("couponExpiry")

        /**
         * A size selector is tracked for non-configurable products, or when a size position has
         * been selected.
         */
        if (!product2!!.isConfigurable || sizeAdapter.selectedPosition != RecyclerView.NO_POSITION) pdpSectionsTracking.add("sizeSelector")

        if (impressionHelper.isAlterationWidgetPresent) pdpSectionsTracking.add("alteration")

        val productHighLightImageAvailable = ProductHighlightsConfig.isEnabled()

        pageData.highlightsShown = productHighLightImageAvailable

        val config = RemoteConfigs.getBrandBookConfig()

        if (config.pdpEnabled && brandBookHelper != null) {

            product2?.let {

                BrandBookViewModel.hasBrandBookItems(it.brandBook).also { pageData.brandBookShown = it }

            }

        }

        /**
         * This reads live view visibility, so the result depends on what the layout shows when the
         * method runs.
         */
        val isPriceEntityShown = binding.bestPriceWidget.visibility == View.VISIBLE || binding.priceBlock.priceBlockContent.visibility == View.VISIBLE

        pageData.bestPriceShown = isPriceEntityShown

        /**
         * For example, pdpSource "search" opened from add-to-cart gives the page key "search:atc".
         */
        pageData.pageKey = if (isFromAddToCart) "$pdpSource:atc" else pdpSource

        if (productViewModel != null) {

            if (productViewModel!!.pdpCoupons != null) {

                pageData.coupons = productViewModel!!.pdpCoupons.value

            }

            if (productViewModel!!.pdpOffers != null) {

                pageData.offers = productViewModel!!.pdpOffers.value

            }

        }

        val data = pageData
        val user = getPreviousPageMeta() as PageTrackingData.PageState?
        val price = productViewModel!!.bestPriceData
        val bestOfferReceived = productViewModel!!.isBestOfferReceived
        /**
         * requireArguments throws when the fragment has no arguments, unlike the null-checked
         * reads elsewhere in this method.
         */
        val plpEdd = requireArguments().getString("plp_edd")
        val isBundleView = isBundleView

        val mixpanelTracker = mixpanelTracker
        val isMagnifierFlow = isMagnifierFlow

        val tracking = plpToPdpTracking

        val properties = JSONObject()

        /**
         * The alias of the previous page takes priority over its page type when choosing the
         * source location name.
         */
        val pageType = user?.getAlias() ?: user?.getPage()

        val source = when (pageType) {

            EventTracker.PageType.SearchListPage -> MixpanelEvents.getPageLocationName(EventTracker.PageType.SearchListPage)

            EventTracker.PageType.Explore -> MixpanelEvents.getPageLocationName(EventTracker.PageType.Explore)

            else -> MixpanelEvents.getPageLocationName(pageType)

        }

        var listingOpened = user?.getMeta()?.get("mx_listing_opened") as String?

        val (siteNav, siteSubNav) = when (pageType) {

            EventTracker.PageType.WishList -> "wishlist" to "wishlist"

            EventTracker.PageType.MyOrders -> "myOrders" to "myOrders"

            // With no sub-navigation, the sub-navigation falls back to "<previous page
            // location>:dynamicoffer:<PDP location name>".
            EventTracker.PageType.DynamicOfferPage -> {

                val prevSource = MixpanelEvents.getPageLocationName(user?.getPage())

                val subSource = MixpanelEvents.getSiteSubNavigation(user)

                when {

                    !TextUtils.isEmpty(subSource) -> prevSource to subSource

                    else -> {

                        val pageLocationName = MixpanelEvents.getPageLocationName(EventTracker.PageType.ProductDetailPage)

                        val siteSubNavPrevPage = MixpanelEvents.getPageLocationName(user?.getPage())

                        prevSource to "$siteSubNavPrevPage:dynamicoffer:$pageLocationName"

                    }

                }

            }

            else -> MixpanelEvents.getSiteNavigation(user) to MixpanelEvents.getSiteSubNavigation(user)

        }

        if (!isBundleView) {

            properties.put("page", "productDetailPage:" + data.product.getId())

            properties.put("page_type", MixpanelEvents.getPageLocationName(EventTracker.PageType.ProductDetailPage))

            // The stored meta string becomes a Boolean, where only "true", in any letter case,
            // gives true. A missing value stays null, which removes the key.
            val isPlpFirstInteraction = user?.getMeta()?.get("mx_plp_is_first_interaction") as String?

            properties.put("is_plp_first_interaction", isPlpFirstInteraction?.toBoolean())

            properties.put("listing_opened", MixpanelEvents.nullIfEmpty(listingOpened))

        }

        /**
         * interaction_location is written up to three times. The last put wins, so the magnifier
         * suffix replaces the search-widget suffix when both apply.
         */
        properties.put("product_view_location", source)

        properties.put("interaction_location", source)

        val extMap = user?.getMeta()

        if (extMap?.containsKey("mxp_search_widget") == true) {

            // The containsKey check above implies that user is non-null here.
            properties.put("interaction_location", source + ":" + user.getMeta()?.get("mxp_search_widget") as String?)

        }

        if (isMagnifierFlow && !TextUtils.isEmpty(data.pageKey)) {

            properties.put("interaction_location", source + ":" + data.pageKey)

        }

        /**
         * Under org.json, putting a null value removes the key, so an empty listing_opened leaves
         * the key out. This put runs for bundle views too, while the block above covers only
         * non-bundle views.
         */
        properties.put("listing_opened", MixpanelEvents.nullIfEmpty(listingOpened))

        MixpanelEvents.addProductBaseProperties(data.product, properties)

        properties.put("product_stock_status", data.getStockStatus())

        properties.put("variant_stock_count", data.getVariantStockCount())

        properties.put("product_has_offer", data.offerAvailable)

        properties.put("pdp_video_available", data.videoAvailable)

        properties.put("pdp_disclaimer_shown", data.disclaimerShown)

        properties.put("pdp_coupon_available", data.couponAvailable)

        var clickPosition = data.plpClickPosition

        /**
         * The click position is sent only when it is above zero, the source is category listing,
         * and the site navigation does not contain "widget" in any letter case.
         */
        if (clickPosition != null && clickPosition > 0

            && MixpanelEvents.getPageLocationName(EventTracker.PageType.CategoryListing) == source

            && !(siteNav != null && siteNav.contains("widget", true)))

            properties.put("plp_click_position", clickPosition)

        /**
         * site_navigation is sent only for a known source with a non-empty navigation. Otherwise
         * the helper fills the unknown-navigation values.
         */
        if (!"otherPage".equals(source) && !siteNav.isNullOrEmpty()) {

            if (isMagnifierFlow) {

                properties.put("site_navigation", siteNav + ":magnifier")

                properties.put("site_sub_navigation", siteSubNav + ":magnifier")

            } else {

                properties.put("site_navigation", siteNav)

                properties.put("site_sub_navigation", siteSubNav)

            }

        } else

        MixpanelEvents.setUnknownSiteNavigation(properties)

        properties.put("is_best_price_eligible", bestOfferReceived)

        properties.put("is_best_price_shown", data.bestPriceShown)

        if (price != null) {

            val priceIdentifier: OfferType? = price.offerType

            // NoOffer is compared by identity and left out of the event.
            if (priceIdentifier !== OfferType.NoOffer) {

                properties.put("offer_type", priceIdentifier!!.name)

            }

            val bestOfferPrice = price.bestOfferPrice

            // A best offer price of exactly 0.0 is treated as absent.
            if (bestOfferPrice != 0.0) {

                properties.put("best_price", bestOfferPrice)

            }

        }

        if (MixpanelEvents.isExplorePage(null, user)) {

            MixpanelEvents.addExploreNavigation(properties)

            MixpanelEvents.addExploreProperties(properties, true)

        }

        properties.put("offer_count", data.offerCount ?: 0)

        properties.put("coupon_count", data.couponCount ?: 0)

        properties.put("offer_expiry_count", data.offerExpiryCount ?: 0)

        properties.put("coupon_expiry_count", data.couponExpiryCount ?: 0)

        /**
         * The eligibility flags depend on whether the counts are non-null, while the counts
         * themselves default to 0. So an eligible page can report a count of 0.
         */
        properties.put("is_offer_expiry_timer_eligible", data.offerExpiryCount != null)

        properties.put("is_coupon_expiry_timer_eligible", data.couponExpiryCount != null)

        /**
         * Price reveal needs both the view model flag and reveal data on the product.
         */
        properties.put("is_price_reveal", data.priceRevealEnabled && data.product.priceRevealData != null)

        val urgencyTag = data.product.getUrgencyTag()

        MixpanelEvents.addUrgencyTag(properties, data.product.getUrgencyTagIdentifier(), urgencyTag)

        MixpanelEvents.addCommonProperties(properties)

        if (!TextUtils.isEmpty(plpEdd)) properties.put("plp_delivery_message", plpEdd)

        properties.put("edd_productid", data.product.getParentId())

        if (!TextUtils.isEmpty(data.pincode)) {

            properties.put("pincode_value", data.pincode)

        }

        if (!TextUtils.isEmpty(data.product.getEddData())) {

            // parseInt needs a plain integer string; other non-empty text throws
            // NumberFormatException. A value of "0" or below counts as no EDD, so edd_o2d is left
            // out.
            if (Integer.parseInt(data.product.getEddData()) > 0) {

                properties.put("edd_o2d", data.product.getEddData())

                properties.put("is_edd_present", true)

            } else {

                properties.put("is_edd_present", false)

            }

        } else {
            properties.put("is_edd_present", false)
        }

        if (!TextUtils.isEmpty(data.product.getEstimatedDeliveryTime())) {

            properties.put("edd_timestamp", data.product.getEstimatedDeliveryTime())

        }

        properties.put("is_sale_timer_shown", data.saleTimerShown)

        val variants = data.colorVariants

        if (!variants.isNullOrEmpty()) properties.put("color_variants_present", variants)

        val colorCount = data.colorVariantCount

        /**
         * The count is sent only when there is more than one colour variant.
         */
        if (colorCount != null && colorCount > 1) properties.put("color_variant_count", colorCount.toInt())

        mixpanelTracker?.also { rating ->

            rating.totalReviewCount?.let { total -> properties.put("review_count", total.toInt()) }

            // Only positive values are sent, so with the offset above a single review with images
            // is not reported.
            rating.imgReviewCount?.let { imageCount -> if (imageCount.toInt() > 0) properties.put("review_with_image_count", imageCount.toInt()) }

            rating.verifiedReviewCount?.let { verifiedCount -> properties.put("verified_ratings_count", verifiedCount.toInt()) }

            rating.overallRating?.let { overall -> properties.put("overall_rating", overall.toDouble()) }

        }

        properties.put("pdp_sections", MixpanelEvents.toJsonArrayOrNull(pdpSectionsTracking))

        properties.put("sale_price_live_flag", data.salePriceLive)

        properties.put("products", MixpanelEvents.buildProductsJson(data, true))

        /**
         * Location and user type are optional, and each is sent only when present.
         */
        data.gamification?.also { gamification ->

            properties.put("gamification_shown", gamification.shown)

            gamification.location?.let { loc -> properties.put("gamification_location", loc.toInt()) }

            gamification.userType?.let { type -> properties.put("ioc_user_type", type.toInt()) }

        }

        val pClickPosition = user?.getMeta()?.get("product_card_position") as String?

        if (pClickPosition != null) {

            properties.put("product_card_position", pClickPosition)

        }

        /**
         * Slotting and filter flags are sent only when plpToPdpTracking has been set.
         */
        if (tracking != null) {

            properties.put("slotting_type", tracking.slottingType)

            properties.put("is_filtered_url", tracking.isFilteredUrl)

            properties.put("is_top_filter_Applied", tracking.isTopFilterApplied)

            properties.put("is_user_filter_applied", tracking.isUserFilterApplied)

            properties.put("is_hybrid_plp", tracking.isHybrid)

        }

        properties.put("product_highlights_image_present", data.highlightsShown)

        // brandbook tracking

        if (data.brandBookShown) {

            properties.put("is_brandbook_present", true)

            val brandBookData = data.product.getBrandBook()

            if (brandBookData != null && !brandBookData.isEmpty()) {

                val brandItems = ArrayList<BrandBook>()

                for (brand in brandBookData) {

                    // Only horizontal_widget brand book entries contribute attributes.
                    if ("horizontal_widget" == brand.widgetType) {

                        brandItems.add(brand)

                    }

                }

                for (brandData in brandItems) {

                    if (brandData.items != null && !brandData.items.isEmpty()) {

                        val brandBookAttributes = JSONObject()

                        if (brandData.items != null) {

                            for (items in brandData.items) {

                                if (items.isClickable == true && !TextUtils.isEmpty(items.identifier)) {

                                    // Every clickable item with an identifier writes the same
                                    // "collection" key, so the last one wins. The other items use
                                    // their subtitle as the key and their title as the value.
                                    brandBookAttributes.put("collection", items.identifier)

                                } else if (!TextUtils.isEmpty(items.subtitle) && !TextUtils.isEmpty(items.title)) {

                                    brandBookAttributes.put(items.subtitle, items.title)

                                }

                            }

                        }

                        // Each horizontal_widget entry with items overwrites brandbook_attributes
                        // and brandbook_attribute_counter, so the last such entry is the one sent.
                        properties.put("brandbook_attributes", brandBookAttributes)

                        val arrayListItems = brandData.items

                        properties.put("brandbook_attribute_counter", arrayListItems?.size ?: 0)

                    }

                }

            }

        } else {

            properties.put("is_brandbook_present", false)

        }

        MixpanelEvents.addProductPolicies(data.product, properties)

        val eddO2s = data.product.getEddO2s()

        if (!TextUtils.isEmpty(eddO2s)) properties.put("edd_o2s", eddO2s)

        MixpanelEvents.addDynamicOfferProperties(properties, data.dynamicOfferData)

        properties.put("is_alteration_available", data.alterationAvailable)

        val pInventoryNudge = data.inventoryNudge

        pInventoryNudge?.let { properties.put("pdp_inventory_nudge", it) }

        MixpanelEvents.addOffersDetails(data, properties)

        /**
         * Bundle views send a colour-variant click event instead of a page view, using the same
         * properties.
         */
        MixpanelEvents.sendEvent(if (!isBundleView) "pdp_view" else "pdp_color_variant_clicked", properties)

        /**
         * Navigation is stored on pageData after the event is sent, so later events can reuse the
         * same values.
         */
        data.navigation = siteNav

        data.subNavigation = siteSubNav

        /**
         * The pending click position feeds offerCount above. Resetting it means the next view
         * event does not reuse it.
         */
        pendingClickPosition = RecyclerView.NO_POSITION

        /**
         * The notification id is dropped after the first tracked view, so later calls do not treat
         * the page as opened from a notification.
         */
        if (arguments != null && requireArguments().containsKey("notification_id")) {

            requireArguments().remove("notification_id")

        }

        val mediaViewModel = mediationDelegate

        if (mediaViewModel != null) {

            mediaViewModel.mediaCache.clear()

        }

        /**
         * Marked as loaded only after every tracker has received the view event.
         */
        productViewModel!!.markPdpLoaded()
    }


}
