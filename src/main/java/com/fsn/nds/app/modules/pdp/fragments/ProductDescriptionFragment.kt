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

open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener, DisplayUnitListener,
    PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost,
    FragmentResultListener {

    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets = false

        @SerializedName("imageViewRatio")
        var imageViewRatio = 0.0
    }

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
    var priceRevealViewModel: PriceRevealViewModel? = null
    var couponViewModel: CouponViewModelApi? = null
    var mainHandler: Handler? = null
    var countdownViewModel: CountdownViewModel? = null
    var descriptionHelper: ProductDescriptionHelper? = null
    var productViewModel: ProductViewModel? = null
    var scrollDepth = 0
    var exploreMediaProvider: ExploreMediaProvider? = null
    var eddViewModel: EddViewModel? = null
    var reviewBridge: PdpReviewBridge? = null
    var pushOptInViewModel: PushOptInViewModel? = null
    var isPinCodeFocused = false
    var pinCodeViewModel: PinCodeViewModel? = null
    var isDataLoaded = false
    var pdpSource: String? = null
    var pageData: ProductDescriptionPageData? = null
    var pageSource: String? = null
    var pendingRunnable: Runnable? = null
    var colorOptionAdapter: ColorOptionAdapter? = null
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
    var disposables: io.reactivex.disposables.b? = null
    var shareHelper: PdpShareHelper? = null
    var impressionTracker: ImpressionTracker? = null
    var badgeBackground: GradientDrawable? = null
    var stickyButtonController: StickyButtonController? = null
    var pageLoadStartTime: Long = 0
    var rateAndReviewConfig: RateAndReviewRevampConfig? = null
    var disposable: io.reactivex.disposables.c? = null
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
    var product: Product? = null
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
    /**
     * One Rect reused for visibility checks so no new object is created on each call.
     */
    val visibleRect = Rect()
    val productSubject = io.reactivex.subjects.j<Any>()
    val pendingViews = ArrayList<Any?>()
    val impressionItems = ArrayList<Any?>()
    var selectedVariantId = ""
    var isFirstLoad = true
    var isScrolled = false
    var isSizeSelected = false
    val offerList = ArrayList<Any?>()
    var wishlistToggleNew = true
    var wishlistIconRes = 0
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

    val apiConfig: Environment = ApiConfig.DEFAULT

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
    val mixpanelTracker = PdpMixpanelTracker()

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
    }

}
