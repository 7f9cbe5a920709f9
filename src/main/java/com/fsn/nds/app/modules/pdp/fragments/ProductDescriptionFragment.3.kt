package com.fsn.nds.app.modules.pdp.fragments

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentResultListener
import butterknife.BindView
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.events.CartAction
import com.fsn.nds.app.modules.cart.v3.view.fragment.DelayedAction
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.adapter.ColorOptionAdapter
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.timer.FomoTimerV2
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment
import com.fsn.nds.infrastructure.api.response.CartResponse
import com.google.firebase.perf.metrics.Trace
import com.google.gson.annotations.SerializedName
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class ProductDescriptionFragment :
    ProductActionFragment(),
    ProductMediaFragment.MediaPageListener,
    NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener,
    DisplayUnitListener,
    PdpReviewBridge.ReviewPageCallback,
    ImpressionTracker.ImpressionSource<ImpressionRecord>,
    ScrollHost,
    FragmentResultListener {

    var priceRevealCallback: PriceRevealViewModel? = null
    var dynamicOffersPresenter: CountdownViewModel? = null
    var productViewModel: ProductViewModel? = null
    var currentPosition: Int = 0
    var eddViewModel: EddViewModel? = null
    var pdpListener: PdpReviewBridge? = null
    var pushOptinManager: PushOptInViewModel? = null
    var isPdpWishlistEnabled = false
    var productUrl: String? = null
    var pageData: ProductDescriptionPageData? = null
    var productSku: String? = null
    var pendingRunnable: PdpRunnable? = null
    var colorOptionAdapter: ColorOptionAdapter? = null
    var isPriceRevealEnabled = false
    var isDataLoaded = false
    var sizeChartConfig: PdpConfig.SizeChartRevampConfig? = null
    var pageTrace: Trace? = null
    var pendingSku: String? = null
    var coroutineJob: kotlin.j1? = null
    var shareBitmap: Bitmap? = null
    var impressionTracker: ImpressionTracker? = null
    var backgroundDrawable: GradientDrawable? = null

    @BindView(R.id.fomoTimer)
    lateinit var fomoTimer: FomoTimer

    @BindView(R.id.fomoTimerV2)
    lateinit var fomoTimerV2: FomoTimerV2

    var pdpSource: String? = null
    var isBundleView = false
    var product: Product? = null
    var permissionRequester: PermissionRequester? = null

    @BindView(R.id.loaderAddToBag)
    lateinit var loaderAddToBag: NykaaLottieAnimationLoader

    var alterationLoaded = false

    @BindView(R.id.priceRevealPatch)
    lateinit var priceRevealPatch: PriceRevealPatch

    var binding: BestPriceBinding? = null

    @BindView(R.id.tvWishlist)
    lateinit var tvWishlist: TextView

    var dispatchRunnable: DispatchRunnable? = null
    var popupWindow: PopupWindow? = null
    var sectionAdapter: PdpSectionAdapter? = null
    var wishlistIconRes: Int = 0
    var pendingClickPosition = -1
    var isInitialized = false
    var deeplinkUrl: String? = null
    var isPageTracked = false
    val apiConfig: Environment = ApiConfig.environment
    /**
     * Activity result launchers must be registered before the fragment is created, so this happens
     * at construction.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.camera.camera2.internal.compat.workaround.a_2(this, 4)
    )
    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment.
     */
    val handler = Handler()
    val delayedRunnable = PdpRunnable(this, 0)
    var isTrackingSent = false

    /**
     * Gson keeps these defaults (false, 0.0) when a key is absent from the JSON.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false

        @SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0
    }

    fun getSizeChartKey(): String? {
        // The size chart URL is built only when measurement columns, base URL and product id are
        // all present. An available but incomplete chart gives "", and no chart at all falls back
        // to productSku.
        if (isSizeChartAvailable()) {
            if (product!!.measurementColumns != null && product!!.measurementColumns.size > 0 && !TextUtils.isEmpty(
                    sizeChartBaseUrl
                ) && !TextUtils.isEmpty(product!!.id)
            ) {
                return sizeChartBaseUrl + product!!.id
            } else {
                return ""
            }
        }
        return productSku
    }

    fun handleShareClick() {
        product?.let { prod ->
            val sku = prod.adobeTrackingProductId
            val data = getPageData()
            val pinCode = deliveryPinCode

            // The click event is sent only when an app context exists and the product has a
            // tracking id.
            if (NDSApplication.getAppContext() != null && sku != null) {
                MixpanelEvents.trackProductInteractionSimple("share_btn_click", data)
            }
        }

        // Shares straight away only when a bitmap is already held; otherwise the product image is
        // loaded first.
        if (shareBitmap == null) {
            loadProductImage(true)
        } else {
            shareProduct()
        }
    }

    val sizeChartBaseUrl: String
        get() {
            val revampConfig = sizeChartRevampConfig
            if (revampConfig != null) {
                val currentConfig: Environment = apiConfig
                // The result has the form "<scheme>://<host><sizeChartUrl>/", so the product id
                // can be appended directly. It is "" when there is no revamp config.
                return "${currentConfig.scheme}://${currentConfig.host}${revampConfig.sizeChartUrl}/"
            }
            return ""
        }

    fun scheduleShareReset() {
        handleShareClick()
        // Share clicks are disabled at once so repeated taps do nothing until the delayed reset
        // action runs.
        productViewModel!!.setEnableShareClick(false)
        val disposables = this.disposables
        val source = io.reactivex.internal.operators.completable.w.a
        val unit = TimeUnit.SECONDS
        val scheduler = io.reactivex.schedulers.f.b
        // Fails fast in the same way as the library's own null checks on schedulers.
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Runs the reset action once the timed completable finishes
        val delayed = io.reactivex.internal.operators.completable.q(source, unit, scheduler)
        val resetAction = DelayedAction(this, 3)
        val completable: io.reactivex.c = io.reactivex.internal.operators.completable.x0(delayed, resetAction)
        val observer = io.reactivex.internal.observers.o()
        completable.a(observer)
        // The observer is kept in disposables, so disposing them cancels a pending reset.
        disposables.b(observer)
    }

    fun buildTrackingParams(): HashMap<String, Any> {
        val trackingParams = HashMap<String, Any>()
        var tag = pendingSku

        var source = ""
        if (isBundleView) {
            source = getAnalyticsPage().name
            // In bundle view the tag becomes "color-variant", or for example "color-variant-ABC"
            // when pendingSku is "ABC".
            tag = "color-variant" + if (tag != null) "-$tag" else ""
        } else {
            // Outside bundle view, source stays "" when there is no previous page.
            previousPage?.let {
                source = (it as EventTracker.PageType).name
            }
        }
        trackingParams["source"] = source
        // The tag key is left out when there is no pending sku outside bundle view.
        if (!TextUtils.isEmpty(tag)) {
            trackingParams["tag"] = tag!!
        }

        val revampConfig = sizeChartRevampConfig
        if (revampConfig != null && revampConfig.isEnabled) {
            trackingParams["size_data"] = true
        }

        val ecomPolicies = StringBuilder()
        if (isAlterationAvailable) {
            ecomPolicies.append("alteration")
        }

        // ecom_policies is sent only when at least one policy applies.
        if (ecomPolicies.isNotEmpty()) {
            trackingParams["ecom_policies"] = ecomPolicies.toString()
        }

        return trackingParams
    }

    override fun trackProductClick(product: Product?) {
        val data = buildPageData(product)
        val pageMeta = previousPageMeta as PageTrackingData.Meta?
        MixpanelEvents.trackNotifyMeClicked(data, getAnalyticsPage(), pageMeta)
    }

    override fun showProgress() {
        // Bundle view shows its own progress bar in the binding instead of the shared one.
        if (isBundleView) {
            binding!!.progressBar.visibility = View.VISIBLE
        } else {
            super.showProgress()
        }
    }

    fun buildStrikePrice(mrp: String?, sellingPrice: String?): SpannableString {
        val inclusive: String
        // A null, "0" or "0.0" selling price drops the struck-out MRP part, leaving just the MRP
        // label and the taxes text. Any other selling price needs mrp to be non-null and parse as
        // a float, or this throws.
        val outOfStock: String = if (sellingPrice == null || "0".equals(
                sellingPrice,
                ignoreCase = true
            ) || "0.0".equals(sellingPrice, ignoreCase = true)
        ) "" else getString(R.string.price, "\u20b9", AppUtils.formatPrice(mrp!!.toFloat())) + " "

        inclusive = getString(R.string.mrp) + outOfStock + getString(R.string.inc_taxes)
        val ss = SpannableString(inclusive)
        // Spans are set only when the price part exists. With it empty, the strike span's end
        // (label length - 1) would fall before its start.
        if (!outOfStock.isEmpty()) {
            // The -1 keeps the trailing space out of both spans. With a 4-char label and a price
            // part of "₹499 ", the style covers [0, 8) and the strike covers [4, 8).
            ss.setSpan(
                TextAppearanceSpanCompat(requireContext(), R.style.mrpProductDescriptionStyle),
                0, (getString(R.string.mrp) + outOfStock).length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                StrikethroughSpan(), getString(R.string.mrp)
                    .length, getString(R.string.mrp).length + outOfStock.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }

    override fun onAddToBagSuccess(position: Int, product: Product?) {
        super.onAddToBagSuccess(position, product)
        showAddedToBagToolTip(product)
        // The cart view model is keyed to the activity, so refreshing it updates the cart state
        // outside this fragment.
        val viewModel = CartViewModels().getCartViewModel(requireActivity())
        viewModel.refreshCart()
    }

    fun getUrgencyTagText(product: Product?): String? {
        // Returns "" rather than null when no tag is shown. Otherwise product must be non-null.
        if (!isUrgencyTagShown(product)) return ""
        return product!!.urgencyTag
    }

    override fun onCartResponse(response: CartResponse?, product: Product?) {
        super.onCartResponse(response, product)
        showAddedToBagToolTip(product)
    }

    fun showLoadingState() {
        binding!!.group.visibility = View.GONE
        binding!!.loader.startLoading()
        binding!!.loader.visibility = View.VISIBLE
        if (priceRevealPatch.isShown) {
            val v = priceRevealPatch.binding
            v.loader.visibility = View.VISIBLE
            v.loader.startLoading()
            v.actionIcon.visibility = View.GONE
        }
    }

    override fun trackWishlistAdd(product: Product?) {
        super.trackWishlistAdd(product)
        // The stored index is sent 1-based. It is -1 when coroutineJob is null.
        val position = if (coroutineJob != null) (coroutineJob!!.a as Int) + 1 else -1
        // Full page data is used only when the event is for the product shown on this page. Both
        // products and the page product's id must be non-null here.
        if (pageData != null && this.product!!.id!! == product!!.id) {
            // Widget flags record what is visible at the moment of the wishlist add.
            pageData!!.isFomoTimerShown = fomoTimer.isShown || fomoTimerV2.isShown
            pageData!!.isPriceTagShown = binding!!.priceBlock.priceTag.isShown
            val skuPlaceWidget =
                binding!!.bestPriceWidget.visibility == View.VISIBLE || binding!!.priceBlock.bestPriceTag.visibility == View.VISIBLE
            val dynamicOfferWidget =
                isUrgencyEnabled() && isUrgencyTagShown(getSelectedProduct())
            val priceRevealWidget = priceRevealPatch.visibility == View.VISIBLE
            val pageMeta = previousPageMeta as PageTrackingData.Meta?
            MixpanelEvents.trackAddToWishlist(
                pageData!!,
                getAnalyticsPage(),
                pageMeta,
                position,
                skuPlaceWidget,
                dynamicOfferWidget,
                priceRevealWidget
            )
        } else {
            val pageMeta = previousPageMeta as PageTrackingData.Meta?
            MixpanelEvents.trackAddToWishlistForProduct(
                product,
                getAnalyticsPage(),
                pageMeta,
                position
            )
        }
    }

    fun handleNotifyMe(product: Product?, apiResponse: String?) {
        // An empty response with notify enabled opens size selection, and an empty response
        // otherwise opens NotifyMeFragment. A non-empty response is tracked first and then routed.
        if (TextUtils.isEmpty(apiResponse) && isNotifyEnabled()) {
            showSelectSizeSheet(product)
        } else if (TextUtils.isEmpty(apiResponse)) {
            val notifyMeFragment = NotifyMeFragment()
            notifyMeFragment.proceedListener = this
            notifyMeFragment.show(parentFragmentManager, "")
        } else {
            trackProductClick(product)
            // Only the path without the opt-in wishlist flag calls productViewModel.notifyMe
            // directly. The product must be non-null on that path.
            if (pushOptinManager != null && pushOptinManager!!.isPdpWishlistEnabled) {
                if (AppUtils.hasNotificationPermission(requireContext())) {
                    trackNotifyMe(product)
                } else {
                    pushOptinManager!!.handleProductClick(product)
                }
            } else {
                productViewModel!!.notifyMe(product!!.id, apiResponse)
            }
        }
    }

    fun onWishlistClicked(isWishlistPage: Boolean) {
        // Guests are sent to the wishlist login and nothing else happens.
        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            requestWishlistLogin(this.product, null)
            return
        }
        LoginLocationStore.currentLocation = androidx.datastore.preferences.protobuf.a_2.h(
            "productDetailPage",
            "wishlistIcon_product",
            null,
            LoginLocationStore.defaultLocation
        )
        // wishlistIconRes doubles as wishlist state. Only the holo heart adds (flag 1); the filled
        // heart, or 0 before refreshWishlistState has run, opens the wishlist screen instead.
        val addToWishlistFlag = if (wishlistIconRes == R.drawable.ic_heart_holo) 1 else 2
        if (addToWishlistFlag == 2) {
            startActivity(ScreenRouter.createWishListIntent(activity, getAnalyticsPage(), isWishlistPage))
        } else {
            // The loader shown here is hidden again only by refreshWishlistState, which also makes
            // the group visible again.
            showLoadingState()
            onAddToCart("", this.product, addToWishlistFlag, null)
        }
    }

    fun setAddToBagLoading(isLoading: Boolean) {
        if (isLoading) {
            loaderAddToBag.visibility = View.VISIBLE
            loaderAddToBag.startLoading()
        } else {
            loaderAddToBag.stopLoading()
            loaderAddToBag.visibility = View.GONE
        }
    }

    fun refreshWishlistState() {
        val p = product ?: return
        if (!TextUtils.isEmpty(p.id)) {
            // The config flag selects between two wishlist UIs: text labels with a loader, or the
            // icon with the price reveal patch.
            if (PdpWishlistConfig.isEnabled) {
                val isWishlisted = WishlistManager.getInstance(context)
                    .containsWishList(context, p.id)

                if (isWishlisted) {
                    wishlistIconRes = R.drawable.ic_heart_filled
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.actionText.text = "View Wishlist"
                    priceRevealBinding.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding!!.titleText.text = "View Wishlist"
                    updateWishlistButton(true)
                } else {
                    wishlistIconRes = R.drawable.ic_heart_holo
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.actionText.text = "Wishlist"
                    priceRevealBinding.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding!!.titleText.text = "Wishlist"
                    updateWishlistButton(false)
                }

                // This ends the loading state started by showLoadingState. The patch loader is
                // touched only while the patch is shown, matching that method.
                binding!!.group.visibility = View.VISIBLE
                binding!!.loader.stopLoading()
                binding!!.loader.visibility = View.GONE
                if (priceRevealPatch.isShown) {
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.loader.stopLoading()
                    priceRevealBinding.loader.visibility = View.GONE
                    priceRevealBinding.actionIcon.visibility = View.VISIBLE
                }
            } else {
                if (WishlistManager.getInstance(context)
                        .containsWishList(context, p.id)
                ) {
                    // alterationLoaded mirrors the wishlisted state on this path only.
                    alterationLoaded = true
                    // In the sticky price experiment the wishlist label is hidden once the product
                    // is wishlisted.
                    if (isStickyPriceExpEnabled() && tvWishlist.visibility != View.GONE) {
                        tvWishlist.visibility = View.GONE
                    }
                    wishlistIconRes = R.drawable.ic_heart_filled
                    priceRevealPatch.setIconAndTitle(
                        R.string.action_text_added_to_wishlist,
                        R.drawable.ic_heart_filled_16
                    )
                } else {
                    alterationLoaded = false
                    wishlistIconRes = R.drawable.ic_heart_holo
                    priceRevealPatch.setIconAndTitle(
                        R.string.action_text_add_to_wishlist,
                        R.drawable.ic_heart_16
                    )
                }
                wishListIcon.setImageResource(wishlistIconRes)
            }
        }
    }

    override fun trackWishlistRemove(product: Product?, origin: CartAction?) {
        super.trackWishlistRemove(product, origin)
        val position = if (coroutineJob != null) (coroutineJob!!.a as Int) + 1 else -1
        if (pageData != null && this.product!!.id!! == product!!.id) {
            val pageMeta = previousPageMeta as PageTrackingData.Meta?
            MixpanelEvents.trackRemoveFromWishlist(
                pageData!!,
                getAnalyticsPage(),
                pageMeta,
                position
            )
        } else {
            val pageMeta = previousPageMeta as PageTrackingData.Meta?
            MixpanelEvents.trackRemoveFromWishlistForProduct(
                product, getAnalyticsPage(),
                pageMeta, position
            )
        }
    }

    companion object {
        @JvmField
        var sharedFlag: Boolean = true
    }
}
