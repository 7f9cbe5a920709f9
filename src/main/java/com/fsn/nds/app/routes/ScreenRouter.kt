/*
 * Builds the Intents that open the app's screens, and in one case also starts one. Each builder
 * asks an AppScreen entry for its base Intent and then merges argument Bundles into it with
 * putExtras, where a key written later replaces the same key written earlier. Most builders end by
 * appending previous-page tracking. That tracking comes from NdsBaseActivity.addPreviousPage for
 * an EventTracker.PageType, or from addPreviousPageMeta for a PageTrackingData.PageState. A few
 * builders choose between two screens using remote config or the URL they are given, and the
 * wishlist choice is cached in WishlistFlags after its first computation. Callers start the
 * returned Intent themselves, except with the invoke operator, which starts its own.
 */
package com.fsn.nds.app.routes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressListFragment2
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.home.widgets.HomeFragment
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductByIdFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment
import com.fsn.nds.app.modules.wishlist.WishlistFlags
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.AvailablePaymentMethod
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import java.net.MalformedURLException
import java.net.URL

object ScreenRouter {
    /**
     * A null address or error is stored as a null parcelable rather than left out, so the screen
     * always finds all three keys present.
     */
    @JvmStatic
    fun createErrorShippingAddressIntent(context: FragmentActivity?, shippingAddress: ShippingAddress?, apiError: ApiError?, titleId: Int, page: EventTracker.PageType?): Intent = AppScreen.OnErrorShippingAddressScreenNewUX.getIntent(context).putExtras(Bundle().also {
        it.putParcelable("SHIPPING_ADDRESS", shippingAddress)
        it.putParcelable("API_ERROR", apiError)
        it.putInt("TITLE_ID", titleId)
    }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * The attributes are copied into a new ArrayList<Parcelable> because putParcelableArrayList
     * needs exactly that type. No previous-page tracking is added by this builder.
     */
    @JvmStatic
    fun createOnBoardingProfileMultiFormIntent(context: FragmentActivity?, attributes: ArrayList<out Parcelable>): Intent =
        AppScreen.OnBoardingProfileMultiFormScreen.getIntent(context).putExtras(Bundle().also { it.putParcelableArrayList("bundle_profile_attribute_list", ArrayList<Parcelable>(attributes)) })

    /**
     * Only the previous-page tracking is attached, so the order screen receives no other arguments
     * from here.
     */
    @JvmStatic
    fun createOrderWebIntent(activity: Activity?, page: EventTracker.PageType?): Intent {
        return AppScreen.OrderWebScreen.getIntent(activity).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    /**
     * The response is written with putSerializable, so the screen reads it back as a Serializable
     * under payment_response. As in a few other builders, getIntent is called with true as its
     * second argument.
     */
    @JvmStatic
    fun createPaymentAwaitIntent(context: FragmentActivity?, paymentResponse2: PaymentResponse2?, page: EventTracker.PageType?): Intent = AppScreen.PaymentAwaitScreen.getIntent(context, true).putExtras(Bundle().also { it.putSerializable("payment_response", paymentResponse2) }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * isFromLogin is unwrapped with !!, so a null value throws NullPointerException before any
     * Intent is built, and callers must pass true or false.
     */
    @JvmStatic
    fun createPriveLandingIntent(context: FragmentActivity?, pageType: String, page: EventTracker.PageType?, isFromLogin: Boolean?, interactionLocation: String?): Intent {
        val fromLogin: Boolean = isFromLogin!!
        // The bundle starts from HomeFragment.createPageTypeBundle, so the page-type arguments
        // that fragment builds sit beside the two landing-page keys added here.
        val bundle = HomeFragment.createPageTypeBundle(pageType)
        bundle.putBoolean("PriveLandingPage.isFromLogin", fromLogin)
        // When interactionLocation is null its key is left out entirely rather than stored as
        // null.
        if (interactionLocation != null) {
            bundle.putString("PriveLandingPage.InteractionLocation", interactionLocation)
        }
        return AppScreen.PriveLandingScreen.getIntent(context).putExtras(bundle).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    /**
     * All four ids go to ProductByIdFragment.newArguments. The sixth argument is fixed at -1 here,
     * in the slot where createProductDescriptionByIdWithPositionIntent passes its intValue, and
     * the last argument is an empty string.
     */
    @JvmStatic
    fun createProductDescriptionByIdIntent(product_id: Int, activity: Activity?, pageType: PageTrackingData.PageState?, productId: String?, parentId: String?, childId: String?, tag: String?,): Intent {
        return AppScreen.ProductDescriptionByIdScreen.getIntent(activity).putExtras(ProductByIdFragment.newArguments(productId, parentId, childId, product_id, tag, -1, "")).putExtras(NdsBaseActivity.addPreviousPageMeta(pageType))
    }

    /**
     * This opens the same screen as createProductDescriptionByIdIntent, but the child id and tag
     * are null and the numeric product id is -1. The caller's intValue fills the slot that the
     * other builder sets to -1. Tracking comes from a PageState.
     */
    @JvmStatic
    fun createProductDescriptionByIdWithPositionIntent(context: FragmentActivity?, productId: String?, parentId: String?, intValue: Int, pageState: PageTrackingData.PageState?): Intent {
        return AppScreen.ProductDescriptionByIdScreen.getIntent(context).putExtras(ProductByIdFragment.newArguments(productId, parentId, null, -1, null, intValue, "")).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState))
    }

    /**
     * The ids and tag are passed into ProductDescriptionFragment.newArguments, and the remaining
     * slots are null or -1. createProductDescriptionDefaultIntent also lands here, always with
     * product_id -1.
     */
    @JvmStatic
    fun createProductDescriptionIntent(product_id: Int, activity: Activity?, page_type: PageTrackingData.PageState?, productId: String?, parentId: String?, tag: String?,): Intent {
        return AppScreen.ProductDescriptionScreen.getIntent(activity).putExtras(ProductDescriptionFragment.newArguments(productId, null, null, parentId, tag, product_id, null, -1, null)).putExtras(NdsBaseActivity.addPreviousPageMeta(page_type))
    }

    /**
     * Unlike createProductDescriptionIntent, the parent id and the second slot are empty strings
     * instead of caller values or null. Tracking uses addPreviousPage, so only a PageType reaches
     * the screen, not PageState metadata.
     */
    @JvmStatic
    fun createProductDescriptionWithoutMetaIntent(activity: Activity?, productId: String?, tag: String?, pageType: EventTracker.PageType?): Intent {
        return AppScreen.ProductDescriptionScreen.getIntent(activity).putExtras(
            ProductDescriptionFragment.newArguments(
                productId, "", null, "",
                tag, -1, null, -1, null
            )
        ).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    /**
     * The three listing arguments pass through ProductListFragment.newArguments unchanged.
     * Tracking uses the PageType form; createProductListingWithMetaIntent is the PageState form.
     */
    @JvmStatic
    fun createProductListingIntent(activity: Activity?, gridType: String?, jsonArguments: String?, type: String?, pageType: EventTracker.PageType?): Intent =
        AppScreen.ProductListingScreen.getIntent(activity).putExtras(ProductListFragment.newArguments(gridType, jsonArguments, type)).putExtras(NdsBaseActivity.addPreviousPage(pageType))

    /**
     * A brand page is the product listing of the brand: the brand id goes where a listing takes
     * its category id, as the shop's brand list opens a brand; source is the tracking label.
     */
    @JvmStatic
    fun openBrandActivity(activity: Activity?, brandId: String?, type: String?, source: String?, pageMeta: Any?): Intent =
        createProductListingWithMetaIntent(activity, brandId, source, type, pageMeta as PageTrackingData.PageState?)

    /**
     * This uses the same screen and arguments as createProductListingIntent and differs only in
     * tracking, which comes from addPreviousPageMeta. openBrandActivity arrives here with its
     * brand id as gridType and its source as jsonArguments. Its pageMeta is cast to PageState
     * first, so any other non-null object passed there throws ClassCastException.
     */
    @JvmStatic
    fun createProductListingWithMetaIntent(activity: Activity?, gridType: String?, jsonArguments: String?, type: String?, pageType: PageTrackingData.PageState?): Intent =
        AppScreen.ProductListingScreen.getIntent(activity).putExtras(ProductListFragment.newArguments(gridType, jsonArguments, type)).putExtras(NdsBaseActivity.addPreviousPageMeta(pageType))

    /**
     * No previous-page tracking is attached. The media list and start position are put straight on
     * the Intent, and a null list is stored as a null extra.
     */
    @JvmStatic
    fun createProductZoomIntent(
        context: FragmentActivity?,
        mediaList: ArrayList<*>?,
        position: Int
    ): Intent = AppScreen.ProductZoomScreen.getIntent(context).putExtra("media_list", mediaList).putExtra("position", position)

    /**
     * Three bundles are merged in order: the static-page arguments for the URL, show_campaign set
     * to true, then tracking. The show_campaign flag is what sets this apart from the plain static
     * page that createWebViewIntent builds for a URL.
     */
    @JvmStatic
    fun createRewardsIntent(context: FragmentActivity?, url: String?, page: EventTracker.PageType?): Intent = AppScreen.RewardsScreen.getIntent(context).putExtras(StaticPagesFragment.createArguments(url)).putExtras(Bundle().also { it.putBoolean("show_campaign", true) }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * A null searchTerm is still stored under its key. Tracking is the PageState form, so page
     * metadata reaches the search screen rather than a bare page type.
     */
    @JvmStatic
    fun createSearchIntent(
        activity: Activity?,
        searchTerm: String?,
        openSearchTerm: Boolean,
        pageState: PageTrackingData.PageState?
    ): Intent = AppScreen.SearchScreenV2.getIntent(activity).putExtras(Bundle().also {
        it.putString("search-activity-search-term", searchTerm)
        it.putBoolean("open-search_term", openSearchTerm)
    }).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState))

    /**
     * The search data is passed twice. Its toString() becomes the tag argument of
     * ProductDescriptionFragment, or an empty string when it is null, and the object itself goes
     * in as the search-tracker extra.
     */
    @JvmStatic
    fun createSearchResultProductDescriptionIntent(activity: Activity?, productId: String?, searchData: SearchAnalyticsData?, page_type: EventTracker.PageType?): Intent {
        return AppScreen.SearchResultProductDescriptionScreen.getIntent(activity).putExtras(
            ProductDescriptionFragment.newArguments(
                productId, "", null, "",
                (if (searchData != null) searchData.toString() else ""), -1, null, -1, null
            )
        ).putExtra("search-tracker", searchData).putExtras(NdsBaseActivity.addPreviousPage(page_type))
    }

    /**
     * The listing's jsonArguments slot receives searchData.toString(), or "" when null, and the
     * type slot is always "". The caller's own jsonArguments moves to BUNDLE_CUSTOM_PARAMS_STRING,
     * and the search data object is also attached as search-tracker.
     */
    @JvmStatic
    fun createSearchResultsListingIntent(activity: Activity?, gridType: String?, searchData: SearchAnalyticsData?, jsonArguments: String?, pageType: EventTracker.PageType?): Intent {
        return AppScreen.SearchResultsListingScreen.getIntent(activity).putExtras(
            ProductListFragment.newArguments(
                gridType,
                (if (searchData == null) "" else searchData.toString()),
                ""
            )
        ).putExtra("BUNDLE_CUSTOM_PARAMS_STRING", jsonArguments).putExtra("search-tracker", searchData).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    @JvmStatic
    fun createUrlRouteIntent(activity: Activity?, pageType: EventTracker.PageType?, url: String?): Intent {
        var shouldAuthenticate = false
        val uri = Uri.parse(url)
        // The comparison is case-sensitive, so authenticate=TRUE or authenticate=1 does not
        // request authentication, and a missing parameter gives null, which never matches.
        if (uri.getQueryParameter("authenticate") != null && uri.getQueryParameter("authenticate") == "true") {
            shouldAuthenticate = true
        }
        if (shouldAuthenticate == true) {
            var url1: URL? = null
            // A string that Uri.parse accepts can still be rejected by java.net.URL, for instance
            // one with no scheme. The exception is only printed and url1 stays null, which sends
            // the link to the static page below.
            try {
                url1 = URL(url)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            // Only links on the API host are opened in the authenticated web screen
            if (url1 != null && url1.host == Uri.parse(ApiConfig.getBaseUrl()).host) {
                return AppScreen.WebAuthenticationScreen.getIntent(activity).putExtras(Bundle().also { it.putString("bundle_url", url) }).putExtras(NdsBaseActivity.addPreviousPage(pageType))
            }
        }
        // This is reached by every URL that did not qualify above, including ones URL could not
        // parse.
        return AppScreen.StaticPagesScreen.getIntent(activity).putExtras(StaticPagesFragment.createArguments(url)).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    /**
     * No previous-page tracking is attached; only the id type and path are passed.
     */
    @JvmStatic
    fun createVerificationIntent(activity: FragmentActivity?, idType: Int, path: String?): Intent = AppScreen.VerificationScreen.getIntent(activity).putExtras(Bundle().also {
        it.putInt("UserIdentityVerificationActivity.idType", idType)
        it.putString("UserIdentityVerificationActivity.path", path)
    })

    /**
     * product and namedProductList are non-null parameters, so the screen always receives both
     * parcelables. The request source is written with putSerializable.
     */
    @JvmStatic
    fun createWidgetProductListIntent(
        context: FragmentActivity?,
        product: Product,
        namedProductList: NamedProductList,
        dialogRequestSource: ViewSimilarBottomSheet.DialogRequestSource,
        page: EventTracker.PageType?
    ): Intent = AppScreen.WidgetProductListScreen.getIntent(context).putExtras(Bundle().also {
        it.putParcelable("widgetItem", namedProductList)
        it.putParcelable("parentProductItem", product)
        it.putSerializable("source", dialogRequestSource)
    }).putExtras(NdsBaseActivity.addPreviousPage(page))

    @JvmStatic
    fun createWishListIntent(activity: Activity?, pageType: EventTracker.PageType?, fromPdp: Boolean): Intent {
        // The flag is resolved once and cached in WishlistFlags.enabled, and later calls
        // reuse it without reading WishlistConfig again. With no config loaded, the new-API screen
        // is chosen.
        val enabled = WishlistFlags.enabled ?:run {
            val wishlistConfig: WishlistConfig? = WishlistConfig.getConfig()
            // Only a loaded config whose isNewApi() returns false gives false and selects the
            // older WishListScreen.
            wishlistConfig == null || wishlistConfig.isNewApi()
        }.also {
            // The also block is attached to the run block, not to the whole elvis expression, so
            // the flag is written only when it was computed just now.
            WishlistFlags.enabled = it
        }
        // fromPdp is stored under FROM-PDP-CTA whichever of the two screens is chosen.
        return (if (enabled) AppScreen.WishListScreenNewApi else AppScreen.WishListScreen).getIntent(activity).putExtras(Bundle().also { it.putBoolean("FROM-PDP-CTA", fromPdp) }).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    /**
     * Shared by the add, edit and address-list builders. Each call returns a fresh Bundle with the
     * same three fixed values, so a caller may change it without affecting other Intents.
     */
    @JvmStatic
    fun createStepTrackerBundle(): Bundle = Bundle().also {
        it.putInt("total-steps", 3)
        it.putInt("current-step", 2)
        it.putBoolean("default_visibility", true)
    }

    /**
     * Delegates with an empty pageType, offer id -1, and empty strings for campaign, interaction
     * and the four extras, keeping only the URL, search data and page. page must be non-null
     * because the wrapper builder unwraps it.
     */
    @JvmStatic
    fun createNdnLandingIntent(activity: Activity?, url: String?, searchData: SearchAnalyticsData?, page: EventTracker.PageType?): Intent =
        createNdnWrapperIntent(activity, url, "", searchData, page, "", -1, "", "", "", "", "")

    /**
     * The landing type is read from the page_type query parameter of url. For example, a URL
     * ending in ?page_type=brand gives "brand". When the parameter is absent, a message containing
     * the url is recorded through CrashlyticsLog and an empty type is used, so the screen still
     * opens.
     */
    @JvmStatic
    fun createNdnWrapperIntent(
        activity: Activity?,
        url: String?,
        pageType: String?,
        searchData: SearchAnalyticsData?,
        page: EventTracker.PageType?,
        campaignCode: String?,
        offerId: Int,
        interactionLocation: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?
    ) : Intent {
        // Uri.parse does not validate its input, so a URL without a query still yields a Uri, and
        // the lookup below simply returns null.
        val parsed = Uri.parse(url)
        val landingPageType = parsed.getQueryParameter("page_type")
            ?: run {
                CrashlyticsLog.recordMessage("Native Landing Page", url, "Landing Page Type is Null for parsed url", false, "")
                ""
            }
        // page is unwrapped with !! to pass its page name to NdnWrapperFragment.createArguments,
        // so a null page throws NullPointerException. The same page then also feeds
        // addPreviousPage.
        return AppScreen.NdnWrapperScreen.getIntent(activity).putExtras(
            NdnWrapperFragment.createArguments(
                landingPageType,
                pageType,
                searchData, page!!.getPageName(),
                campaignCode,
                offerId,
                interactionLocation,
                extra1,
                extra2,
                extra3,
                extra4
            )
        ).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    /**
     * Uses the same defaults as createNdnLandingIntent but passes no search data.
     */
    @JvmStatic
    fun createNdnWrapperDefaultIntent(activity: FragmentActivity?, page: EventTracker.PageType?, url: String?): Intent =
        createNdnWrapperIntent(activity, url, "", null, page, "", -1, "", "", "", "", "")

    /**
     * Unlike the multi-form builder, the attributes are stored under the key abc and previous-page
     * tracking is added.
     */
    @JvmStatic
    fun createOnBoardingProfileSingleFormIntent(activity: FragmentActivity?, pageType: EventTracker.PageType?, attributes: ArrayList<out Parcelable>): Intent =
        AppScreen.OnBoardingProfileSingleFormScreen.getIntent(activity).putExtras(Bundle().also { it.putParcelableArrayList("abc", ArrayList<Parcelable>(attributes)) }).putExtras(NdsBaseActivity.addPreviousPage(pageType))

    /**
     * The step-tracker bundle, the cart_quantity_update flag, the message and the shipping charges
     * are merged before tracking. shippingCharges is a non-null Double here, while the
     * address-list builders accept null.
     */
    @JvmStatic
    fun createAddAddressIntent(activity: FragmentActivity?, extraMessage: String, shippingCharges: Double, pageType: EventTracker.PageType?, cartQuantityUpdate: Boolean): Intent {
        return AppScreen.AddAddressScreenV2NewUX.getIntent(activity).putExtras(createStepTrackerBundle()).putExtra("cart_quantity_update", cartQuantityUpdate).putExtras(Bundle().also { it.putString("SHIPPING_ADDRESS", extraMessage);
                     it.putDouble("shipping_charges", shippingCharges)}).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    /**
     * Starts from the step tracker and tracking and fixes cart_quantity_update to false.
     * AddressListFragment2.AddressArgs is merged last, so any key it shares with the earlier
     * bundles takes its value.
     */
    @JvmStatic
    fun createAddressListIntent(activity: FragmentActivity?, message: String?, apiError: ApiError?, shippingCharges: Double?, pageType: EventTracker.PageType?): Intent = AppScreen.AddressListScreenNewUX.getIntent(activity).putExtras(createStepTrackerBundle()).putExtras(NdsBaseActivity.addPreviousPage(pageType)).putExtra("cart_quantity_update", false).putExtras(AddressListFragment2.AddressArgs.createArgs(message, apiError, shippingCharges, null))

    /**
     * Same as createAddressListIntent, but with the caller's address list and cart flag, an empty
     * message and a null error.
     */
    @JvmStatic
    fun createAddressListWithItemsIntent(activity: FragmentActivity?,  addresses: ArrayList<*>?, shippingCharges: Double?, pageType: EventTracker.PageType?, cartQuantityUpdate: Boolean): Intent = AppScreen.AddressListScreenNewUX.getIntent(activity).putExtras(createStepTrackerBundle()).putExtras(NdsBaseActivity.addPreviousPage(pageType)).putExtra("cart_quantity_update", cartQuantityUpdate).putExtras(AddressListFragment2.AddressArgs.createArgs("", null, shippingCharges, addresses as ArrayList<ShippingAddress>?))

    /**
     * The URL goes under url, and the image and title keys are set to empty strings, so all three
     * keys always exist. createAppDownWithTitleIntent does the reverse: its URL lands in
     * ERROR_IMAGE_URL and url is empty.
     */
    @JvmStatic
    fun createAppDownIntent(context: Context?, url: String?): Intent {
        return AppScreen.AppDownScreen.getIntent(context, true).putExtras(Bundle().also {
            it.putString("url", url)
            it.putString("ERROR_IMAGE_URL", "")
            it.putString("ATTRIBUTED_TITLE", "")
        })
    }

    /**
     * A null appTitle is stored as null under ATTRIBUTED_TITLE.
     */
    @JvmStatic
    fun createAppDownWithTitleIntent(context: Context?, url: String?, appTitle: String?): Intent {
        return AppScreen.AppDownScreen.getIntent(context, true).putExtras(Bundle().also {
            it.putString("url", "")
            it.putString("ERROR_IMAGE_URL", url)
            it.putString("ATTRIBUTED_TITLE", appTitle)
        })
    }

    /**
     * Opens the screen a coupon page action leads to: the coupon's offer listing for ViewOffers.
     * The other actions stay on the coupon page.
     */
    operator fun invoke(activity: Activity, action: Action) {
        // A coupon with no offerId is sent with id 0. The page state and event source are null,
        // and the interaction is fixed to couponpage. The operator form lets a caller write
        // ScreenRouter(activity, action).
        if (action is Action.ViewOffers) {
            activity.startActivity(createCouponOfferListingIntent(activity, action.coupon.offerId ?: 0, false, null, null, "couponpage"))
        }
    }

    /**
     * PRODUCT_ID is always empty and tag always null here. addPreviousPageMeta receives both the
     * page state and the event-source array, the two-argument form that
     * createOfferProductListingIntent also uses.
     */
    @JvmStatic
    fun createCouponOfferListingIntent(
        activity: Activity?,
        couponOfferId: Int,
        fromDynamicOffers: Boolean,
        pageState: PageTrackingData.PageState?,
        eventSource: Array<PageTrackingData.PageState>?,
        interaction: String?
    ): Intent = AppScreen.CouponOfferProductsListingScreen.getIntent(activity).putExtras(Bundle().also {
        it.putInt("COUPON_OFFER_ID", couponOfferId)
        it.putString("PRODUCT_ID", "")
        it.putString("tag", null)
        it.putBoolean("FROM_DYNAMIC_OFFERS", fromDynamicOffers)
        it.putString("INTERACTION", interaction)
    }).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState, eventSource))

    /**
     * Custom params go in twice, in two shapes: the string under BUNDLE_CUSTOM_PARAMS_STRING and
     * the map under BUNDLE_CUSTOM_PARAMS_MAP. For a HashMap, putExtra takes the Serializable
     * overload.
     */
    @JvmStatic
    fun createCustomProductListingIntent(
        activity: Activity?,
        gridType: String?,
        jsonArguments: String?,
        params: HashMap<*, *>?,
        customParams: String?,
        type: String?,
        page: PageTrackingData.PageState?
    ): Intent = AppScreen.CustomProductListingFragment.getIntent(activity).putExtras(ProductListFragment.newArguments(gridType, jsonArguments, type)).putExtra("BUNDLE_CUSTOM_PARAMS_STRING", customParams).putExtra("BUNDLE_CUSTOM_PARAMS_MAP", params).putExtras(NdsBaseActivity.addPreviousPageMeta(page))

    /**
     * The coupon key is written with null, so the extra exists but holds nothing.
     */
    @JvmStatic
    fun createDeferredAppLinkHomeIntent(context: Activity?, page: EventTracker.PageType?): Intent = AppScreen.DeferredAppLinkAwareHomeScreen.getIntent(context, true).putExtras(Bundle().also { it.putParcelable("coupon", null) }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * With no AppConfig loaded, the revamp counts as enabled. Only a loaded config with the flag
     * off opens the older DisposableLoginScreen. Each screen gets the login path under a key
     * prefixed with its own activity name, so the two keys differ.
     */
    @JvmStatic
    fun createDisposableLoginIntent(activity: Activity?, pageType: EventTracker.PageType?, loginPath: String?): Intent {
        val appConfig = AppConfig.get()
        val isRevampOnBoardingScreenEnabled = appConfig ==null || appConfig.isRevampOnBoardingScreenEnabled
        if (!isRevampOnBoardingScreenEnabled) {
            return AppScreen.DisposableLoginScreen.getIntent(activity).putExtras(Bundle().also { it.putString("DisposableOnBoardingActivity.loginPath", loginPath) }).putExtras(NdsBaseActivity.addPreviousPage(pageType))
        }
        return AppScreen.RevampedDisposableLoginScreen.getIntent(activity).putExtras(Bundle().also { it.putString("RevampedDisposableOnBoardingActivity.loginPath", loginPath) }).putExtras(NdsBaseActivity.addPreviousPage(pageType))
    }

    /**
     * The step-tracker bundle is merged last, after the address and tracking.
     */
    @JvmStatic
    fun createEditAddressIntent(context: FragmentActivity?, shippingAddress: ShippingAddress?, page: EventTracker.PageType?): Intent {
        return AppScreen.EditAddressScreen.getIntent(context).putExtras(Bundle().also { it.putParcelable("SHIPPING_ADDRESS", shippingAddress) }).putExtras(NdsBaseActivity.addPreviousPage(page))
            .putExtras(createStepTrackerBundle())
    }

    @JvmStatic
    fun createFitCodeIntent(context: Context?, page: EventTracker.PageType?): Intent {
        return AppScreen.FitCodeScreen.getIntent(context).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    @JvmStatic
    fun createFitCodeWebViewIntent(context: Context?, url: String?, page: EventTracker.PageType?): Intent = AppScreen.FitCodeWebViewScreen.getIntent(context).putExtras(Bundle().also { it.putString("FitCodeWebViewFragment.url", url) }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * home_reinitialized is always true here and is merged after tracking.
     * createHomeReinitializedIntent lets the caller choose that value and records a PageType
     * instead of a PageState.
     */
    @JvmStatic
    fun createHomeIntent(context: Activity?, pageState: PageTrackingData.PageState?): Intent = AppScreen.HomeScreen.getIntent(context, true).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState)).putExtras(Bundle().also { it.putBoolean("home_reinitialized", true) })

    @JvmStatic
    fun createHomeReinitializedIntent(context: FragmentActivity?, pageType: EventTracker.PageType?, homeReinitialized: Boolean): Intent = AppScreen.HomeScreen.getIntent(context, true).putExtras(NdsBaseActivity.addPreviousPage(pageType)).putExtras(Bundle().also { it.putBoolean("home_reinitialized", homeReinitialized) })

    /**
     * search-store falls back to defaultstore when searchData is null or its searchPage is null or
     * empty, since TextUtils.isEmpty treats null as empty. For example, searchPage "" gives
     * defaultstore and "s1" gives s1. The tag is searchData.toString() or "", and jsonResponse is
     * stored as null.
     */
    @JvmStatic
    fun createManualSearchResultsIntent(activity: Activity?, searchTerm: String?, searchData: SearchAnalyticsData?, customParams: String?, page: EventTracker.PageType?): Intent {
        return AppScreen.ManualSearchResultsScreen.getIntent(activity).putExtras(Bundle().also {
            it.putString("search-term", searchTerm)
            it.putSerializable("search-tracker", searchData)
            it.putString("search-store", if (searchData != null && !TextUtils.isEmpty(searchData.searchPage)) searchData.searchPage else "defaultstore")
        }).putExtras(Bundle().also {
            it.putString("tag", if (searchData != null) searchData.toString() else "")
            it.putString("BUNDLE_CUSTOM_PARAMS_STRING", customParams)
            it.putString("jsonResponse", null)
        }).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    /**
     * The boolean parameter becomes LoginActivity.isDisposable, direct navigation to mobile is
     * always true, the login path is always empty, and no tracking is attached.
     */
    @JvmStatic
    fun createLoginIntent(context: Activity?, boolean: Boolean): Intent = AppScreen.LoginScreen.getIntent(context).putExtras(Bundle().also {
        it.putBoolean("LoginActivity.isDisposable", boolean)
        it.putBoolean("LoginActivity.navigationDirectToMobile", true)
        it.putString("LoginActivity.loginPath", "")
    })

    /**
     * routeData is turned into JSON with the shared GsonHelper instance, and any exception leaves
     * the BUNDLE extra null. The remote message bundle is attached unchanged under
     * BUNDLE_REMOTE_MSG.
     */
    @JvmStatic
    fun createNotificationNavigatorIntent(context: Context?, routeData: RouteData?, bundle: Bundle?): Intent {
        val intent = AppScreen.NotificationNavigatorScreen.getIntent(context)
        val gsonHelper = GsonHelper.getInstance()
        var json: String? = null
        try {
            json = gsonHelper.toJson(routeData)
        } catch (e: Exception) {
            // a route that cannot be serialized is passed on as null
        }
        return intent.putExtra("BUNDLE", json).putExtra("BUNDLE_REMOTE_MSG", bundle)
    }

    /**
     * The review list may be null. Position and rating are stored without any range check.
     */
    @JvmStatic
    fun createNudgeReviewFormIntent(context: FragmentActivity?, reviewProductList: ArrayList<out Parcelable>?, position: Int, rating: Int, page: EventTracker.PageType?): Intent = AppScreen.NudgeReviewFormScreen.getIntent(context).putExtras(Bundle().also {
        it.putParcelableArrayList("review_product_list", reviewProductList)
        it.putInt("position", position)
        it.putInt("rating", rating)
    }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * payment_entity_name is always empty from this builder. Both the payment method and the
     * response are written with putSerializable.
     */
    @JvmStatic
    fun createOrderConfirmationIntent(context: FragmentActivity?, paymentResponse2: PaymentResponse2, paymentMethods: AvailablePaymentMethod.PaymentMethods, page: EventTracker.PageType?): Intent = AppScreen.NykaaOrderConfirmationScreen.getIntent(context, true).putExtras(Bundle().also {
        it.putSerializable("payment_method", paymentMethods)
        it.putString("payment_entity_name", "")
        it.putSerializable("payment_response", paymentResponse2)
    }).putExtras(NdsBaseActivity.addPreviousPage(page))

    /**
     * Both path and name are nullable and are stored even when null.
     */
    @JvmStatic
    fun createOfferHomeIntent(activity: Activity?, page: EventTracker.PageType?, name: String?, path: String?): Intent {
        return AppScreen.OfferHomeScreen.getIntent(activity).putExtras(Bundle().also {
            it.putString("path", path)
            it.putString("name", name)
        }).putExtras(NdsBaseActivity.addPreviousPage(page))
    }

    /**
     * This matches createCouponOfferListingIntent except that the id goes under OFFER_ID and the
     * caller supplies PRODUCT_ID.
     */
    @JvmStatic
    fun createOfferProductListingIntent(
        activity: Activity?,
        offerId: Int,
        productId: String?,
        fromDynamicOffers: Boolean,
        pageState: PageTrackingData.PageState?,
        eventSource: Array<PageTrackingData.PageState>?,
        interaction: String?
    ): Intent = AppScreen.OfferProductListingScreen.getIntent(activity).putExtras(Bundle().also {
        it.putInt("OFFER_ID", offerId)
        it.putString("PRODUCT_ID", productId)
        it.putString("tag", null)
        it.putBoolean("FROM_DYNAMIC_OFFERS", fromDynamicOffers)
        it.putString("INTERACTION", interaction)
    }).putExtras(NdsBaseActivity.addPreviousPageMeta(pageState, eventSource))

    /**
     * Legacy onboarding opens only when a config exists and its revamp flag is off. A null config
     * opens RevampedOnBoardingScreen, the same default as createDisposableLoginIntent.
     */
    @JvmStatic
    fun createOnBoardingIntent(context: Context?): Intent {
        val appConfig = AppConfig.get()
        val useLegacyOnBoarding = appConfig!=null && !appConfig.isRevampOnBoardingScreenEnabled
        if (useLegacyOnBoarding) {
            return AppScreen.OnBoardingScreen.getIntent(context, true)
        }
        return AppScreen.RevampedOnBoardingScreen.getIntent(context, true)
    }

    /**
     * Passes -1 as the numeric product id and relies on the string ids alone.
     */
    @JvmStatic
    fun createProductDescriptionDefaultIntent(activity: Activity?, pageType: PageTrackingData.PageState?, productId: String?, parentId: String?, tag: String?): Intent {
        return this.createProductDescriptionIntent(-1, activity, pageType, productId, parentId, tag)
    }
    /** The app's notification settings, where push permission is given once the system stops asking. */
    @JvmStatic
    fun createPushOptInIntent(context: Context?, flags: Int): Intent {
        val intent = Intent()
        // API 26 (O) and later open the app's notification settings page, which takes the package
        // name as an extra. Older versions open the app details page addressed by a package URI,
        // for example package:com.example.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context?.packageName)
        } else {
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context?.packageName, null)
        }
        // addFlags ORs the caller's flags into the Intent, for example FLAG_ACTIVITY_NEW_TASK when
        // it is started from a non-activity context.
        return intent.addFlags(flags)
    }

    /**
     * Only the URL reaches the screen, and no previous-page tracking is added.
     */
    @JvmStatic
    fun createWebViewIntent(context: Context?, title: String?, url: String?, pageType: String?): Intent =
        AppScreen.StaticPagesScreen.getIntent(context).putExtras(StaticPagesFragment.createArguments(url))

    /** The CleverTap notification router with no route: it opens the app's landing screen. */
    @JvmStatic
    fun createCleverTapHandlerIntent(context: Context?): Intent = AppScreen.NotificationNavigatorScreen.getIntent(context)
}
