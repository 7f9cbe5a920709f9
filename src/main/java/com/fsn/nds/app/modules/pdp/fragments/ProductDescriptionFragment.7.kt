package com.fsn.nds.app.modules.pdp.fragments

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.nds.AppEvents
import com.fsn.nds.R
import com.fsn.nds.UiUtils
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSourceFactory
import com.fsn.nds.app.modules.cart.v3.view.activity.CartCallbackAdapter
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.home.HomeCallbackAdapter
import com.fsn.nds.app.modules.home.HomeDeferredAction
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderProvider
import com.fsn.nds.app.modules.pdp.ExploreMediaProvider
import com.fsn.nds.app.modules.pdp.ExploreMediaViewModel
import com.fsn.nds.app.modules.pdp.FomoTimerController
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.PdpViewModel
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher
import com.fsn.nds.app.modules.pdp.ProductViewModel2
import com.fsn.nds.app.modules.pdp.SimilarProductsRepository
import com.fsn.nds.app.modules.pdp.adapter.BannerClickListener
import com.fsn.nds.app.modules.pdp.adapter.ColorOptionAdapter
import com.fsn.nds.app.modules.pdp.adapter.OffersAdapter
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookRepository
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModelFactory
import com.fsn.nds.app.modules.pdp.dialogs.v2.size.SizeOptionAdapter
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.BannerCommunicationConfig
import com.fsn.nds.app.objects.RemoteConfig.BannerData
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.CouponWidgetHelper
import com.fsn.nds.app.utils.HorizontalSpaceItemDecoration
import com.fsn.nds.app.utils.RemoteConfigUtils
import com.fsn.nds.app.utils.SpacingItemDecoration
import com.fsn.nds.app.utils.StickyAnchorLayoutListener
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.StickyButtonLayoutListener
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.permissions.PermissionManager
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.permissions.PermissionType
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.timer.FomoTimerV2
import com.fsn.nds.databinding.FragmentProductDescriptionBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderProvider
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.annotations.SerializedName
import io.reactivex.internal.operators.flowable.h2
import io.reactivex.internal.operators.flowable.l3
import io.reactivex.internal.operators.flowable.s2
import io.reactivex.internal.operators.flowable.t5
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Open so it can be subclassed, but onCreateContent is final, so subclasses cannot change the
 * setup order below.
 */
open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener,
    NotifyMeFragment.ProceedListener, StickyButtonController.StickyButtonListener,
    DisplayUnitListener, PdpReviewBridge.ReviewPageCallback,
    ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost, FragmentResultListener {

    @BindView lateinit var llOfferImgContainer: LinearLayout

    @BindView lateinit var imgPostOfferBanner: DynamicHeightImageView

    @BindView lateinit var pdpFooterView: PDPFooterView

    @BindView lateinit var fomoTimer: FomoTimer

    @BindView lateinit var tvWishlist: TextView

    @BindView lateinit var viewAtbDivider1: View

    @BindView lateinit var scrollView: NestedScrollView

    @BindView lateinit var rOfferList: RecyclerView

    @BindView lateinit var rColorList: RecyclerView

    @BindView lateinit var imgShare: ImageView

    @BindView lateinit var imgWishListRevamp: ImageView

    @BindView lateinit var tvTitleEmi: TextView

    @BindView lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView lateinit var flWishlist: FrameLayout

    var rateAndReviewConfig: RateAndReviewRevampConfig? = null

    var newEcomViewModel: ProductViewModel2? = null

    var isFromBundle: Boolean = false

    lateinit var pdpListener: PdpReviewBridge

    @BindView lateinit var containerTopWidget: FrameLayout

    var handler: Handler? = null
    var topReviews: TopReviews? = null

    @BindView lateinit var btnFollow: TextView

    lateinit var offerAdapter: OffersAdapter
    var isMediaShown: Boolean = false

    lateinit var productViewModel: ProductViewModel
    var pdpViewCount: Int = 1
    var hasScrolled: Boolean = false

    var currentProduct: Product? = null

    var namedProductList: NamedProductList? = null
    lateinit var impressionSource: ProductImpressionPublisher
    val visibleRect = Rect()
    val pendingViews = ArrayList<Any>()
    val impressionTrackers = ArrayList<Any>()
    lateinit var authViewModel: CouponDataSource
    var carouselAdapter: PdpSectionAdapter? = null

    @BindView lateinit var fomoTimerV2: FomoTimerV2

    lateinit var fomoHelper: FomoTimerController
    var deeplinkUrl: String? = null
    var cachedSku: String? = null
    var hasOffersLoaded: Boolean? = false
    lateinit var scrollHelper: StickyButtonController
    var atbContainer: ConstraintLayout? = null
    var fullImageMedia: Pair<*, *>? = null
    var titleTextView: MaterialTextView? = null
    var recyclerViewMain: RecyclerView? = null
    var policyContainer: LinearLayout? = null
    var sizeAdapter: SizeOptionAdapter? = null
    lateinit var pdpDelegate: ExploreMediaViewModel
    lateinit var exploreMediaProvider: ExploreMediaProvider
    var colorOptionAdapter: ColorOptionAdapter? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the fragment must be created on a thread that has one.
     */
    val uiHandler = Handler()
    var measurementsRecycler: RecyclerView? = null
    var isReviewsLoaded: Boolean = false
    lateinit var pushOptinManager: PushOptInViewModel
    var permissionHelper: PermissionRequester? = null
    var pdpViewModelHolder: PdpViewModel? = null
    var brandBookHelper: BrandBookViewModel? = null
    var binding: FragmentProductDescriptionBinding? = null
    var topInsetHeight: Int = 0
    var isTopOfferWidgetShown: Boolean = false
    var isWishlistTextHidden: Boolean = false

    /**
     * Gson fills these by their serialized keys; when a key is absent, the default stays, so
     * scrolling to widgets is off and the ratio is 0.0.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false
        @SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0
    }

    /**
     * Expects binding to be inflated already, because binding!! is dereferenced throughout.
     * Expects the view lifecycle owner to exist, because most observers are tied to it.
     */
    final override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?) {
        rateAndReviewConfig = RemoteConfigUtils.getRateAndReviewRevampConfig()
        authViewModel = CouponDataSourceFactory().create(requireActivity())
        // Activity scope, so every fragment of this activity sees the same product details.
        // BrandBookViewModel and PushOptInViewModel below are scoped to this fragment instead.
        this.productViewModel =
            ViewModelProviders.of(activity!!).get(ProductViewModel::class.java)

        if (activity != null) {
            brandBookHelper = ViewModelProvider(
                this,
                BrandBookViewModelFactory(
                    activity!!.application,
                    BrandBookRepository(activity!!)
                )
            ).get(BrandBookViewModel::class.java)
        }

        productViewModel.productDetailsResponse.observe(this, FragmentObserver(this, 14))
        productViewModel.loadingState.observe(viewLifecycleOwner, FragmentObserver(this, 25))
        productViewModel.relatedProducts.observe(viewLifecycleOwner, FragmentObserver(this, 26))
        productViewModel.relatedProductsLoadingState.observe(this, FragmentObserver(this, 27))
        productViewModel.emiOptionsLoadingState.observe(this, FragmentObserver(this, 28))
        productViewModel.emiResponse.observe(viewLifecycleOwner, FragmentObserver(this, 29))
        productViewModel.enableShareClick.observe(viewLifecycleOwner, FragmentStateObserver(this, 0))
        productViewModel.updateSimilarTextVisibility.observe(viewLifecycleOwner, FragmentStateObserver(this, 1))
        productViewModel.offersList.observe(viewLifecycleOwner, FragmentStateObserver(this, 2))
        productViewModel.pdpOffers.observe(viewLifecycleOwner, FragmentStateObserver(this, 3))
        productViewModel.pdpCoupons.observe(viewLifecycleOwner, FragmentObserver(this, 15))
        productViewModel.bestOfferLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 16))
        productViewModel.displayUnit.observe(viewLifecycleOwner, FragmentObserver(this, 17))
        pdpDelegate = ViewModelProvider(requireActivity()).get(ExploreMediaViewModel::class.java)
        pdpDelegate.mediaLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 18))
        pdpDelegate.selectionLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 19))

        // The pincode view model is set up only when the new pincode UI is enabled in the PDP
        // config; a null config counts as disabled.
        if (getPdpConfig()?.showNewPincodeUi == true) {
            initPinCodeViewModel()
        }

        getWishlistViewModel().getWishlistState().observe(viewLifecycleOwner, FragmentObserver(this, 20))

        getCtlViewModel().showCtlCoachMark.observe(viewLifecycleOwner, FragmentObserver(this, 21))

        // Reuses an existing holder if one is already set. Otherwise it takes the activity-scoped
        // PdpViewModel, so reviews are shared with other fragments of the activity.
        if (pdpViewModelHolder == null) {
            pdpViewModelHolder = ViewModelProvider(requireActivity()).get(PdpViewModel::class.java)
        }
        pdpViewModelHolder!!.reviewsLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 22))

        // The same policy flag gates the scroll stream added further down. When it is off,
        // newEcomViewModel stays null.
        if (RemoteConfigUtils.getPolicyConfig().isNewEcomPolicy) {
            val ecomViewModel = ViewModelProvider(requireActivity()).get(ProductViewModel2::class.java)
            newEcomViewModel = ecomViewModel
            ecomViewModel.policyLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 23))
        }
        authViewModel.getLoginLiveData().observe(viewLifecycleOwner, FragmentObserver(this, 24))
        productViewModel.addToBagState.observe(viewLifecycleOwner, FragmentStateObserver(this, 11))
        productViewModel.notifyMeState.observe(viewLifecycleOwner, FragmentStateObserver(this, 12))
        AppEvents.observe(viewLifecycleOwner, FragmentCallback(this, 1))

        pdpListener = PdpReviewBridge(activity!!.application, this)
        exploreMediaProvider = ExploreMediaProvider(viewLifecycleOwner)
        impressionSource = ProductImpressionPublisher()
        // These fields all come from the size layout inside productInfo. They stay null if
        // onCreateContent has not run.
        val sizeBinding = binding!!.productInfo.sizeLayout
        policyContainer = sizeBinding.llSize
        recyclerViewMain = sizeBinding.rvSize
        titleTextView = sizeBinding.tvSizeGuide
        measurementsRecycler = sizeBinding.rvSizeMeasurement
        atbContainer = sizeBinding.sizeLabel.clSizeLabel
        // Copies the scroll view's current bounds, in its parent's coordinates, into visibleRect.
        this.scrollView.getHitRect(visibleRect)
        FlexboxLayoutManager(context, 1).y(0)
        colorOptionAdapter = ColorOptionAdapter(context)
        rColorList.addItemDecoration(HorizontalSpaceItemDecoration(context, 6))
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so colours are laid out in one row.
        rColorList.layoutManager = LinearLayoutManager(context, 0, false)
        rColorList.adapter = colorOptionAdapter
        colorOptionAdapter!!.onColorClickListener = ColorSelectionListener(this)
        val model: ProductViewModel? = productViewModel
        // Stock-logic handling is passed to the adapter only when the view model exists and
        // reports it enabled for the current PDP config.
        sizeAdapter = SizeOptionAdapter(
            context,
            model != null && model.isStockLogicChangeEnabled(getPdpConfig())
        )
        recyclerViewMain!!.addItemDecoration(SpacingItemDecoration(requireContext(), null))
        recyclerViewMain!!.layoutManager = LinearLayoutManager(context, 0, false)
        val sizeChartConfig = getSizeChartRevampConfig()
        // With no size-chart revamp config, or with it disabled, the size list gets 8/12/8/0 dp
        // padding (left, top, right, bottom).
        if (!(sizeChartConfig != null && sizeChartConfig.isEnabled)) {
            recyclerViewMain!!.setPadding(UiUtils.dpToPx(8), UiUtils.dpToPx(12), UiUtils.dpToPx(8), 0)
        }
        val labelConfig = getSizeChartRevampConfig()
        // The label loses its background and gains an 8 dp top margin only when the revamp and the
        // measurement label are both on.
        if (labelConfig != null && labelConfig.isEnabled && labelConfig.isShowSizeMeasurementLabel) {
            atbContainer!!.background = null
            setViewMargins(atbContainer!!, 0, UiUtils.dpToPx(8), 0, 0)
        }
        recyclerViewMain!!.adapter = sizeAdapter
        // Falls back to "Size Guide" when there is no PDP config.
        titleTextView!!.text = if (getPdpConfig() == null) "Size Guide" else getPdpConfig()!!.sizeGuideText
        // Must be assigned before the two subscriptions added to it further down.
        disposables = io.reactivex.disposables.b()
        measurementsRecycler!!.layoutManager = LinearLayoutManager(context, 0, false)
        // Exactly one of three layouts is shown: footer, wishlist+ATC row, or plain ATC row. The
        // footer takes priority over the wishlist config. Visibility 0 is View.VISIBLE and 8 is
        // View.GONE. Both ATC buttons share click id 6.
        if (isPdpFooterEnabled()) {
            pdpFooterView.visibility = 0
            imgWishListRevamp.visibility = 0
            binding!!.llWishlistAtc.visibility = 8
            binding!!.llAtc.visibility = 8
            pdpFooterView.setPDPFooterCtaListener(FooterCtaListener(this))
        } else if (PdpWishlistConfig.isEnabled()) {
            pdpFooterView.visibility = 8
            imgWishListRevamp.visibility = 8
            binding!!.llWishlistAtc.visibility = 0
            binding!!.llAtc.visibility = 8
            binding!!.btnWishlistAtc.setOnClickListener(FragmentClickListener(this, 6))
        } else {
            pdpFooterView.visibility = 8
            imgWishListRevamp.visibility = 8
            binding!!.llWishlistAtc.visibility = 8
            binding!!.llAtc.visibility = 0
            binding!!.btnAtc.setOnClickListener(FragmentClickListener(this, 6))
        }

        val stickyController = StickyButtonController(activity, this)
        scrollHelper = stickyController
        val scrollRoot: View = this.scrollView
        // The sticky button controller needs the scroll view's parent as a ViewGroup, because it
        // looks up the action button there. Any other parent throws here, before any listener is
        // attached.
        if (scrollRoot.parent !is ViewGroup) {
            throw RuntimeException("Parent of NestedScrollView must be a ViewGroup instead of only a ViewParent!")
        }
        stickyController.parentView = scrollRoot.parent as ViewGroup
        // The anchor is found inside the scroll view, while the action button is found in its
        // parent. Both must be set before the layout listeners below run.
        stickyController.anchorView = scrollRoot.findViewById(R.id.view_anchor)
        stickyController.actionButtonView = stickyController.parentView.findViewById(R.id.layout_action_button)
        scrollRoot.viewTreeObserver.addOnGlobalLayoutListener(StickyButtonLayoutListener(stickyController, scrollRoot, 0))
        stickyController.anchorView.addOnLayoutChangeListener(StickyAnchorLayoutListener(stickyController))
        this.scrollView.setOnScrollChangeListener(scrollHelper)
        this.scrollView.setOnTouchListener(scrollHelper)
        tvTitleEmi.setOnClickListener(FragmentClickListener(this, 3))
        binding!!.productInfo.priceInfoView.setOnClickListener(ProductInfoClickListener(this))
        binding!!.productInfo.priceView.setILottieAnimationCallback(LottieAnimationListener(this))
        if (isPdpFooterEnabled()) {
            flWishlist.visibility = 0
            // tvWishlist is only ever made visible here. When the text is hidden, it keeps
            // whatever visibility it already had.
            if (!isWishlistTextHidden) {
                tvWishlist.visibility = 0
            }
        } else {
            flWishlist.visibility = 8
        }

        // Scroll event streams are filtered and handled on the main thread
        val scrollStateDisposable = s2(
            t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 5))
        ).m(ScrollEventHandler(this, 9))
        // Top inset is toolbar plus status bar height. For example, 168 + 72 gives topInsetHeight
        // = 240.
        val statusBarHeight = UiUtils.getStatusBarHeight(requireActivity())
        topInsetHeight = UiUtils.getToolbarHeight(requireActivity()) + statusBarHeight
        // These two extra header streams exist only for the old header. With the new header, none
        // of them is created.
        if (!isNewHeaderEnabled2()) {
            val headerScrollDisposable = s2(
                t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 9))
            ).m(ScrollEventHandler(this, 10))
            val headerTitleDisposable = s2(
                t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 10))
            ).m(ScrollEventHandler(this, 11))
            getCompositeDisposable().b(headerScrollDisposable)
            getCompositeDisposable().b(headerTitleDisposable)
        }
        // Only the first scroll event that settles for a second is handled
        val firstScrollDisposable = l3(
            s2(
                t5(
                    s2(scrollHelper.scrollEvents().d(1L, TimeUnit.SECONDS)).k(io.reactivex.android.schedulers.c.a()),
                    ScrollEventFilter(this, 11)
                )
            ),
            ScrollEventHandler(this, 12)
        ).t(1L).m(ScrollEventHandler(this, 13))
        val widgetScrollDisposable = s2(
            t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 0))
        ).m(ScrollEventHandler(this, 0))
        val mediaScrollDisposable = s2(
            t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 1))
        ).m(ScrollEventHandler(this, 1))
        val offerScrollDisposable = s2(
            t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 2))
        ).m(ScrollEventHandler(this, 2))
        val reviewScrollDisposable = s2(
            t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 3))
        ).m(ScrollEventHandler(this, 3))
        // Footer scroll streams are created only when the footer is shown, matching the layout
        // chosen above.
        if (isPdpFooterEnabled()) {
            val footerScrollDisposable = l3(
                t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 4)),
                HomeDeferredAction(16)
            ).m(ScrollEventHandler(this, 4))
            val mappedEvents = l3(s2(scrollHelper.scrollEvents()), ScrollEventHandler(this, 5))
            val unit: TimeUnit? = TimeUnit.MILLISECONDS
            val scheduler: io.reactivex.n0? = io.reactivex.schedulers.f.b
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            val footerDebounceDisposable = l3(
                t5(
                    h2(mappedEvents, Math.max(0L, 300L), unit, scheduler).k(io.reactivex.android.schedulers.c.a()),
                    ScrollEventFilter(this, 6)
                ),
                HomeDeferredAction(17)
            ).m(ScrollEventHandler(this, 6))
            getCompositeDisposable().b(footerScrollDisposable)
            getCompositeDisposable().b(footerDebounceDisposable)
        }
        if (RemoteConfigUtils.getPolicyConfig().isNewEcomPolicy) {
            val composite = getCompositeDisposable()
            composite.b(
                l3(
                    s2(t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 7))),
                    HomeDeferredAction(18)
                ).m(ScrollEventHandler(this, 7))
            )
        }
        // Captured here, before the footer takes its listener, so the listener receives the
        // window's input mode as it was at setup.
        val softInputMode = activity!!.window.attributes.softInputMode
        if (isPdpFooterEnabled()) {
            pdpFooterView.setSoftInputModeManager(SoftInputModeListener(this, softInputMode))
            setViewMargins(viewAtbDivider1, UiUtils.dpToPx(16), 0, UiUtils.dpToPx(16), 0)
        }
        if (RemoteConfigUtils.getPdpFeatureConfig().pdpEnabled) {
            val pdpScrollDisposable = s2(
                t5(s2(scrollHelper.scrollEvents()).k(io.reactivex.android.schedulers.c.a()), ScrollEventFilter(this, 8))
            ).m(ScrollEventHandler(this, 8))
            getCompositeDisposable().b(pdpScrollDisposable)
        }
        // These two go into disposables; every other stream goes into getCompositeDisposable(),
        // and the two containers are kept apart.
        disposables!!.b(scrollStateDisposable)
        disposables!!.b(widgetScrollDisposable)
        getCompositeDisposable().b(firstScrollDisposable)
        getCompositeDisposable().b(mediaScrollDisposable)
        getCompositeDisposable().b(offerScrollDisposable)
        getCompositeDisposable().b(reviewScrollDisposable)

        val adapter = OffersAdapter(context, ArrayList())
        offerAdapter = adapter
        rOfferList.adapter = adapter
        rOfferList.addItemDecoration(SpacingItemDecoration(context, 8))

        var data: BannerData? = null
        // The coupon widget is shown and wired only when shouldShowCouponWidget() allows it;
        // otherwise the view is left untouched.
        if (shouldShowCouponWidget()) {
            val view = getCouponComposeView()
            view.visibility = 0
            val gamificationConfig = authViewModel.getCouponGamificationConfig()
            // Position 1 in the PDP mapping gives the "1:welcomeRewards" location. Any other
            // position, or a missing config, gives "0:welcomeRewards".
            val location = if (gamificationConfig?.pdpMapping?.position == 1) {
                LoginLocation("productDetailPage", "1:welcomeRewards", null)
            } else {
                LoginLocation("productDetailPage", "0:welcomeRewards", null)
            }
            CouponWidgetHelper.setupCouponWidget(
                view, requireContext(), location.toLocationString(),
                HomeCallbackAdapter(1, this, view),
                CartCallbackAdapter(2, this, location)
            )
        }

        val offerViewModel = dynamicOfferViewModel
        if (offerViewModel != null) {
            val trackingData: DynamicOfferTrackingData = offerViewModel.getTrackingData()
            // An eligible user is marked "eligible" even before the offer itself is checked.
            if (trackingData.isEligible) {
                offerViewModel.updateOfferStatus("eligible")
            }
            val offerLiveData: LiveData<*>? = offerViewModel.getOfferLiveData("pdp")
            if (offerLiveData != null) {
                // A live, unexpired offer shows the top widget with 16/12/16/12 dp margins. An
                // expired offer is hidden and marked "expired". A null value leaves the state
                // unchanged.
                val value = offerLiveData.value as Offer?
                if (value != null && !value.isExpired) {
                    this.isTopOfferWidgetShown = true
                    offerViewModel.setOfferVisible(true)
                    offerViewModel.updateOfferStatus("eligible")
                    containerTopWidget.visibility = 0
                    showTopOfferWidget(value)
                    setViewMargins(
                        containerTopWidget, UiUtils.dpToPx(16), UiUtils.dpToPx(12), UiUtils.dpToPx(16),
                        UiUtils.dpToPx(12)
                    )
                } else if (value != null && value.isExpired) {
                    offerViewModel.setOfferVisible(false)
                    offerViewModel.updateOfferStatus("expired")
                }
            } else if (trackingData.isEligible) {
                offerViewModel.setOfferVisible(false)
            }
        }
        onViewsReady()

        // Results for these keys arrive in onFragmentResult of this fragment. They stop when the
        // view is destroyed, because the listeners are tied to viewLifecycleOwner. The keys must
        // match the ones the senders use.
        parentFragmentManager.setFragmentResultListener("addToBag", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("notifyMe", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("AlterationBottomSheet.open_whatsapp", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("open_offers_plp", viewLifecycleOwner, this)

        btnFollow.setOnClickListener(FragmentClickListener(this, 2))

        getFollowViewModel().getFollowState().observe(viewLifecycleOwner, FragmentObserver(this, 3))

        val imgPostOfferBanner = this.imgPostOfferBanner
        val bannerConfig = BannerCommunicationConfig.get()
        if (bannerConfig != null) {
            data = bannerConfig.pdpPostOfferBanner
        }
        // The banner shows only when the config exists and enables it. Both the container and the
        // image are hidden otherwise.
        if (data != null && data.isEnabled) {
            llOfferImgContainer.visibility = View.VISIBLE
            if (isNewHeaderEnabled2()) {
                // With the new header, this zero margin is replaced further down by a status-bar
                // top margin, because that later call runs after this one.
                setViewMargins(this.scrollView, 0, 0, 0, 0)
            }
            imgPostOfferBanner.visibility = View.VISIBLE
            val placeHolderRes = PlaceholderProvider().getPlaceholder(0)
            // Height ratio is the inverse of the aspect ratio. For example, an aspect ratio of 2.0
            // gives a ratio of 0.5. A ratio of zero or below is skipped, so it never divides by
            // zero, and the view keeps its own ratio.
            if (data.aspectRatio > 0.0) {
                imgPostOfferBanner.setHeightRatio(1.0 / data.aspectRatio)
            }
            val imageLoader = ImageLoaderProvider.getInstance()
            val imageUrl = data.imageUrl
            // The loader from ImageLoaderProvider must be a GlideImageLoader, or this cast throws
            // ClassCastException.
            val glideLoader = imageLoader as GlideImageLoader
            imgPostOfferBanner.context
            glideLoader.loadImage(imgPostOfferBanner, imageUrl, placeHolderRes, placeHolderRes)
            imgPostOfferBanner.setOnClickListener(BannerClickListener(8, this, data))
        } else {
            llOfferImgContainer.visibility = View.GONE
            imgPostOfferBanner.visibility = View.GONE
        }
        val viewModel: ProductViewModel? = productViewModel
        // Exactly one timer is bound and given a completion listener: V2 for the sticky-price
        // experiment, the original otherwise. fomoHelper is assigned on both paths, so its
        // lateinit is always set after this block.
        if (viewModel != null && viewModel.isStickyPriceExpEnabled()) {
            fomoHelper = FomoTimerController(this.fomoTimerV2)
            val fomoTimerV2 = this.fomoTimerV2
            fomoTimerV2.controller.timer.bindLifecycle(this)
            this.fomoTimerV2.setOnCompletionListener(FragmentCallback(this, 2))
        } else {
            fomoHelper = FomoTimerController(this.fomoTimer)
            val fomoTimer = this.fomoTimer
            fomoTimer.controller.timer.bindLifecycle(this)
            this.fomoTimer.setOnCompletionListener(FragmentCallback(this, 3))
        }
        // Runs after the banner block, so the status-bar top margin set here is the margin that
        // stays in place when both apply.
        if (isNewHeaderEnabled2()) {
            imgShare.visibility = View.VISIBLE
            // Calculate status bar height
            val statusBarTop = UiUtils.getStatusBarHeight(activity)

            // Apply this height to the scrollView's top margin
            setViewMargins(this.scrollView, 0, statusBarTop, 0, 0)
            collapsingToolbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        SimilarProductsRepository.getInstance().similarProducts.observe(viewLifecycleOwner, FragmentObserver(this, 13))
        productViewModel.brandBookTagInfoLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 4))

        pushOptinManager = ViewModelProvider(this).get(PushOptInViewModel::class.java)

        // Push opt-in observers and the notification permission request are set up only while
        // notifications are disabled. Otherwise permissionHelper stays null.
        if (!UiUtils.areNotificationsEnabled(requireContext())) {
            pushOptinManager.preferencesLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 9))
            pushOptinManager.errorLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 10))
            pushOptinManager.updateLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 11))

            val request = PermissionManager(requireActivity())
                .request(PermissionType.Notification.POST)

            // Granted, denied and permanently denied each get their own callback, ids 0, 1 and 2.
            request.onGranted(PermissionResultCallback(this, 0))
            request.deniedAction = PermissionResultCallback(this, 1)
            request.permanentlyDeniedAction = PermissionResultCallback(this, 2)
            permissionHelper = request.register(this)
        }
        productViewModel.alterationPolicyLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 4))
    }
}
