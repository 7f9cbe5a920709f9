package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaTimeUtils
import com.fsn.nds.app.explore.ExploreCallback
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.pdp.PdpController
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.RemoteConfig.ProductHighlightsConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.CtlViewModel
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.ComposeUtils
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.ViewScrollUtils
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.PDPMediaViewer
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.perf.metrics.Trace
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.CompositeDisposable
import java.util.Objects
import kotlin.j1
import org.json.JSONObject

open class ProductDescriptionFragment : ProductActionFragment(),
    ProductMediaFragment.MediaPageListener,
    NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener, DisplayUnitListener, PdpReviewBridge.ReviewPageCallback,
    ImpressionTracker.ImpressionSource<ImpressionRecord>,
    ScrollHost, FragmentResultListener {
    var priceRevealViewModel: PriceRevealViewModel? = null

    var couponViewModel: CouponViewModelApi? = null

    var dynamicOffersPresenter: CountdownViewModel? = null

    var sectionHelper: PdpSectionHelper? = null

    var productViewModel: ProductViewModel? = null

    var eddViewModel: EddViewModel? = null

    var pushOptinManager: PushOptInViewModel? = null

    var pinCodeViewModel: PinCodeViewModel? = null

    var isPriceRevealEnabled: Boolean = false

    var pendingRunnable: PdpRunnable? = null

    var selectSizeSheet: SelectSizeBottomSheet? = null

    var pageLoadTrace: Trace? = null

    var pageName: String? = null

    var deeplinkUrlAnchor: String? = null

    var coroutineJob: j1? = null

    var deepLinkUri: Uri? = null

    var pdpController: PdpController? = null

    var referralSource: String? = null

    @BindView
    @JvmField
    var appBarLayout: AppBarLayout? = null

    var revealBackgroundDrawable: GradientDrawable? = null

    var stickyButtonController: StickyButtonController? = null

    @BindView
    @JvmField
    var containerTopWidget: FrameLayout? = null

    var rateAndReviewRevampConfig: RateAndReviewRevampConfig? = null

    @BindView
    @JvmField
    var eddView: Edd? = null

    var cachedSku: String? = null

    var plpToPdpTrackingData: PlpToPdpTrackingData? = null

    var sizeGuideView: BottomSheetWebView? = null

    @BindView
    @JvmField
    var imageViewer: PDPMediaViewer? = null

    @BindView
    @JvmField
    var imgPostOfferBanner: DynamicHeightImageView? = null

    @BindView
    @JvmField
    var imgWishList: ImageView? = null

    @BindView
    @JvmField
    var imgWishListRevamp: ImageView? = null

    var product2: Product? = null

    @BindView
    @JvmField
    var layoutActionButton: View? = null

    var cachedProduct: Product? = null

    @BindView
    @JvmField
    var policyDivider: View? = null

    @BindView
    @JvmField
    var priceRevealPatch: PriceRevealPatch? = null

    @BindView
    @JvmField
    var rEcomPolicy: RecyclerView? = null

    @BindView
    @JvmField
    var rEcomPolicyV2: RecyclerView? = null

    @BindView
    @JvmField
    var rootLayout: CoordinatorLayout? = null

    @JvmField
    var recyclerViewMain: RecyclerView? = null

    @BindView
    @JvmField
    var scrollView: NestedScrollView? = null

    var titleTextView: MaterialTextView? = null

    var binding: BestPriceBinding? = null

    var recyclerViewSecondary: RecyclerView? = null

    var dispatchRunnable: DispatchRunnable? = null

    var ctlViewModel: CtlViewModel? = null

    var orderActionRunnable: OrderActionRunnable? = null

    var popupWindow: PopupWindow? = null

    var adapter: EcommPolicyAdapter? = null

    var popupWindowSecondary: PopupWindow? = null

    var authViewModel: CouponDataSource? = null

    var ndnComponentManagerHelper: NdnComponentManagerHelper? = null

    var carouselAdapter: PdpSectionAdapter? = null

    val productLists: ArrayList<NamedProductList> = ArrayList()

    var appScreenName: String = ""

    var wishlistIconRes: Int = 0

    var selectedIndex: Int = -1

    val attributeMap: HashMap<Any, Any> = HashMap<Any, Any>()

    var isDataLoaded: Boolean = false

    var deeplinkUrl: String? = null

    var shouldReload: Boolean = true

    var maxScrolledImageIndex: Int = 0

    var isRefreshPending: Boolean? = false

    /**
     * registerForActivityResult must be called before the fragment is created, and a property
     * initializer meets that.
     */
    val mediaViewerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.camera.camera2.internal.compat.workaround.a_2(this, 4)
    )

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    val uiHandler: Handler = Handler()

    val scrollClickHandler: PdpRunnable = PdpRunnable(this, 0)

    var isTrackingDone: Boolean = false

    var pageIndex: Int = 1

    fun createProductTrackingModel(
        product: Product,
        listTitle: String?,
        listingIdentifier: String?
    ): ProductImpression {
        val productImpression = ProductImpression()
        productImpression.setProductId(product.getId())
        productImpression.setProductSku(product.getSku())
        productImpression.setProductName(product.getSubTitle())
        productImpression.setProductBrand(product.getTitle())
        val d = 0.0
        // A null price leaves MRP unset and an empty one records 0.0. Any other non-numeric text
        // makes parseDouble throw NumberFormatException, and the discounted price below behaves
        // the same way.
        if (product.getPrice() != null) productImpression.setProductMrp(
            if (product.getPrice().isEmpty()) {
                0.0
            } else {
                java.lang.Double.parseDouble(product.getPrice())
            }
        )
        if (product.getDiscountedPrice() != null) productImpression.setProductDp(
            if (product.getDiscountedPrice().isEmpty()) {
                d
            } else {
                java.lang.Double.parseDouble(product.getDiscountedPrice())
            }
        )
        // Tags are attached only when present, so a null or empty list leaves them unset.
        if (product.getTags() != null && !product.getTags().isEmpty()) {
            val tags = ArrayList<String?>()
            val it: Iterator<Product.Tag> = product.getTags().iterator()
            while (it.hasNext()) {
                tags.add(it.next().getTitle())
            }
            productImpression.setProductTags(tags)
        }
        productImpression.setProductInventory(product.getQuantity())
        productImpression.setHitRecordedTimeInMilli(RetinaTimeUtils.getTimeInDecimalFormat())
        // Gson represents an explicit JSON null as JsonNull, not as Kotlin null, so both are ruled
        // out before attaching tracking metadata.
        if (product.getTrackingData() != null && (product.getTrackingData() !is JsonNull)) {
            productImpression.setTrackingMetaData(product.getTrackingData())
        }
        // The pair is (list index, product index). Second becomes the product position and first
        // the listing position.
        val position = getProductPosition(product, listTitle)
        productImpression.setProductPosition((position.second as kotlin.Int?)!!.toInt())
        productImpression.setListingPosition((position.first as kotlin.Int?)!!.toInt())
        productImpression.setListingIdentifier(listingIdentifier)
        return productImpression
    }

    fun toggleWishList() {
        if (PdpWishlistConfig.isEnabled()) handleWishlistToggle(false)
        else {
            // This screen and the wishlist icon are recorded as the last login location before the
            // action runs.
            LoginLocationStore.lastLocation = androidx.datastore.preferences.protobuf.a_2.h(
                "productDetailPage",
                "wishlistIcon_product",
                null,
                LoginLocationStore.locationCache
            )
            // With the wishlist config off, the click goes through the add-to-cart path. It uses
            // mode 1 when the icon currently shows the hollow heart and mode 2 otherwise.
            onAddToCart(
                "",
                product2,
                if (this.wishlistIconRes == R.drawable.ic_heart_holo) 1 else 2,
                ExploreCallback(this, 3)
            )
        }
    }

    @OnClick
    fun toggleWishListClick() {
        // getPageType() returns deeplinkUrl, so wishlist clicks report the page type as "pdp".
        deeplinkUrl = "pdp"
        toggleWishList()
    }

    @OnClick
    fun toggleWishListClickV2() {
        deeplinkUrl = "pdp"
        handleWishlistToggle(true)
    }

    override fun onPageSelected(position: Int) {
        // maxScrolledImageIndex starts at 0 and only grows, so landing on the first image or
        // revisiting earlier ones adds nothing. Reaching position 3 records 4 images scrolled.
        if (position > maxScrolledImageIndex) {
            maxScrolledImageIndex = position
            val positionHighlight: Int? = ProductHighlightsConfig.get()?.position
            // This is null when the highlights config or its position is missing. Otherwise it is
            // true once the scrolled count reaches that position. For example, a highlight at
            // position 2 counts as swiped after index 1 is reached.
            val isSwiped: Boolean? = positionHighlight?.let { it <= (maxScrolledImageIndex + 1) }
            val data = pageData
            // A selected product is required here, and the !! throws without one.
            val imageCount = getSelectedProduct()!!.productMedia.size
            val scrolledCount = maxScrolledImageIndex + 1
            val pendingEvents = MixpanelEvents.pendingEvents
            // The carousel event stays pending and is rewritten in place, so only the latest
            // counts are sent. Page properties and the image count are written only when the event
            // is first created.
            if (pendingEvents.containsKey("pdp_carousal_image_scrolled")) {
                val event = pendingEvents.get("pdp_carousal_image_scrolled") as JSONObject?
                event?.put("no_image_scrolled", scrolledCount)
                event?.put("product_highlights_image_swiped", isSwiped)
                // A null pending entry is replaced with an empty object rather than stored as
                // null.
                pendingEvents.put("pdp_carousal_image_scrolled", event ?: JSONObject())
            } else {
                val event = JSONObject()
                MixpanelEvents.addPdpProperties(data, "mainPDP", event)
                event.put("no_image_present", imageCount)
                event.put("no_image_scrolled", scrolledCount)
                event.put("product_highlights_image_swiped", isSwiped)
                pendingEvents.put("pdp_carousal_image_scrolled", event)
            }
        }

        if (isSimilarAnimated) {
            productViewModel!!.setUpdateSimilarTextVisibility(if (position == 0) View.VISIBLE else View.GONE)
            // Returning to the first image after scrolling away restarts the scroll-click timer.
            // Any queued run is removed first, so at most one is pending, and it fires 1500 ms
            // after the latest return.
            if (position == 0 && maxScrolledImageIndex > 0 && !productViewModel!!.isStickyPriceExpEnabled) {
                uiHandler.removeCallbacks(scrollClickHandler)
                uiHandler.postDelayed(scrollClickHandler, 1500L)
            }
        }
    }

    fun trackNotifyMe(product: Product) {
        onNotificationPermissionDenied(product)
        onMessage(getString(R.string.notify_me_msg))
        EventTracker.trackNotifyMe(context, product, getAnalyticsPage(), previousPage as EventTracker.Page?)
    }

    val productTitleLabel: String
        get() {
            // The label is formatted as "title:subtitle" and is empty when no product is loaded.
            val product = product2
            return if (product != null) {
                "${product.getTitle()}:${product.getSubTitle()}"
            } else ""
        }

    fun scrollToTop() {
        // The current offset is pushed to the sticky-button controller before scrolling, and only
        // while the top widget is visible.
        if (containerTopWidget!!.getVisibility() == View.VISIBLE) {
            stickyButtonController!!.scrollSubject.onNext(scrollView!!.scrollY)
        }
        // The smooth scroll is skipped when already at the top.
        if (scrollView!!.scrollY > 0) {
            ViewScrollUtils.smoothScrollTo(scrollView!!, 0, 1000, 0L)
        }
        if (appBarLayout != null) {
            appBarLayout!!.e(true, false, true)
        }
    }

    override fun forwardsActivityResult(): Boolean {
        return true
    }

    val deliveryPinCode: String?
        get() {
            // Null means there is no context. An empty string means the user has no stored pin
            // code. With EDD enabled for PDP, the pincode store is the only source.
            if (context == null) {
                return null
            }

            if (EddConfig.isEnabledForPdp()) {
                return PincodeStore.Companion.getPincode(context)
            }
            val user: User? = User.getInstance(context)
            if (user == null || user.getPinCodeResponse() == null) {
                return ""
            }
            return user.getPinCodeResponse().getPinCode()
        }

    fun applyPriceRevealStyle(
        bgDrawable: GradientDrawable,
        borderColor: String,
        bgColor: String,
        textColor: String,
        imgUrl: String?
    ) {
        // All three colors are parsed before anything changes, so an unparseable string throws
        // IllegalArgumentException and leaves the views untouched.
        val priceRevealBgColor: Int = Color.parseColor(bgColor)
        val priceRevealBorderColor: Int = Color.parseColor(borderColor)
        val priceRevealTextColor: Int = Color.parseColor(textColor)
        // mutate() gives this drawable its own state, so recoloring it does not change other views
        // built from the same resource.
        bgDrawable.mutate()
        bgDrawable.setStroke(1, priceRevealBorderColor)
        bgDrawable.setColor(priceRevealBgColor)
        binding!!.titleText.setTextColor(priceRevealTextColor)
        // Without an image URL, the current wishlist icon resource is shown instead.
        if (TextUtils.isEmpty(imgUrl)) {
            binding!!.closeImage.setImageResource(wishlistIconRes)
        } else {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(binding!!.closeImage, imgUrl)
        }
        if (isPriceRevealEnabled) {
            val patch = priceRevealPatch!!
            val patchBinding = patch.binding
            patchBinding.priceText.setTextColor(priceRevealTextColor)
            patchBinding.priceText.compoundDrawablePadding = 0
            val patchRoot = patchBinding.root
            // Drawables loaded from one resource share constant state, which is why this one is
            // mutated before it is recolored.
            val patchBackground = AppCompatResources.getDrawable(
                patchRoot.context,
                R.drawable.draw_rounded_rec_grey
            ) as GradientDrawable
            patchBackground.mutate()
            patchBackground.setColor(priceRevealBgColor)
            patchBackground.setStroke(
                patch.resources.getDimensionPixelSize(R.dimen.prp_bg_stroke_width),
                priceRevealBorderColor
            )
            patchRoot.background = patchBackground
            priceRevealPatch!!.setImage(wishlistIconRes, imgUrl)
        }
    }

    val pinCodeViewModelLazy: PinCodeViewModel?
        get() {
            if (pinCodeViewModel == null) {
                initPinCodeViewModel()
            }
            return pinCodeViewModel
        }

    fun showOfferWidget(offer: Offer?) {
        // Clearing first keeps a single offer strip in the container across repeated calls.
        containerTopWidget!!.removeAllViews()
        val view: ComposeView = ComposeView(requireContext())
        // The view model is created once and scoped to this fragment, so its countdown state
        // survives repeated calls.
        if (dynamicOffersPresenter == null) {
            dynamicOffersPresenter = ViewModelProvider(this).get(
                CountdownViewModel::class.java
            )
        }
        ComposeUtils.setContentDynamicOfferStrip(
            view,
            dynamicOffersPresenter,
            OfferActionHandler(this, offer),
            offer,
            false
        )
        containerTopWidget!!.addView(view)
    }

    /**
     * Returns the position of the list titled [listTitle] among the non-empty lists as first,
     * and the product's index inside that list as second.
     */
    fun getProductPosition(product: Product, listTitle: String?): Pair<Int, Int> {
        // List indices count only lists with products or categories, but the title check runs
        // before the empty check, so an empty list can still match. If no title matches, the
        // result is (number of non-empty lists, 0). Example: lists A (3 products), B (empty), C (2
        // products) with title "C" give list index 1. A product missing from the matched list gets
        // -1 from indexOf.
        var productIndex = 0
        var listIndex = 0
        for (list in productLists) {
            if (Objects.equals(listTitle, list.getTitle())) {
                productIndex = list.getProducts().indexOf(product)
                break
            }
            if (list.getProducts().isEmpty() && list.getCategories().isEmpty()) {
                continue
            }
            listIndex++
        }
        return Pair(listIndex, productIndex)
    }

    fun setPolicyVisibility(dividerVisibility: Int, policyVisibility: Int) {
        policyDivider!!.visibility = dividerVisibility
        // Both policy lists always share one visibility.
        rEcomPolicy!!.visibility = policyVisibility
        rEcomPolicyV2!!.visibility = policyVisibility
    }

    override fun isAddToBagEnabled(): Boolean {
        return PdpWishlistConfig.isEnabled()
    }

    fun getDisplayedProduct(): Product? {
        // The cached product takes precedence over product2 when both exist.
        val product = cachedProduct
        return product ?: product2
    }

    override fun onMediaClicked(position: Int) {
        val intent = ScreenRouter.getMediaViewerIntent(activity, imageViewer!!.mediaList, position)
        mediaViewerLauncher.launch(intent)
    }

    override fun onActionCompleted() {
    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        productViewModel!!.setDisplayUnits(units)
    }

    val alterationWidgetShown: Boolean
        get() = isAlterationAvailable() && product2!!.getAlterationWidget() != null

    val wishListIcon: ImageView?
        get() = if (isStickyPriceExpEnabled()) imgWishListRevamp else imgWishList

    override fun onMessage(message: String?) {
        DialogToastUtils.showSnackbar(context, message, rootLayout)
    }

    fun isUrgencyTagShown(product: Product?): Boolean {
        // The tag is hidden for null or out-of-stock products, when the feature is off, or when
        // the tag text is empty.
        if (product == null) return false
        return !product.isOOS() && isUrgencyEnabled() && !product.getUrgencyTag().isEmpty()
    }

    override fun onPermissionGranted(product: Product) {
        pushOptinManager!!.handleProductClick(product)
    }

    override fun isNotifyEnabled(): Boolean {
        return getPdpConfig() != null && getPdpConfig()!!.showNewNotifyMeBottomSheet()
    }

    override fun onFollowUpdated() {
        if (PdpWishlistConfig.isEnabled()) {
            refreshWishlist()
        }
    }

    fun isNewHeaderEnabled(): Boolean {
        return getPdpConfig() != null && getPdpConfig()!!.isNewHeaderEnabled()
    }

    fun isStickyPriceExpEnabled(): Boolean {
        val model = productViewModel
        return model != null && model.isStickyPriceExpEnabled
    }

    fun isUrgencyEnabled(): Boolean {
        return getPdpConfig() != null && getPdpConfig()!!.showUrgencyTag()
    }

    /**
     * A missing PDP config or a missing view-similar block counts as animated.
     */
    val isSimilarAnimated: Boolean
        get() = getPdpConfig() == null || getPdpConfig()!!.getViewSimilar() == null || getPdpConfig()!!.getViewSimilar()!!.isAnimated()

    override fun getLayoutId(): Int
    {
        return R.layout.layout_pdp
    }

    override fun hasToolbar(): Boolean
    {
        return true
    }

    override fun isHomeAsUpEnabled(): Boolean
    {
        return true
    }

    override fun getTitleResId(): Int
    {
        return 0
    }

    override fun getScreenName(): String
    {
        return "pdp"
    }

    open fun loadProductBySku()
    {
        productViewModel!!.getProductBySku(cachedSku, getRequestParams())
    }

    override fun onProceed(source: String?) {
        requestNotifyMe("", product2, source, pushOptinManager!!.getPermissionState())
    }

    open fun getAnalyticsPage(): EventTracker.Page {
        return EventTracker.Page.ProductDetailPage
    }

    override fun getPageTag(): String? {
        return pageName
    }

    val pageData: ProductDescriptionPageData
        get() = this.buildPageData(this.getSelectedProduct())

    override fun getPageType(): String? {
        return deeplinkUrl
    }

    override fun getScreenName2(): String {
        return appScreenName
    }

    override fun getDisposables(): CompositeDisposable {
        return requireViewDisposables()
    }

    override fun getCurrentPage(): Any {
        return getAnalyticsPage()
    }

    override fun getPositionTriple(): j1? {
        return coroutineJob
    }

    override fun getPageInfo(): RetinaPageInfo {
        val pageInfo = RetinaPageInfo()
        pageInfo.setPageType("product")
        pageInfo.setProductId(product2?.getId() ?: "")
        pageInfo.setProductName(product2?.getSubTitle() ?: "")
        return pageInfo
    }

    override fun onScrolled(offsetTop: Int, view: View, offsetBottom: Int): kotlin.Boolean {
        if (this.scrollView == null) {
            return false
        }
        val scrollBounds: android.graphics.Rect = Rect()
        val viewBounds: android.graphics.Rect = Rect()

        this.scrollView!!.getHitRect(scrollBounds)
        // The visible band is the scroll view's hit rect, trimmed by offsetTop at the top and by
        // the action button height plus offsetBottom at the bottom. Example: a rect of 0..2000
        // with a 150 px button, offsetTop 100 and offsetBottom 50 gives 100..1800.
        val actionButtonTop = scrollBounds.bottom - this.layoutActionButton!!.getHeight()

        scrollBounds.top += offsetTop
        scrollBounds.bottom = actionButtonTop - offsetBottom

        // intersect() also shrinks scrollBounds to the overlap, but only its boolean result is
        // used.
        return if (view.getGlobalVisibleRect(viewBounds) && scrollBounds.intersect(viewBounds)) true else false
    }

    /**
     * Updates the EDD pill with details. Priority order:
     * 1. Child (selected) product's EDD details from cache
     * 2. Parent (landing) product's EDD details provided as argument
     *
     * @param details EDD details for the landing/parent product, or null
     */
    fun updateEddDetails(details: LocalDeliveryDetails?) {
        // Nothing happens until both the EDD view model and the landing product exist.
        val vm = eddViewModel ?: return
        val parentProduct = product2 ?: return

        // The parent product is updated even when the child's details end up being shown.
        vm.applyEddToProduct(parentProduct)

        // Priority 1: show child (selected variant) EDD details if available
        val selectedProduct = getSelectedProduct()
        if (selectedProduct != null) {
            vm.applyEddToProduct(selectedProduct)
            val childDetails = vm.getDetailsForSku(selectedProduct.getSku())
            if (childDetails != null) {
                eddView!!.setData(childDetails)
                return
            }
        }

        // Priority 2: fall back to parent product's EDD details passed by caller
        if (details != null) {
            eddView!!.setData(details)
        }
    }

    val bannerState: kotlin.Int
        get() {
            // isShown also requires every ancestor to be visible. The result is 2 when the banner
            // is shown and 0 otherwise.
            if (imgPostOfferBanner!!.isShown) {
                return 2
            }
            return 0
        }

    /**
     * Gson reads these fields by their SerializedName keys, so the Kotlin names can change without
     * changing the JSON.
     */
    class ScrollConfig {
        @SerializedName("imageViewRatio")
        internal var imageViewRatio: Double = 0.0

        @SerializedName("shouldScrollToWidgets")
        internal var shouldScrollToWidgets: Boolean = false
    }

    companion object {
        /**
         * Companion fields are shared by every instance in the process and are not reset per
         * fragment.
         */
        @JvmField
        var isFirstLoad = true

        @JvmField
        var isFirstSession = true

        /**
         * EMI needs both a non-empty minimum amount and the enabled flag.
         */
        @JvmStatic
        val isEmiEnabled: Boolean
            get() = !RemoteConfigs.getEmiConfig().minimumEMIAmount.isEmpty() && RemoteConfigs.getEmiConfig().enabled
    }

}
