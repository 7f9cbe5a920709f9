package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.PdpMixpanelData
import com.fsn.nds.app.analytics.mixpanel.PdpMixpanelTracker
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.pdp.ExploreMediaProvider
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpCoachmarkHelper
import com.fsn.nds.app.modules.pdp.PdpEventHandler
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.PdpShareHelper
import com.fsn.nds.app.modules.pdp.PdpViewModel
import com.fsn.nds.app.modules.pdp.ProductVariantHelper
import com.fsn.nds.app.modules.pdp.adapter.ColorOptionAdapter
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.adapter.OffersAdapter
import com.fsn.nds.app.modules.pdp.adapter.ProductWidgetAdapter
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookTagInfo
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.objects.MeasurementUnits
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.ViewModels.CtlViewModel
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.ViewScrollUtils
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.ActionAwareButton
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.InformationTextView
import com.fsn.nds.app.widgets.NativeDisplay
import com.fsn.nds.app.widgets.PDPMediaViewer
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.timer.FomoTimerV2
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.databinding.DualListBinding
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment
import com.fsn.rateandreview.ui.FashionReviewSectionView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.perf.metrics.Trace
import com.google.gson.annotations.SerializedName
import com.evleno.ndn_sdk.view.NdnRealEstateView
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.fsn.nds.app.analytics.mixpanel.PdWidgetsVisibilityData
import com.fsn.nds.app.analytics.mixpanel.ProductReviewData
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.modules.home.HomeCallbackAdapter
import com.fsn.nds.app.modules.pdp.ExploreMediaCallback
import com.fsn.nds.app.modules.pdp.PdpHelper
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.PriceRevealData
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper
import com.fsn.nds.app.objects.RemoteConfig.ListingPrConfig
import com.fsn.nds.app.objects.RemoteConfig.MediaConfig
import com.fsn.nds.app.objects.RemoteConfig.PDPPrConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.utils.collection.IteratorUtils
import com.fsn.nds.databinding.PriceRevealPatchBinding
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.Environment2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Job
import kotlin.math.min

open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener, DisplayUnitListener,
    PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost,
    FragmentResultListener {

    @BindView(R.id.layout_toolbar_details)
    lateinit var layoutToolbarDetails: View

    @BindView(R.id.txt_toolbar_title)
    lateinit var txtToolbarTitle: TextView

    @BindView(R.id.txt_wishlist)
    lateinit var tvWishlist: TextView

    @BindView(R.id.imgbadge)
    lateinit var imgBadge: ImageView

    @BindView(R.id.img_share)
    lateinit var imgShare: ImageView

    @BindView(R.id.img_wishlist)
    lateinit var imgWishList: ImageView

    @BindView(R.id.scroll_view)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.app_bar_layout)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.collapsing_toolbar_layout)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.image_view_pager)
    lateinit var imageViewer: PDPMediaViewer

    @BindView(R.id.txt_product_title)
    lateinit var txtProductTitle: TextView

    @BindView(R.id.view_similar)
    lateinit var viewSimilar: ViewGroup

    @BindView(R.id.txt_view_similar)
    lateinit var txtViewSimilar: TextView

    @BindView(R.id.txt_product_sp)
    lateinit var txtProductSp: TextView

    @BindView(R.id.txt_product_discount)
    lateinit var txtProductDiscount: TextView

    @BindView(R.id.main_price_view)
    lateinit var headerPriceView: View

    @BindView(R.id.price_view)
    lateinit var priceView: PriceView

    @BindView(R.id.price_reveal_patch)
    lateinit var priceRevealPatch: PriceRevealPatch

    @BindView(R.id.ll_offer_img_container)
    lateinit var llOfferImgContainer: LinearLayout

    @BindView(R.id.img_post_offer_banner)
    lateinit var imgPostOfferBanner: DynamicHeightImageView

    @BindView(R.id.txt_rating)
    lateinit var txtRating: TextView

    @BindView(R.id.txt_total_reviews)
    lateinit var txtTotalReviews: TextView

    @BindView(R.id.rating_separator)
    lateinit var ratingSeperator: View

    @BindView(R.id.offers_list)
    lateinit var rOfferList: RecyclerView

    @BindView(R.id.layout_offers)
    lateinit var layoutOffers: View

    @BindView(R.id.layout_config_color)
    lateinit var layoutConfigColor: View

    @BindView(R.id.txt_product_color_title)
    lateinit var txtSelectedColor: TextView

    @BindView(R.id.variant_colors_list)
    lateinit var rColorList: RecyclerView

    @BindView(R.id.layout_model_details)
    lateinit var layoutModelDetails: View

    @BindView(R.id.txt_model_details_image)
    lateinit var txtModelDetailsImage: ShapeableImageView

    @BindView(R.id.txt_model_details_title)
    lateinit var txtModelDetailsTitle: TextView

    @BindView(R.id.txt_model_details_subtitle)
    lateinit var txtModelDetailsSubtitle: TextView

    @BindView(R.id.model_details_top_divider)
    lateinit var modelDetailsTopDivider: View

    @BindView(R.id.model_info_view)
    lateinit var modelInfoView: ConstraintLayout

    @BindView(R.id.layout_action_button)
    lateinit var layoutActionButton: View

    @BindView(R.id.txt_action)
    lateinit var txtAction: TextView

    @BindView(R.id.btn_primary_action)
    lateinit var btnPrimaryAction: ActionAwareButton

    @BindView(R.id.img_loader_atb)
    lateinit var loaderAddToBag: NykaaLottieAnimationLoader

    @BindView(R.id.add_to_bag_tooltip)
    lateinit var addToBagToolTip: View

    @BindView(R.id.layout_deliveryLocation)
    lateinit var layoutDeliveryLocation: ConstraintLayout

    @BindView(R.id.layout_deliveryDetails)
    lateinit var layoutDeliveryDetails: ConstraintLayout

    @BindView(R.id.txt_deliveryLocation)
    lateinit var txtDeliveryLoc: TextView

    @BindView(R.id.ed_pin_code)
    lateinit var edPinCode: NFEdittext

    @BindView(R.id.layout_returnable)
    lateinit var layoutReturnable: View

    @BindView(R.id.txt_returnable)
    lateinit var txtReturnable: TextView

    @BindView(R.id.txt_return_info)
    lateinit var txtReturnInfo: InformationTextView

    @BindView(R.id.txt_tax_inclusive)
    lateinit var txtTaxInclusive: TextView

    @BindView(R.id.layout_whatsApp)
    lateinit var layoutWhatsApp: View

    @BindView(R.id.layout_reviewDetails)
    lateinit var layoutReviewDetails: View

    @BindView(R.id.rl_writeReview)
    lateinit var rlWhatsApp: View

    @BindView(R.id.txt_info_section_title)
    lateinit var txtInfoSectionTitle: TextView

    @BindView(R.id.r_info_sections)
    lateinit var rInfoSections: RecyclerView

    @BindView(R.id.layout_aboutDesigner)
    lateinit var layoutAboutDesigner: View

    @BindView(R.id.txt_about_designer_name)
    lateinit var txtAboutDesignerName: TextView

    @BindView(R.id.txt_about_designer_description)
    lateinit var txtAboutDesignerDescription: TextView

    @BindView(R.id.btn_designer_name)
    lateinit var btnDesignerName: TextView

    /**
     * Nullable, unlike the other bound views, so code using it must handle a layout without this
     * id.
     */
    @BindView(R.id.btn_follow)
    @JvmField
    var btnFollow: TextView? = null

    @BindView(R.id.follow_loader)
    lateinit var followLoader: NykaaLottieAnimationLoader

    @BindView(R.id.layout_ecomm_section)
    lateinit var layoutEcommSection: ConstraintLayout

    @BindView(R.id.r_ecomm_policy)
    lateinit var rEcomPolicy: RecyclerView

    @BindView(R.id.r_ecomm_policy_v2)
    lateinit var rEcomPolicyV2: RecyclerView

    @BindView(R.id.policy_divider)
    lateinit var policyDivider: View

    @BindView(R.id.smallProg)
    lateinit var smallProgressBar: ImageView

    @BindView(R.id.pdp_footer_view)
    lateinit var pdpFooterView: PDPFooterView

    @BindView(R.id.txt_oosNote)
    lateinit var txtOOSNote: TextView

    @BindView(R.id.fomoTimer)
    lateinit var fomoTimer: FomoTimer

    @BindView(R.id.fomoTimerV2)
    lateinit var fomoTimerV2: FomoTimerV2

    @BindView(R.id.main_layout)
    lateinit var rootLayout: CoordinatorLayout

    @BindView(R.id.view_anchor)
    lateinit var viewAnchor: View

    @BindView(R.id.view_atb_divider1)
    lateinit var viewAtbDivider1: View

    @BindView(R.id.r_tagList)
    lateinit var rTagList: RecyclerView

    @BindView(R.id.r_related_products)
    lateinit var rRelatedProducts: RecyclerView

    @BindView(R.id.sizeSeparator)
    lateinit var sizeSeparator: View

    @BindView(R.id.reviewSectionView)
    lateinit var reviewSectionView: FashionReviewSectionView

    @BindView(R.id.img_delivery)
    lateinit var imgDesigner: DynamicHeightImageView

    @BindView(R.id.layout_eddSection)
    lateinit var eddView: Edd

    @BindView(R.id.fl_wishlist)
    lateinit var flWishlist: FrameLayout

    @BindView(R.id.img_wishlist_revamp)
    lateinit var imgWishListRevamp: ImageView

    @BindView(R.id.txt_look_title)
    lateinit var txtLookTitle: TextView

    @BindView(R.id.img_look)
    lateinit var imgLook: ImageView

    @BindView(R.id.create_look_view)
    lateinit var createLookView: ViewGroup

    @BindView(R.id.img_ctl_animation)
    lateinit var imgCtlAnimation: NykaaLottieAnimationLoader

    @BindView(R.id.emi_layout)
    lateinit var emiLayout: View

    @BindView(R.id.tv_title_emi)
    lateinit var tvTitleEmi: TextView

    @BindView(R.id.tv_sub_title_emi)
    lateinit var tvSubTitleEmi: TextView

    @BindView(R.id.emi_bottom_separator)
    lateinit var emiBottomSeperator: View

    @BindView(R.id.native_display)
    lateinit var nativeDisplay: NativeDisplay

    @BindView(R.id.container_top_widget)
    lateinit var containerTopWidget: FrameLayout

    @BindView(R.id.alteration_view)
    lateinit var alterationView: ComposeView

    @BindView(R.id.brandbook_view_placeholder)
    lateinit var brandbookViewPlaceholder: ComposeView

    @BindView(R.id.view_send_notification)
    lateinit var pdpNotificationView: NotificationMessageView

    // Gamification Containers
    @BindView(R.id.gamification_compose_container_top)
    lateinit var gamificationComposeContainerTop: ComposeView

    @BindView(R.id.gamification_compose_container_bottom)
    lateinit var gamificationComposeContainerBottom: ComposeView

    var pdpViewModel: PdpViewModel? = null
    var couponViewModel: CouponViewModelApi? = null
    var mainHandler: Handler? = null
    var countdownViewModel: CountdownViewModel? = null
    var descriptionHelper: ProductDescriptionHelper? = null
    var scrollDepth = 0
    var eddViewModel: EddViewModel? = null
    var reviewBridge: PdpReviewBridge? = null
    var pushOptInViewModel: PushOptInViewModel? = null
    var isPinCodeFocused = false
    var pinCodeViewModel: PinCodeViewModel? = null
    var isDataLoaded = false
    var pdpSource: String? = null
    var pageSource: String? = null
    var pendingRunnable: Runnable? = null
    var isPinCodeValid = false
    var sizeSelectionCallback: SelectSizeBottomSheet.Callback? = null
    var isSizeChartShown = false
    var sizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null
    var pageTrace: Trace? = null
    var measurementUnits: MeasurementUnits? = null
    var pinCode: String? = null
    var pdpConfig: PdpConfig? = null
    var selectedSize: String? = null
    var refreshJob: kotlin.j1? = null
    var shareImageUri: Uri? = null
    var shareBitmap: Bitmap? = null
    var mixpanelData: PdpMixpanelData? = null
    var variantHelper: ProductVariantHelper? = null
    var isProductLoaded = false
    var eventHandler: PdpEventHandler? = null
    var isOutOfStock = false
    var shareUrl: String? = null
    var shareText: String? = null
    var disposables: io.reactivex.disposables.CompositeDisposable? = null
    var shareHelper: PdpShareHelper? = null
    var impressionTracker: ImpressionTracker? = null
    var badgeBackground: GradientDrawable? = null
    var stickyButtonController: StickyButtonController? = null
    var pageLoadStartTime: Long = 0
    var rateAndReviewConfig: RateAndReviewRevampConfig? = null
    var disposable: io.reactivex.disposables.Disposable? = null
    var wishRequested = false
    var productId: String? = null
    var checkOutProduct: Product? = null
    var plpToPdpTrackingData: PlpToPdpTrackingData? = null
    var bottomSheetWebView: BottomSheetWebView? = null
    var productWidgetAdapter: ProductWidgetAdapter? = null
    var coachmarkHelper: PdpCoachmarkHelper? = null
    var brandBookTagInfo: BrandBookTagInfo? = null
    var isFromBundle = false
    var brandBookViewModel: BrandBookViewModel? = null
    var permissionRequester: PermissionRequester? = null
    var parentProduct: Product? = null
    var topReviews: TopReviews? = null
    var isBrandFollowed = false
    var alterationPolicy: AlterationPolicy? = null
    var isPageVisible = false
    var alterationMessage: String? = null
    var isAlterationLoadComplete = false
    var dataJob: kotlin.j1? = null
    var similarProducts: NamedProductList? = null
    var didTriggerAlterationLoad = false
    var bestPriceContainer: LinearLayout? = null
    var relatedProducts: NamedProductList? = null
    var bestPriceRecyclerView: RecyclerView? = null
    var selectedSizePair: Pair<Any?, Any?>? = null
    var sizeGuideTitleView: MaterialTextView? = null
    var bestPriceBinding: BestPriceBinding? = null
    var relatedRecyclerView: RecyclerView? = null
    var selectedColorPosition = 0
    var orderActionRunnable: OrderActionRunnable? = null
    var bestPriceLayout: ConstraintLayout? = null
    var ctlViewModel: CtlViewModel? = null
    var dispatchRunnable: DispatchRunnable? = null
    var offersAdapter: OffersAdapter? = null
    var tooltipPopup: PopupWindow? = null
    var ecommPolicyAdapter: EcommPolicyAdapter? = null
    var coachmarkPopup: PopupWindow? = null
    var couponDataSource: CouponDataSource? = null
    var ndnComponentManagerHelper: NdnComponentManagerHelper? = null
    var pdpSectionAdapter: PdpSectionAdapter? = null
    val productSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val pendingViews = ArrayList<Any?>()
    val impressionItems = ArrayList<Any?>()
    var selectedVariantId = ""
    var isScrolled = false
    var isSizeSelected = false
    val offerList = ArrayList<Any?>()
    var wishlistToggleNew = true
    /**
     * -1 means no size has been selected yet.
     */
    var selectedSizeIndex = -1
    /**
     * -1 means no colour has been selected yet.
     */
    var selectedColorIndex = -1

    // Keyboard visibility and its bottom inset, tracked on API 30+
    var lastImeVisible = false
    /**
     * Bottom inset in px of the visible keyboard, 0 when hidden. Only written on API 30 and above.
     */
    var imeBottomInset = 0

    val detailsMap = HashMap<Any?, Any?>()
    var isAddToBagInProgress = false
    var isBuyNowClicked = false
    var isPinCodeEnabled = true
    var stopImpression = false
    var isFromDeeplink = false
    var sizeChartUrl: String? = null
    var isFirstScroll = true
    var isEddLoaded = false
    val trackedWidgets = ArrayList<Any?>()
    var retryCount = 0
    /**
     * Nullable Boolean that starts as false rather than null.
     */
    var isPriceRevealed: Boolean? = false
    val impressedPositions = HashSet<Any?>()

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed. Activity result registration must happen before the fragment reaches the
     * started state.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    val uiHandler = Handler()
    /**
     * Kept as one instance so the same runnable can be posted to and removed from uiHandler.
     */
    val hideToolTipRunnable = Runnable { dismissAddToBagToolTip() }
    var isReviewsLoaded = false
    var isBrandBookLoaded = false
    var isGamificationShown = false
    /**
     * Starts at 1 item.
     */
    var quantity = 1

    @JvmField
    var impressionSource: ProductImpressionPublisher? = null

    @JvmField
    var priceRevealViewModel: PriceRevealViewModel? = null

    @JvmField
    var dynamicOffersPresenter: CountdownViewModel? = null

    @JvmField
    var productViewModel: ProductViewModel? = null

    @JvmField
    var headerHeight = 0

    lateinit var exploreMediaProvider: ExploreMediaProvider

    @JvmField
    var isPriceRevealEnabled = false

    @JvmField
    var pageData: ProductDescriptionPageData? = null

    @JvmField
    var colorOptionAdapter: ColorOptionAdapter? = null

    @JvmField
    var sizeAdapter: SelectSizeBottomSheet.SizeAdapter? = null

    @JvmField
    var cachedSizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null

    @JvmField
    var coroutineJob: Job? = null

    @JvmField
    var mixpanelTracker: ProductReviewData? = null

    @JvmField
    var mediaSubscription: Disposable? = null

    @JvmField
    var productSku: String? = null

    @JvmField
    var pdpHelper: PdpHelper? = null

    @JvmField
    var product: Product? = null

    @JvmField
    var defaultWidgetTag: String? = null

    @JvmField
    var fullImageMedia: Pair<*, *>? = null

    lateinit var binding: BestPriceBinding

    @JvmField
    var lastScrollY = 0

    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    var adapter: EcommPolicyAdapter? = null

    /**
     * One Rect reused for visibility checks so no new object is created on each call.
     */
    @JvmField
    val visibleRect: Rect = Rect()

    @JvmField
    val impressionTrackers = ArrayList<Any?>()

    @JvmField
    val addedSkus = ArrayList<String>()

    @JvmField
    var wishlistIconRes = 0

    @JvmField
    var pendingClickPosition = -1

    @JvmField
    val attributes = HashMap<String, String>()

    @JvmField
    var hasTrackedView = false

    @JvmField
    var hasLoaded = false

    @JvmField
    var isFirstLoad = true

    @JvmField
    var isRestored = false

    @JvmField
    val apiConfig: Environment2 = ApiConfig.environment

    @JvmField
    val impressionHelper: PdWidgetsVisibilityData = PdWidgetsVisibilityData()

    class ScrollConfig {
        // Gson builds this through the implicit no-arg constructor, so fields absent from the JSON
        // keep false and 0.0.
        @SerializedName("shouldScrollToWidgets")
        @JvmField
        internal var shouldScrollToWidgets = false

        @SerializedName("imageViewRatio")
        @JvmField
        internal var imageViewRatio = 0.0
    }

    final override fun getProductPageInfo(): RetinaPageProductInfo {
        val productInfo = RetinaPageProductInfo()
        // Without a product, an empty info object is returned rather than null.
        val mProduct: Product = product ?: return productInfo

        productInfo.productId = mProduct.id
        productInfo.productBrand = mProduct.title
        productInfo.productSku = mProduct.sku
        productInfo.productName = mProduct.subTitle
        // An empty string becomes 0.0, and a non-numeric string throws NumberFormatException. The
        // same rule applies to productMrp.
        productInfo.productDp =
                if (mProduct.discountedPrice.isEmpty()) 0.0 else mProduct.discountedPrice.toDouble()
        productInfo.productMrp = if ((mProduct.price.isEmpty())) 0.0 else mProduct.price.toDouble()
        return productInfo
    }

    fun buildPageData(product: Product): ProductDescriptionPageData {
        // productViewModel must be non-null. The offer flags are true when the matching
        // pdpOfferCount value is above zero. The colour count is 0 when the list is null.
        val data = ProductDescriptionPageData(
                product, !product.videoMediaSources.isEmpty(),
                productViewModel!!.pdpOfferCount.first > 0,
                productViewModel!!.pdpOfferCount.second > 0,
                !TextUtils.isEmpty(product.disclaimer), false,
                pendingClickPosition, productViewModel!!.pdpOfferCount.first,
                productViewModel!!.pdpOfferCount.second,
                productViewModel!!.offerWithTimerCount,
                productViewModel!!.couponWithTimerCount,
                AppUtils.joinColorNames(product.colorOptionsWithNoPrimaryColor),
                if (product.colorOptionsWithNoPrimaryColor != null) product.colorOptionsWithNoPrimaryColor.size else 0,
                null, null)
        // This stores the fragment's product field, not the argument passed in.
        data.product = this.product
        data.deliveryPinCode = getDeliveryPinCode()
        return data
    }

    fun bindProductMedia(product: Product?) {
        if (product == null) return

        val mediaConfig: MediaConfig? = getPdpConfig()?.mediaConfig
        var lastPosition: Int? = 0
        if (mediaConfig != null) {
            // If the key is missing from the sequence, the result is null, which becomes 0 at
            // finalLastPosition.
            lastPosition = mediaConfig.mediaSequence["catalog_images"] as Int?
        }

        // This copy lets the removal and the video insertion below leave product.productMedia
        // itself unchanged.
        val mediaList: MutableList<Media> = ArrayList(product.productMedia)
        IteratorUtils.removeIf(mediaList.iterator(), HomeCallbackAdapter(25))
        if (!product.videoMediaSources.isEmpty() && mediaConfig != null && mediaConfig.isEnabled) {
            // videoPosition is 1-based and is clamped into [0, size]. With 5 images, videoPosition
            // 3 inserts at index 2. Values of 0 or less insert at the front, and 10 appends at the
            // end.
            val videoIndex = mediaConfig.videoPosition - 1
            mediaList.addAll(
                    min(if (videoIndex < 0) 0 else videoIndex, mediaList.size),
                    product.videoMediaSources
            )
            // The video settings are applied to the same objects already inserted into mediaList.
            // Entries whose type is not Video are left as they are.
            for (media in product.videoMediaSources) {
                if (media.mediaType == Media.MediaType.Video) {
                    media.setShowVideoControls(mediaConfig.showVideoControls())
                    media.setVideoAutoPlay(mediaConfig.videoAutoPlay())
                    media.setSoundControl(mediaConfig.soundControl)
                    media.setVideoFormat(mediaConfig.videoFormat)
                }
            }
        }

        // add image
        if (mediaList.isNotEmpty()) {
            loadProductImage(false)
            val height = rootLayout.height
            imageViewer.titleLineCount = txtProductTitle.lineCount
            imageViewer.containerHeight = height
            imageViewer.setMedia(
                    childFragmentManager,
                    mediaList,
                    getMediaAspectRatio(mediaList),
                    this,
                    impressionSource
            )
        }

        // This runs even when mediaList is empty and the viewer was not given media.
        markFullImageMedia(mediaList)
        val productId = product.id
        val finalLastPosition = lastPosition ?: 0
        // dispose the previous subscription to avoid stale callbacks
        mediaSubscription?.apply {
            if (!isDisposed) dispose()
        }
        val provider = exploreMediaProvider
        val providerContext: Context? = this.context
        // The session is reset before eligibility is checked and a new stream is built.
        provider.session.reset()
        // falls back to an empty source when explore media is not available
        val source = try {
            if (provider.isEligible(providerContext, productId)) {
                provider.exploreMedia.flatMap(ExploreMediaCallback(provider, 0))
            } else {
                Observable.empty()
            }
        } catch (e: IllegalStateException) {
            Observable.empty()
        }
        // The mapper gets the same mediaList handed to the viewer, along with the catalog_images
        // position. Results are delivered on the main thread.
        val disposable = source.filter(HomeCallbackAdapter(29))
                .map(ExploreMediaMapper(mediaList, finalLastPosition, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FragmentCallback(this, 22))
        // The subscription is kept so that the next bind can dispose it before subscribing again.
        mediaSubscription = disposable
        RxUtils.track(disposable)

        // The tracker is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
        // than the fragment's.
        ImpressionTracker.Builder(
                viewLifecycleOwner,
                this,
                HomeCallbackAdapter(26),
                HomeCallbackAdapter(27)
        )
                .build()
    }

    final override fun getSiteNavigation(): HashMap<String, String>? {
        // Both values must be non-blank. If only one is set, the superclass navigation is used
        // instead.
        if (pageData != null && !pageData?.siteNavigation.isNullOrBlank() && !pageData?.siteSubNavigation.isNullOrBlank()) {
            val map = HashMap<String, String>()
            map["site_navigation"] = pageData?.siteNavigation ?: ""
            map["site_sub_navigation"] = pageData?.siteSubNavigation ?: ""
            return map
        }

        return super.getSiteNavigation()
    }

    fun updatePriceReveal(product: Product) {
        // Both price views are hidden first, so each branch only turns on what applies. Otherwise
        // a previous call's state could stay visible.
        priceRevealPatch.visibility = View.GONE
        binding.priceBlock.salePriceLayout.visibility = View.GONE

        // base data to apply widget
        val priceRevealData: PriceRevealData? = product.priceRevealData
        // Non pr data
        val nonPrProductConfig: ListingPrConfig? = productViewModel!!.nonPrProductConfig
        // The price reveal patch requires an in-stock product and priceRevealData. Everything else
        // falls through to the non-PR styling, which still needs the product in stock.
        if (!product.isOOS && (priceRevealData != null)) {
            val priceRevealConfig: PDPPrConfig? = productViewModel!!.priceRevealConfig
            if (priceRevealConfig != null && priceRevealConfig.enabled) {
                isPriceRevealEnabled = true
                priceRevealPatch.visibility = View.VISIBLE
                priceRevealPatch.setBanner(priceRevealConfig.bannerImageUrl)
                priceRevealPatch.setSubtext(priceRevealConfig.saleText)
                val price = AppUtils.formatPrice(priceRevealData.sp)
                val discount = priceRevealData.discount
                val discountText: String = if (discount != null) {
                    try {
                        // The discount is truncated, not rounded: "12.7" becomes "12". A value
                        // that cannot be parsed gives "", and that hides the discount below.
                        discount.toDouble().toInt().toString()
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                val patchBinding: PriceRevealPatchBinding = priceRevealPatch.binding
                patchBinding.txtPrice.text =
                        priceRevealPatch.context.getString(R.string.price, "\u20b9", price)
                val discountLabel = priceRevealPatch.context.getString(R.string.pr_discount, discountText)
                val txtDiscount = patchBinding.txtDiscount
                txtDiscount.text = discountLabel
                if (!priceRevealPatch.displayConfig.showPrice) {
                    patchBinding.txtPrice.text = null
                }
                // hide the discount when it is disabled, missing or zero
                if (!priceRevealPatch.displayConfig.showDiscount || discountText.isEmpty() || discountText == "0") {
                    txtDiscount.text = null
                }
                priceRevealPatch.setAction(ConsumerHelper(this, 0))
                priceRevealPatch.setStyle(productViewModel!!.toStyle(priceRevealConfig))
                setViewMargins(
                        binding.priceBlock.priceContainer,
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(12)
                )
            }
        } else {
            // Check if non pr data available and apply it

            if (!product.isOOS && (nonPrProductConfig != null)) {
                if (!nonPrProductConfig.isPipeVisible) binding.priceBlock.pipeView.visibility =
                        View.GONE else {
                    binding.priceBlock.pipeView.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for an empty or malformed
                    // colour string.
                    binding.priceBlock.pipeView.background.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    Color.parseColor(nonPrProductConfig.pipeColor),
                                    BlendModeCompat.SRC_ATOP
                            )
                }
                binding.priceBlock.txtSaleText.text = nonPrProductConfig.saleText
                // saleTextColor goes through the same parseColor rule as pipeColor.
                binding.priceBlock.txtSaleText.setTextColor(
                        Color.parseColor(
                                nonPrProductConfig.saleTextColor
                        )
                )
                if (product.salePriceLiveFlag) {
                    binding.priceBlock.salePriceLayout.visibility = View.VISIBLE
                    setViewMargins(
                            binding.priceBlock.priceContainer,
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(16),
                            0
                    )
                } else {
                    binding.priceBlock.salePriceLayout.visibility = View.GONE
                }
            }
        }
    }

    fun getSelectedProduct(): Product? {
        val adapter = sizeAdapter
        // -1 means no size is selected, and the base product is returned.
        if (adapter != null && adapter.selectedPosition != -1) {
            return adapter.selectedItem as Product
        }
        return product
    }

    fun updateOosState(product: Product, addEventPresent: Boolean) {
        // A SKU already present in addedSkus takes precedence over the stock state. The footer is
        // set up, and notify-me and add-to-bag are skipped. Once addedSkus is non-empty,
        // sizeAdapter must be non-null here.
        if (!addedSkus.isEmpty() && sizeAdapter!!.selectedPosition != -1 && addedSkus.contains(
                        (sizeAdapter!!.selectedItem as Product).sku
                )
        ) {
            setupFooterButton()
        } else if (!addedSkus.isEmpty() &&
                product.type == Product.ProductType.Simple &&
                colorOptionAdapter!!.selectedPosition != -1 &&
                addedSkus.contains((colorOptionAdapter!!.selectedItem as com.fsn.nds.app.objects.Color).sku)
        ) {
            setupFooterButton()
        }
        // Update Notify Me button, if product is OOS
        else if (product.isOOS) {
            // For an out-of-stock product without an add event, nothing changes, and txtOOSNote
            // keeps its current visibility.
            if (addEventPresent) {
                updateNotifyMeButton()
            }
        } else {
            updateAddToBagButton()
            txtOOSNote.visibility = View.GONE
        }
        // EddConfig takes precedence over the new flow, and only one of the two views is toggled.
        if (EddConfig.isEnabledForPdp()) {
            eddView.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        } else if (EddConfigHelper.Helper.isNewFlowEnabled()) {
            layoutEcommSection.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        }
    }

    fun updateWhatsAppSection(product: Product) {
        val whatsAppIdentifier: String? = product.whatsAppIdentifier
        val nfWhatsapp: PdpConfig.NFWhatsApp? = getPdpConfig()?.getWhatsAppConfig(whatsAppIdentifier)
        val visibilityData = impressionHelper
        var isShown = false

        if (nfWhatsapp != null && !TextUtils.isEmpty(nfWhatsapp.mobileNumber)) {
            val startTime = nfWhatsapp.startTime
            val endTime = nfWhatsapp.endTime
            val workingDays = nfWhatsapp.workingDays
            val excludedDates = nfWhatsapp.excludedDates

            // All four schedule fields and a non-empty mobile number are required. If any is
            // missing, the section and the button stay hidden.
            if (startTime != null && endTime != null && workingDays != null && excludedDates != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

                // Parse start and end times
                try {
                    val startCalendar = Calendar.getInstance()
                    // SimpleDateFormat.parse throws ParseException on a malformed time. The catch
                    // below logs it, and isShown stays false, so the section is hidden.
                    startCalendar.time = timeFormat.parse(startTime) ?: startCalendar.time
                    val startHour = startCalendar[Calendar.HOUR_OF_DAY]
                    val startMinute = startCalendar[Calendar.MINUTE]

                    val endCalendar = Calendar.getInstance()
                    endCalendar.time = timeFormat.parse(endTime) ?: endCalendar.time
                    val endHour = endCalendar[Calendar.HOUR_OF_DAY]
                    val endMinute = endCalendar[Calendar.MINUTE]

                    // Get current date and time details
                    val currentCalendar = Calendar.getInstance()
                    val currentHour = currentCalendar[Calendar.HOUR_OF_DAY]
                    val currentMinute = currentCalendar[Calendar.MINUTE]
                    val currentDayOfWeek = currentCalendar[Calendar.DAY_OF_WEEK]
                    // Excluded dates are compared as plain "yyyy-MM-dd" strings in the device's
                    // time zone, so each configured entry must use exactly that format.
                    val currentDate = dateFormat.format(currentCalendar.time)

                    // Prepare allowed values

                    val workingDaysList = workingDays.split(",").map { it.trim() }
                    val excludedDatesList = excludedDates.split(",").map { it.trim() }

                    // Check if current time is within the start and end boundaries of the day
                    val isWithinTimeBoundaries = (currentHour > startHour
                            || (currentHour == startHour && currentMinute >= startMinute)) &&
                            (currentHour < endHour || (currentHour == endHour && currentMinute < endMinute))

                    if (isWithinTimeBoundaries) {
                        // Check if today is a working day and not an excluded date
                        val dayCalendar = Calendar.getInstance()
                        dayCalendar.set(Calendar.DAY_OF_WEEK, currentDayOfWeek)
                        // The day name is formatted with "EEE" in the device's default locale, so
                        // it reads "Mon" under English. The workingDays entries must use that same
                        // spelling and locale to match.
                        val currentDayOfWeekString = SimpleDateFormat(
                            "EEE",
                            Locale.getDefault()
                        ).format(dayCalendar.time)

                        isShown = workingDaysList.contains(currentDayOfWeekString) &&
                                !excludedDatesList.contains(currentDate)
                    }
                } catch (e: Exception) {
                    CrashlyticsLog.recordException(e)
                }
            }
        }

        if (isShown && nfWhatsapp != null) {
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_title).text = nfWhatsapp.title
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_sub_title).text =
                    nfWhatsapp.subTitle
            layoutWhatsApp.visibility = View.VISIBLE
            defaultWidgetTag = nfWhatsapp.mobileNumber
            rlWhatsApp.setOnClickListener(ConsumerHelper(this, 10))

            // Show the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.VISIBLE
            visibilityData.whatsAppVisible = true
        } else {
            layoutWhatsApp.visibility = View.GONE
            // In the hidden state, the info sections' margins are also reset to zero.
            setViewMargins(rInfoSections, 0, 0, 0, 0)

            // Hide the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.GONE
            visibilityData.whatsAppVisible = false
        }
    }

    fun getSizeChartRevampConfig(): PdpConfig.SizeChartRevampConfig? {
        // Only a non-null result is cached. A null config is looked up again on every call.
        if (cachedSizeChartRevampConfig == null) {
            val config: PdpConfig? = getPdpConfig()
            cachedSizeChartRevampConfig = config?.sizeChartRevamp
        }
        return cachedSizeChartRevampConfig
    }

    fun updateWishlistButton(isChecked: Boolean) {
        val companion = PdpWishlistConfig.Companion
        // Without customisation, the same icon resource is used whether or not isChecked is set.
        if (!companion.isCustomisationEnabled()) {
            binding.wishlistIcon.setImageResource(wishlistIconRes)
            if (isPriceRevealEnabled) priceRevealPatch.setWishlistImage(wishlistIconRes)
            return
        }

        val wishlistConfig = companion.get()
        // A null background skips the styling. Any other drawable type fails this cast with
        // ClassCastException.
        val drawable = binding.wishlistButton.background as GradientDrawable?
        if (drawable != null && wishlistConfig != null) {
            if (isChecked) {
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.selectedBorderColor,
                        wishlistConfig.selectedBackgroundColor,
                        wishlistConfig.selectedTextColor,
                        wishlistConfig.image
                )
            } else {
                // The unselected state passes an empty image.
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.unSelectedBorderColor,
                        wishlistConfig.unSelectedBackgroundColor,
                        wishlistConfig.unSelectedTextColor,
                        ""
                )
            }
        }
    }

    companion object {
        // Companion fields are shared by every instance in the process and reset only when the
        // process restarts.
        @JvmField
        var isFirstVisit = true

        @JvmField
        var isFirstSession = true

        // True when any part of the view is on screen and inside the scroll view's hit rect, with
        // that rect's top pushed down by scrollViewY.
        @JvmStatic
        fun isViewVisibleInScroll(scrollView: NestedScrollView, view: View, scrollViewY: Int): Boolean {
            val scrollBounds = Rect()
            val childBounds = Rect()
            scrollView.getHitRect(scrollBounds)
            // Shifting the top by scrollViewY leaves out that band from the visible area. With a
            // hit rect top of 0 and scrollViewY 200, anything above y=200 is not counted.
            scrollBounds.top = scrollBounds.top + scrollViewY
            // If getGlobalVisibleRect is false, the view is fully clipped and intersect is never
            // evaluated. intersect overwrites the local scrollBounds with the overlap, which is
            // harmless because it is discarded.
            return view.getGlobalVisibleRect(childBounds) && scrollBounds.intersect(childBounds)
        }

        @JvmStatic
        fun showFollowLoader(productLayoutBinding: DualListBinding) {
            if (productLayoutBinding.firstGroup.visibility == View.VISIBLE) {
                productLayoutBinding.headerBinding.shimmerLayout.visibility = View.VISIBLE
                productLayoutBinding.firstGroup.visibility = View.GONE
                productLayoutBinding.headerBinding.shimmerLayout.startShimmer()
            }
        }

        @JvmStatic
        fun showCtlLoader(productLayoutBinding: DualListBinding) {
            if (productLayoutBinding.secondGroup.visibility == View.VISIBLE) {
                productLayoutBinding.footerBinding.shimmerLayout.visibility = View.VISIBLE
                productLayoutBinding.secondGroup.visibility = View.GONE
                productLayoutBinding.footerBinding.shimmerLayout.startShimmer()
            }
        }

        @JvmStatic
        fun hideFollowLoader(productLayoutBinding: DualListBinding) {
            productLayoutBinding.headerBinding.shimmerLayout.visibility = View.GONE
            productLayoutBinding.headerBinding.shimmerLayout.stopShimmer()
        }

        @JvmStatic
        fun hideCtlLoader(productLayoutBinding: DualListBinding) {
            productLayoutBinding.footerBinding.shimmerLayout.visibility = View.GONE
            productLayoutBinding.footerBinding.shimmerLayout.stopShimmer()
        }

        @JvmStatic
        fun onPinCodeFocusChanged(fragment: ProductDescriptionFragment, hasFocus: Boolean) {
            if (hasFocus) {
                val edPinCode = fragment.edPinCode
                edPinCode.setValid(edPinCode.text.length == 6)
                fragment.isPinCodeValid = fragment.edPinCode.text.length == 6
            }
        }

        @JvmStatic
        fun onPinCodeEditorAction(fragment: ProductDescriptionFragment, actionId: Int): Boolean {
            val handled: Boolean
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = fragment.edPinCode.text
                // An invalid code shows an inline error and hides both delivery views instead of
                // making a request.
                if (!AppUtils.isValidPinCode(text)) {
                    fragment.edPinCode.showError("Please enter a valid pincode")
                    fragment.setDeliveryInfoVisibility(View.GONE, View.GONE)
                } else {
                    // A valid code starts the lookup, so pinCodeViewModel must already be set.
                    fragment.pinCodeViewModel!!.getPinCodeDetails(text)
                }
                handled = true
            } else {
                handled = false
            }
            return handled
        }

        @JvmStatic
        fun onWishlistStateChanged(fragment: ProductDescriptionFragment, isWishlisted: Boolean?) {
            val messageRes: Int
            if (isWishlisted != null) {
                if (isWishlisted) {
                    fragment.wishlistIconRes = R.drawable.ic_heart_filled
                    fragment.priceRevealPatch.setActionState(R.string.action_text_added_to_wishlist, R.drawable.ic_heart_filled_16)
                    if (fragment.priceRevealPatch.isShown) {
                        // The price reveal view model is fetched from the activity only when first
                        // needed and then reused.
                        if (fragment.priceRevealViewModel == null) {
                            fragment.priceRevealViewModel = WishlistViewModelProvider().get(fragment.requireActivity())
                        }
                        // Requires product to be set whenever the price reveal patch is shown.
                        fragment.priceRevealViewModel!!.onWishlisted(fragment.product!!.id)
                    }
                    messageRes = R.string.msg_add_to_wishlist
                    fragment.getWishlistIcon().setImageResource(fragment.wishlistIconRes)
                    DialogToastUtils.showToast(fragment.context, fragment.getString(messageRes))
                    // The early return keeps the wishlisted state from falling through to the
                    // not-wishlisted reset below.
                    return
                }
            }
            fragment.wishlistIconRes = R.drawable.ic_heart_holo
            fragment.priceRevealPatch.setActionState(R.string.action_text_add_to_wishlist, R.drawable.ic_heart_16)
            if (fragment.priceRevealPatch.isShown) {
                if (fragment.priceRevealViewModel == null) {
                    fragment.priceRevealViewModel = WishlistViewModelProvider().get(fragment.requireActivity())
                }
                fragment.priceRevealViewModel!!.onRemovedFromWishlist(fragment.product!!.id)
            }
            messageRes = R.string.msg_removed_from_wishlist
            fragment.getWishlistIcon().setImageResource(fragment.wishlistIconRes)
            DialogToastUtils.showToast(fragment.context, fragment.getString(messageRes))
        }

        @JvmStatic
        fun showNdnWidget(fragment: ProductDescriptionFragment, container: ViewGroup, widgetKeys: HashMap<Any?, Any?>) {
            val view: NdnRealEstateView? = fragment.ndnComponentManagerHelper!!.getView(widgetKeys[0] as String?)
            // When there is no view for the key, the container's visibility and children are left
            // as they were.
            if (view != null) {
                container.visibility = View.VISIBLE
                if (fragment.isImpressionTrackingEnabled()) {
                    // Re-runs the scroll-based impression check with zero deltas now that the
                    // container has become visible.
                    fragment.handleScrollChange(fragment.scrollView, 0, 0, 0, 0)
                }
                // Clears earlier children so the container holds only the widget for this key,
                // even when called more than once.
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                container.addView(view)
                // Binding happens after the view is attached to the container.
                fragment.ndnComponentManagerHelper!!.bindView(view, widgetKeys[0] as String?)
            }
        }

        // Runs on every inset dispatch, but keyboard handling only happens on API 30 and above and
        // only when keyboard visibility has flipped since the last call. lastImeVisible is still
        // updated on older APIs, so it always holds the previous state.
        @JvmStatic
        fun onApplyWindowInsets(fragment: ProductDescriptionFragment, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (Build.VERSION.SDK_INT >= 30 && fragment.lastImeVisible != imeVisible) {
                if (imeVisible) {
                    val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    fragment.imeBottomInset = imeBottom
                    if (imeBottom > 0 && fragment.isPinCodeFocused) {
                        // Scroll the pincode anchor into the space left above the keyboard and the footer
                        val location = IntArray(2)
                        fragment.viewAnchor.getLocationOnScreen(location)
                        val anchorY = location[1]
                        val rootBottom = fragment.rootLayout.bottom
                        // Worked example: anchorY 1500, status bar 60, rootBottom 2000, keyboard
                        // 800 gives overlap 1500 - (60 + 2000 - 800) = 240 px. A positive value
                        // means the anchor sits below the top of the keyboard.
                        val overlap = anchorY - (AppUtils.getStatusBarHeight(fragment.requireActivity()) + rootBottom - imeBottom)
                        // Adding the footer height counts the anchor as hidden even when it sits
                        // just above the keyboard but behind the footer. With a 150 px footer the
                        // example above gives 390.
                        val overlapWithFooter = fragment.pdpFooterView.height + overlap
                        // The height left for content between the status bar and the footer above
                        // the keyboard. The example gives 2000 - 800 - 60 - 150 = 990 px.
                        val visibleHeight = fragment.rootLayout.bottom - imeBottom - AppUtils.getStatusBarHeight(fragment.requireActivity()) -
                            fragment.pdpFooterView.height
                        // Scrolls only when there is room to show the anchor and it is actually
                        // covered. A zero or negative visible height would make the scroll target
                        // meaningless.
                        if (visibleHeight > 0 && overlapWithFooter > 0) {
                            ViewScrollUtils.scrollToView(fragment.scrollView, fragment.viewAnchor, visibleHeight, 100, 0L)
                        }
                    }
                } else {
                    // Reset so imeBottomInset is 0 whenever the keyboard is hidden.
                    fragment.imeBottomInset = 0
                }
            }
            fragment.lastImeVisible = imeVisible
            // The insets are handed on to the view's own handling and returned unconsumed, so
            // other listeners still see the keyboard inset. toWindowInsets() must be non-null
            // here.
            return WindowInsetsCompat.toWindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()!!))
        }

        @JvmStatic
        fun showFollowCoachmark(fragment: ProductDescriptionFragment, popup: CoachmarkPopupVariant2) {
            val btnFollow = fragment.btnFollow
            if (btnFollow != null) {
                fragment.getBaseActivity().hideKeyboard()
                // The x offset is button width minus 240 dp, measured from the button's left edge.
                // For an 80 dp button it is -160 dp, which puts the left edge 160 dp left of the
                // button so a 240 dp wide popup ends at the button's right edge. The popup appears
                // 4 dp below the button.
                val offsetX = -AppUtils.dpToPx(240)
                popup.showAsDropDown(btnFollow, btnFollow.width + offsetX, AppUtils.dpToPx(4))
            }
        }

        @JvmStatic
        fun newArguments(
                sku: String?,
                productTag: String?,
                dynamicTextFromPlp: String?,
                widgetName: String?,
                tag: String?,
                positionInList: Int,
                clickInteraction: String?,
                widgetType: Int,
                plpEdd: String?
        ): Bundle {
            // The keys are literal strings and must be read back with exactly this spelling, for
            // example "product_sku" with an underscore but "product-tag" with a hyphen.
            val bundle = Bundle()
            bundle.putString("product_sku", sku)
            bundle.putString("product-tag", productTag)
            bundle.putString("ProductDescriptionFragment.dynamicTextFromPLP", dynamicTextFromPlp)
            bundle.putString("widget_name", widgetName)
            bundle.putString("tag", tag)
            bundle.putInt("position-in-list", positionInList)
            bundle.putInt("widget_type", widgetType)
            bundle.putString("click-interaction", clickInteraction)
            bundle.putString("plp_edd", plpEdd)
            return bundle
        }

        // Largest aspect ratio among the media; 0.75 when it is not positive.
        @JvmStatic
        fun getMediaAspectRatio(list: List<Media>): Double {
            // The list must not be empty, because list[0] would throw. The only call here is
            // guarded by mediaList.isNotEmpty().
            var aspectRatio = list[0].aspectRatio
            for (i in 1 until list.size) {
                if (aspectRatio < list[i].aspectRatio) {
                    aspectRatio = list[i].aspectRatio
                }
            }
            // The negated comparison also catches NaN, so zero, negative and NaN all give 0.75.
            // For example, ratios 0.5, 1.2 and 0.8 give 1.2.
            return if (!(aspectRatio > 0.0)) 0.75 else aspectRatio
        }

        @JvmStatic
        fun getPolicyAnalyticsKey(policy: Product.EcommPolicy): String? {
            // A missing type with the name "alteration" (any case) gives "alteration", and any
            // other name gives "". Unknown types are returned unchanged, and if both type and name
            // are null the result is null.
            return if (policy.type == null && policy.policyName != null) {
                if ("alteration".equals(
                                policy.policyName,
                                ignoreCase = true
                        )
                ) "alteration" else ""
            } else when (policy.type) {
                "Delivery Policy" -> "delivery_details"
                "Return And Exchange Policy" -> "return_and_exchanges"
                "COD Policy" -> "cash_on_delivery"
                else -> policy.type
            }
        }
    }

}
