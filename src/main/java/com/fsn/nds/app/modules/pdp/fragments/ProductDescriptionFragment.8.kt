package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.nf.SeenItemTracker
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.tracker.retina.RetinaConfig
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.home.HomeCallbackAdapter
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.pdp.OfferType
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.ProductViewModel2
import com.fsn.nds.app.modules.pdp.adapter.ProductWidgetAdapter
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookTagInfo
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.dialogs.BestPriceOfferDialog
import com.fsn.nds.app.modules.pdp.dialogs.BestPriceSheet
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.dialogs.v3.SizeSelectorBottomSheet
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.BannerCommunicationConfig
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpImpressionConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.RemoteConfig.WidgetData
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.CtlViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.ToolbarHost
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.ActionAwareButton
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.app.widgets.gamification.CouponUtils
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.annotations.SerializedName
import io.reactivex.BackpressureStrategy

open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener, StickyButtonController.StickyButtonListener, com.clevertap.android.sdk.displayunits.c, PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionHost<ImpressionRecord>, ScrollHost, FragmentResultListener {

    lateinit var scrollHelper: StickyButtonController

    @JvmField
    var brandBookTagInfo: BrandBookTagInfo? = null

    lateinit var brandBookHelper: BrandBookViewModel
    lateinit var authViewModel: CouponDataSource
    @JvmField
    var position: Int = 0
    @JvmField
    var isAlterationShown = false
    @JvmField
    var isDetailsExpanded = false
    @JvmField
    var isMediaShown = false
    @JvmField
    var mediaSubscription: io.reactivex.disposables.c? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    @JvmField
    val uiHandler = Handler()
    @JvmField
    var isFromMagnifier: Boolean = false
    @JvmField
    var shouldAddToBag: Boolean = false
    @JvmField
    var cachedSku: String? = null
    @JvmField
    var cachedProduct: Product? = null
    @JvmField
    var productViewModel: ProductViewModel? = null
    @JvmField
    var newEcomViewModel: ProductViewModel2? = null
    @JvmField
    var plpToPdpTracking: PlpToPdpTrackingData? = null
    /**
     * A value of -1 means no list position was passed.
     */
    @JvmField
    var position_in_list: Int = -1
    @JvmField
    var pendingSku: String? = null
    @JvmField
    var pdpSource: String? = null
    @JvmField
    var isBundleView : Boolean = false
    @JvmField
    var relatedProductsAdapter: ProductWidgetAdapter? = null

    @JvmField
    val pendingViews = ArrayList<Product>()
    @JvmField
    val impressionTrackers = ArrayList<ImpressionTracker>()
    @JvmField
    var disposable: io.reactivex.disposables.b? = null
    @JvmField
    var impressionTracker: ImpressionTracker? = null
    @JvmField
    val productSubject = io.reactivex.subjects.j<Any>()

    @JvmField
    val addedSkus = ArrayList<String?>()

    @JvmField
    var pageName: String? = null
    @JvmField
    var fullImageMedia: Pair<Int, Media>? = null
    @JvmField
    var deeplinkUrl: String? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var hideTooltipRunnable: FragmentDelayedAction? = null
    @JvmField
    var permissionHelper: PermissionRequester? = null
    @JvmField
    var product2: Product? = null
    @JvmField
    var secondaryProduct: Product? = null
    @JvmField
    var ndnComponentHelper: NdnComponentManagerHelper? = null
    @JvmField
    var eddViewModel: EddViewModel? = null
    @JvmField
    var pushOptInViewModel: PushOptInViewModel? = null
    @JvmField
    var sizeAdapter: SelectSizeBottomSheet.SizeAdapter? = null
    @JvmField
    var bottomSheetWebView: BottomSheetWebView? = null
    @JvmField
    var topReviews: TopReviews? = null
    @JvmField
    var materialTextView: MaterialTextView? = null
    @JvmField
    var ctlViewModel: CtlViewModel? = null
    @JvmField
    val dataMap = HashMap<Any?, Any?>()
    @JvmField
    var isHandled = false
    @JvmField
    val apiConfig: ApiConfig = Environment2.DEFAULT

    @BindView(R.id.add_to_bag_tooltip)
    lateinit var addToBagToolTip: View

    @JvmField
    @BindView(R.id.app_bar_layout)
    var appBarLayout: AppBarLayout? = null

    @BindView(R.id.container_top_widget)
    lateinit var containerTopWidget: FrameLayout

    @BindView(R.id.pdp_footer_view)
    lateinit var pdpFooterView: PDPFooterView

    @BindView(R.id.related_products)
    lateinit var rRelatedProducts: RecyclerView

    @BindView(R.id.small_progress_bar)
    lateinit var smallProgressBar: ImageView

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @BindView(R.id.view_similar)
    lateinit var viewSimilar: ViewGroup

    /**
     * Read from the "pdpMeta" remote config when an item is added to the bag.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false

        @SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0
    }

    // Guest users count as -2; after a placed order the order count plus one is used instead.
    fun shouldShowCouponGamification(): Boolean {
        // The order of these steps matters: a guest is forced to -2, but a placed order then
        // overrides that, so a guest with a last order time gets the session count plus one.
        val config: CouponGamificationConfig? = authViewModel.getCouponGamificationConfig()
        var count: Int? = authViewModel.getOrderCount()
        if (User.getInstance(context).isGuestUser()) {
            count = -2
        }
        val lastOrderTime = authViewModel.getLastOrderPlacedTime()
        // Applies only when an order time exists and the session count is zero or more. For
        // example, a session count of 1 gives 2 and can still qualify, while 2 gives 3 and fails
        // the limit below.
        if (lastOrderTime > 0L && authViewModel.getSessionOrderCount() != null && authViewModel.getSessionOrderCount()!! >= 0) {
            count = authViewModel.getSessionOrderCount()!! + 1
        }
        // A null order count never shows the widget. Only -2, 0, 1 and 2 pass the limit here, and
        // CouponUtils.shouldShowWidget still decides after that.
        if (count != null && count < 3 && config != null) {
            if ((true == config.isCouponGamificationWidgetEnable()
                            || true == config.isCouponGamificationV2WidgetEnable()) && config.getPdpMapping() != null
                    && true == config.getPdpMapping().isEnabled()
                    && CouponUtils.shouldShowWidget(count, config)) {
                return true
            }
        }
        return false
    }

    open fun handleBundle() {
        // When there are no arguments, every field keeps its previous value. When there are
        // arguments, missing keys give a null sku, an empty tag and a position of -1.
        val bundle = this.arguments
        if (bundle != null) {
            val sku: String? = bundle.getString("product_sku")
            cachedSku = sku
            val slug = bundle.getString("product-tag")
            val dynamicText = bundle.getString("ProductDescriptionFragment" + ".dynamicTextFromPLP")
            val widgetName = bundle.getString("widget_name")
            pdpSource = widgetName
            val pdpTag = bundle.getString("tag", "")
            pendingSku = pdpTag
            val pinList = bundle.getInt("position-in-list", -1)
            position_in_list = pinList
            val wtype = bundle.getInt("widget_type", -1)
            val ciType = bundle.getString("click-interaction", "")
            val campaign = bundle.getString("campaign", "")
            isFromMagnifier = bundle.getBoolean("is_from_magnifier", false)
            shouldAddToBag = bundle.getBoolean("should_add_to_bag", false)

            // Tracking data is replaced only when the key is present, so an earlier value survives
            // otherwise.
            if (bundle.containsKey("bundle_tracking_data")) {
                this.plpToPdpTracking = bundle.getParcelable("bundle_tracking_data")
            }
        }
    }

    /**
     * The host toolbar is set up again before the base error handling runs.
     */
    final override fun showError(e: ApiError) {
        if (activity is ToolbarHost) {
            val host = activity as ToolbarHost
            host.setupToolbar(host.toolbar)
        }
        super.showError(e)
    }

    /**
     * registerForActivityResult has to be called while the fragment is being constructed, which is
     * why this is a field initializer rather than code in a lifecycle callback.
     */
    @JvmField
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            androidx.camera.camera2.internal.compat.workaround.a_2(this, 4))

    @BindView(R.id.product_details_scroll_view)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.action_button)
    lateinit var btnPrimaryAction: ActionAwareButton

    lateinit var binding: BestPriceBinding

    /**
     * Clears every registered tracker cache and the adapter's impressions, so items can be
     * reported again.
     */
    fun clearImpressionTrackers() {
        for (t in impressionTrackers) {
            t.clearCache()
        }

        relatedProductsAdapter?.clearImpressions()
    }

    fun setupTopBannerWidget() {
        // 1. Get config and page name
        // 2. Set up the top banner widget
        val config = BannerCommunicationConfig.get()
        val pdpWidgetConfig: WidgetData? = config?.pdpWidget

        // Nothing happens while an alteration is shown. Otherwise the container starts hidden, so
        // a disabled or missing config leaves it hidden.
        if (!isAlterationShown) {

            containerTopWidget.visibility = View.GONE

            if (pdpWidgetConfig != null && pdpWidgetConfig.isEnabled()) {

                pageName = pdpWidgetConfig.pageType
                val widgetCallbackV2Enabled = RetinaConfig.pdpDnWidgetMisfireHandlingEnable()
                val widgetCallbackV3Enabled = RetinaConfig.pdpDnWidgetV2MisfireHandlingEnable()
                // The helper is created once and reused. setupComponent still runs on every call,
                // using the current pageName and product id.
                if (ndnComponentHelper == null) {

                    val widgetClickHandler = WidgetClickHandler(requireActivity(),
                            currentPageMeta, previousPage as EventTracker.PageType, "PDP-TOP-BANNER")

                    widgetClickHandler
                            .deeplinkRouter
                            .liveData
                            .observe(viewLifecycleOwner, ProductDescriptionObserver(this, 12))

                    ndnComponentHelper = NdnComponentManagerHelper(
                            requireContext(), viewLifecycleOwner, widgetClickHandler,
                            androidx.camera.camera2.interop.e(22, this, containerTopWidget)
                    ).apply {
                            errorHandler = HomeCallbackAdapter(15)
                    }
                }

                ndnComponentHelper!!.setupComponent(
                        NdnComponentManagerHelper.PageConfig(
                                pageName,
                                null
                        ).apply {
                            pageData = product2?.id
                        }
                )
                // attachView runs only when the V2 flag is on, and the V3 flag is passed to it as
                // is.
                if (widgetCallbackV2Enabled) {
                        ndnComponentHelper!!.attachView(scrollView, widgetCallbackV3Enabled)
                }
            }
        }
    }

    // Shows the related products list, or hides it when there are none
    fun updateRelatedProducts(products: List<Product>?) {
        // Tracker caches and pending views are reset on every call, including null or empty input,
        // so impressions are counted again for the new list.
        pendingViews.clear()
        impressionTracker?.clearCache()
        clearImpressionTrackers()
        smallProgressBar.visibility = View.GONE
        // A null or empty list hides both the related list and the view-similar block, and also
        // adjusts the wishlist layout.
        if (products != null && products.size > 0) {
            pendingViews.addAll(products)

            rRelatedProducts.visibility = View.VISIBLE
            // The adapter and its trackers are built only on the first non-empty list. Later calls
            // reuse them and just swap the products.
            if (relatedProductsAdapter == null) {
                val onChildClickListener = ProductDescriptionWidgetCallbacks(this, products)
                val onMoveToBag = ProductDescriptionCallbacks(this, 14)
                val retryAction = WidgetClickListener(this)
                val adapter = ProductWidgetAdapter(
                        onChildClickListener,
                        onMoveToBag,
                        retryAction,
                        products
                )
                relatedProductsAdapter = adapter
                // A single composite is shared by the fragment and the adapter, so disposing
                // `disposable` also ends the scroll forwarding set up below.
                val compositeDisposable = io.reactivex.disposables.b()
                disposable = compositeDisposable
                adapter.disposables = compositeDisposable
                adapter.parentViewPort = scrollView
                // Forward the parent's scroll events to the adapter
                compositeDisposable.b(scrollHelper.scrollFlowable.m(SubjectConsumer(productSubject, 0)))
                // LATEST keeps only the newest scroll event when the adapter falls behind, and
                // drops the older ones.
                adapter.parentScrollPublisher = productSubject.toFlowable(BackpressureStrategy.LATEST)
                adapter.scrollingParent = this
                val relatedProductCallbacks = ProductDescriptionCallbacks(this, 1)
                val trackerBuilder = ImpressionTracker.Builder(viewLifecycleOwner, relatedProductCallbacks, HomeCallbackAdapter(22), ProductDescriptionCallbacks(this, 17))
                trackerBuilder.filter = HomeCallbackAdapter(23)
                impressionTracker = trackerBuilder.build()

                val similarProductsTrackerBuilder = ImpressionTracker.Builder(viewLifecycleOwner, relatedProductCallbacks, ProductDescriptionCallbacks(this, 18), ProductDescriptionCallbacks(this, 19))
                similarProductsTrackerBuilder.filter = HomeCallbackAdapter(24)
                similarProductsTrackerBuilder.cache = SeenItemTracker()

                val similarProductsTracker = similarProductsTrackerBuilder.build()

                // The similar-products tracker is registered in impressionTrackers only when this
                // config is enabled. Otherwise it is built and never added.
                val config = PdpImpressionConfig.get()
                if (config != null && config.isEnabled) {
                    val seenItemTracker2 = ImpressionTracker.Builder(
                            viewLifecycleOwner,
                            ProductDescriptionCallbacks(
                                    this,
                                    0),
                            ProductDescriptionCallbacks(
                                    this,
                                    15),
                            HomeCallbackAdapter(19)
                    ).apply {
                        filter = HomeCallbackAdapter(20)
                        cache = SeenItemTracker()
                    }.build()

                    // The same cache goes to both the publisher and the tracker, so the publisher
                    // reads what the tracker has recorded.
                    val impressionCache = ImpressionTracker.DefaultImpressionCache()
                    val propensityImpression = ImpressionTracker.Builder(
                            viewLifecycleOwner,
                            RelatedProductPublisher(this, impressionCache),
                            ProductDescriptionCallbacks(this, 16),
                            HomeCallbackAdapter(21)
                    ).apply {
                        cache = impressionCache
                    }.build()
                    impressionTrackers.addAll(arrayOf(seenItemTracker2, propensityImpression, similarProductsTracker))
                }

                if (rRelatedProducts.layoutManager == null) {
                    rRelatedProducts.layoutManager = LinearLayoutManager(context)
                }

                rRelatedProducts.adapter = adapter
                // With no item animator, notifyDataSetChanged on later updates redraws the rows
                // without change animations.
                rRelatedProducts.itemAnimator = null
            } else {
                relatedProductsAdapter!!.clearImpressions()
                relatedProductsAdapter!!.products = products
                relatedProductsAdapter!!.notifyDataSetChanged()
            }
        } else {
            viewSimilar.visibility = View.GONE
            adjustWishlistLayout(false)
            rRelatedProducts.visibility = View.GONE
        }
    }
    final override fun onPageMetaCreated(pageMeta: PageTrackingData.PageState) {
        val title = getProductTitleLabel()
        // Adds the product title to the page meta under "pw-meta-page-title".
        pageMeta.meta["pw-meta-page-title"] = title
    }

    /**
     * A null list is a no-op and leaves fullImageMedia as it was. Only the first full-image item
     * is taken, and its flag is cleared on the list item itself. For example, [image, full, full]
     * stores Pair(1, item) and item 2 keeps its flag.
     */
    fun markFullImageMedia(medias: List<Media>?) {
        if (medias == null) {
            return
        }
        for (i in medias.indices) {
            if (medias[i].isFullImage) {
                medias[i].setFullImage(false)
                fullImageMedia = Pair(i, medias[i])
                break
            }
        }
    }

    fun showSizeSelectorOrAddToBag() {
        // A selectedPosition of -1 means no size is chosen yet. Both product2 and sizeAdapter must
        // be non-null here.
        if (product2!!.isConfigurable && sizeAdapter!!.selectedPosition == -1) {
            val showPriceFlag = getPdpConfig() != null && getPdpConfig()!!.showPriceViewOnSizeSelector()
            val sizeChartConfig: PdpConfig.SizeChartRevampConfig? = getSizeChartRevampConfig()
            val dialog: DialogFragment
            // The new size selector needs all three config checks to pass. Otherwise the older
            // sheet is used.
            if (sizeChartConfig != null && sizeChartConfig.isEnabled && sizeChartConfig.isSizeSelectorBottomSheetNewUI) {
                dialog = SizeSelectorBottomSheet.newInstance(product2, showPriceFlag, getAnalyticsPage(), previousPageMeta as PageTrackingData.PageState, productViewModel != null && productViewModel!!.isStockLogicChangeEnabled(getPdpConfig()), isFromMagnifier, shouldAddToBag)
            } else {
                // The HTML is passed only when a chart is available and its source is non-empty.
                // Otherwise an empty string is passed.
                val sizeChartHTML = if (isSizeChartAvailable() && !TextUtils.isEmpty(getSizeChartSource())) getSizeChartHtml() else ""
                dialog = SelectSizeBottomSheet.create(product2, showPriceFlag, getAnalyticsPage(), previousPageMeta as PageTrackingData.PageState, sizeChartHTML, isSizeChartAvailable(), isFromMagnifier, shouldAddToBag)
            }
            dialog.show(parentFragmentManager, null as String?)
        } else {
            onAddToBagClick()
        }
    }

    fun loadProductImage(isFirstImage: Boolean) {
        // With no product, or with no Image-type media (see below), no load request is made.
        val product = this.product2 ?: return
        val medias = product.productMedia
        var url: String? = null
        // Uses the first Image-type media, sized to the screen width.
        for (i in medias.indices) {
            if (medias[i].mediaType == Media.MediaType.Image) {
                url = medias[i].getOptimizedImageUrl(AppUtils.screenWidth)
                break
            }
        }
        if (url == null || url.length == 0) {
            return
        }
        val baseRequestBuilder = Glide
                .with(this)
                .c()
                .load(url)
                .S(ProductImageLoadListener(this, isFirstImage))
        val futureTarget = com.bumptech.glide.request.f<Any>()
        com.fsn.nds.R(futureTarget, futureTarget, baseRequestBuilder, com.bumptech.glide.util.g.b)
    }

    fun showAddedToBagToolTip(product: Product) {
        // Each add appends its sku, so duplicates are kept.
        addedSkus.add(product.sku)
        addToBagToolTip.visibility = View.VISIBLE
        // The handler and the hide action are created lazily and reused. The tooltip is scheduled
        // to hide 2000 ms later.
        if (handler == null) {
            handler = Handler()
        }
        if (hideTooltipRunnable == null) {
            hideTooltipRunnable = FragmentDelayedAction(this, 0)
        }
        handler!!.postDelayed(hideTooltipRunnable!!, 2000)
        setupFooterButton()
        val relatedProductsAdapter = relatedProductsAdapter
        if (relatedProductsAdapter != null && relatedProductsAdapter.getItemCount() > 0) {
            // If the "pdpMeta" config is missing, the view scrolls to the widgets. If it is
            // present, its flag decides, and that flag defaults to false.
            val scrollConfig = RemoteConfigManager.fetchObject(ScrollConfig::class.java, "pdpMeta")
            val shouldScrollToWidgets = scrollConfig == null || scrollConfig.shouldScrollToWidgets
            if (shouldScrollToWidgets) {
                val scrollToWidgetsRunnable = FragmentDelayedAction(this, 1)
                // Posting the action runs the scroll after the pending layout pass.
                scrollView.post(scrollToWidgetsRunnable)
                appBarLayout?.e(false, true, true)
            }
        }
    }

    override fun onRetryAction() {
        // The toolbar is restored only in bundle view. The retry always fetches cachedSku again
        // with the current query params.
        if (isBundleView && activity is ToolbarHost && toolbar != null) {
            (activity as ToolbarHost).setupToolbar(toolbar)
        }
        productViewModel!!.getProductBySku(cachedSku, getProductQueryParams())
    }

    fun getPrimaryActionType() : ActionAwareButton.ButtonAction{
        // The order of these checks is a priority: the sticky price footer wins, then the wishlist
        // secondary button, then the primary action button.
        when {
            isStickyPriceExpEnabled() -> {
                return pdpFooterView.getType()
            }
            PdpWishlistConfig.isEnabled() -> {
                return binding.secondaryButton.type
            }
            else -> {
                return btnPrimaryAction.getType()
            }
        }

    }
    /**
     * Shows the best price details sheet, or the offer dialog for free gifts and buy-x-get-y offers.
     */
    fun showBestPriceInfo() {
        val model = productViewModel
        if (model != null && model.getBestPriceData() != null) {
            val bestPriceData = productViewModel!!.getBestPriceData()
            requireContext()
            productViewModel!!.getBestPriceData()
            val pageData = getPageData()
            val analyticsPage = getAnalyticsPage()

            // The click is tracked before the type check, so it is recorded even for offer types
            // that open nothing.
            MixpanelEvents.trackProductInteractionSimple(
                    "best_price_help_click",
                    pageData,
                    analyticsPage
            )

            // Only bestPrice, freeGift and bxgy open a dialog. Any other identifier shows nothing.
            val identifier: OfferType = bestPriceData!!.identifier
            if (identifier == OfferType.bestPrice) {
                val priceData = productViewModel!!.getBestPriceData()
                BestPriceSheet().run {
                    arguments = Bundle().apply {
                        putParcelable("BEST_PRICE_DATA", priceData)
                    }
                    show(parentFragmentManager, BestPriceSheet::class.java.name)
                }
            } else if (identifier == OfferType.freeGift || identifier == OfferType.bxgy) {
                val priceData = productViewModel!!.getBestPriceData()
                BestPriceOfferDialog().run {
                    arguments = Bundle().apply {
                        putParcelable("BEST_PRICE_DATA", priceData)
                    }
                    show(parentFragmentManager, BestPriceOfferDialog::class.java.name)
                }
            }
        }
    }
}
