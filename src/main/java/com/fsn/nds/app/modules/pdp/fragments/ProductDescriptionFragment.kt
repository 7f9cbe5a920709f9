/*
 * Runs the product detail page: once a product loads, it binds media, prices and the price-reveal
 * patch, size and colour options, offers and coupons, delivery and policy details, related product
 * lists and the footer action button, and it reports views, clicks, wishlist and cart actions to
 * analytics. onCreate reads the launch arguments, onCreateContent wires view models, LiveData
 * observers and the scroll streams built on StickyButtonController.scrollFlowable, and
 * onViewCreated starts the load once every observer is in place. Page state lives in mutable
 * fields that the helper observer, callback and listener classes read and write, so many methods
 * need binding, productViewModel, sizeAdapter or product2 to be set first and dereference them
 * with !!. Subscriptions go into disposables, disposable or viewDisposables, EventBus registration
 * follows onStart and onStop, and fragment results arrive through onFragmentResult.
 */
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
import com.fsn.nds.app.modules.authentication.profile.ProfileDialogListener
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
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
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.PdpViewModel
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
import com.fsn.nds.app.widgets.timer.TimerTextView

import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.databinding.DualListBinding
import com.fsn.nds.infrastructure.api.ApiConfig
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
import com.fsn.nds.app.modules.home.widgets.HomeCallbackAdapter
import com.fsn.nds.app.modules.pdp.ExploreMediaMapper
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
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Job
import kotlin.math.min
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.events.CartAction
import com.fsn.nds.app.modules.cart.v3.view.fragment.DelayedAction
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.fsn.nds.infrastructure.api.response.CartResponse
import java.util.concurrent.TimeUnit
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.FacebookEvents
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.pdp.ExploreMediaViewModel
import com.fsn.nds.app.modules.pdp.FomoTimerController
import com.fsn.nds.app.modules.pdp.OfferType
import com.fsn.nds.app.modules.pdp.ProductViewModel2
import com.fsn.nds.app.objects.BrandBook
import com.fsn.nds.app.objects.RemoteConfig.ProductHighlightsConfig
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.RemoteConfigs.getPdpConfig
import org.json.JSONObject
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.app.modules.pdp.adapter.OfferAdapter
import com.fsn.nds.app.modules.pdp.model.SizeMeasurementData
import com.fsn.nds.app.modules.pdp.SizeMeasurementFormatter
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Coupon
import com.fsn.nds.app.objects.Offer
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.fsn.nds.app.analytics.mixpanel.MixpanelEventHelper
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import com.fsn.nds.app.analytics.nf.ImpressionReporter
import com.fsn.nds.app.objects.WidgetCategory
import com.fsn.nds.app.widgets.ActionAwareButton.ButtonAction
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse
import io.reactivex.Flowable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.cart.v3.view.activity.CartLambdaFunction
import com.fsn.nds.app.modules.home.HomeFunction0
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModelFactory
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet.SizeOptionAdapter
import com.fsn.nds.app.objects.RemoteConfig.BannerCommunicationConfig
import com.fsn.nds.app.objects.RemoteConfig.BannerData
import com.fsn.nds.app.utils.CouponWidgetHelper

import com.fsn.nds.app.utils.SpacingItemDecoration
import com.fsn.nds.app.utils.permissions.PermissionManager
import com.fsn.nds.app.utils.permissions.PermissionType
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.fsn.nds.app.analytics.nf.SeenItemTracker
import com.fsn.nds.app.analytics.tracker.retina.pdpDnWidgetMisfireHandlingEnable
import com.fsn.nds.app.analytics.tracker.retina.pdpDnWidgetV2MisfireHandlingEnable
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.pdp.dialogs.BestPriceOfferDialog
import com.fsn.nds.app.modules.pdp.dialogs.BestPriceSheet
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpImpressionConfig
import com.fsn.nds.app.objects.RemoteConfig.WidgetData
import com.fsn.nds.app.utils.ToolbarHost
import com.fsn.nds.app.widgets.gamification.CouponUtils
import com.fsn.nds.infrastructure.RemoteConfigManager
import io.reactivex.BackpressureStrategy
import android.app.Activity
import android.view.MenuItem
import butterknife.OnClick
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.events.ProductActionEvent
import com.fsn.nds.app.modules.createLook.CreateLookDialogFragment
import com.fsn.nds.app.modules.pdp.ScreenshotWatcher
import com.fsn.nds.app.modules.pdp.adapter.MeasurementAdapter
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.objects.Measurement
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.EventBus2
import org.greenrobot.eventbus.Subscribe
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.fsn.nds.app.events.ProductBatchEvent
import com.fsn.nds.app.events.ProductPositionEvent
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.pdp.dialogs.PinCodeDialog
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.utils.dialogs.SizeChartBottomSheetFragment
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import com.fsn.nds.infrastructure.utils.AppFlags
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream
import androidx.appcompat.content.res.AppCompatResources
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.getTimeInDecimalFormat
import com.fsn.nds.app.explore.ExploreCallback
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore
import com.fsn.nds.app.utils.ComposeUtils
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.google.gson.JsonNull
import io.reactivex.disposables.CompositeDisposable
import java.util.Objects

/**
 * Besides being a ProductActionFragment, the page receives media paging, notify-me, sticky-button,
 * display-unit, review-page, impression-source, scroll-host and fragment-result callbacks. The
 * override methods further down are those entry points, and several of them read the same page
 * fields that the product load fills.
 */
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
     * Unlike the other bindings, the follow button is nullable and exposed as a Java field.
     * onCreateContent and setFollowLoading still dereference it with !!, so those calls throw if
     * the layout has no view with this id, while onDestroyView and showFollowCoachmark check for
     * null first.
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

    /**
     * The view-model and state fields below start empty and are filled during onCreateContent and
     * the product load. The helper observer and listener classes read and write them directly, so
     * a null value here usually means that setup step has not run yet.
     */
    var pdpViewModel: PdpViewModel? = null
    var couponViewModel: CouponViewModelApi? = null
    var mainHandler: Handler? = null
    var countdownViewModel: CountdownViewModel? = null
    var scrollDepth = 0
    var eddViewModel: EddViewModel? = null
    var reviewBridge: PdpReviewBridge? = null
    var pushOptInViewModel: PushOptInViewModel? = null
    /**
     * onApplyWindowInsets scrolls the pincode anchor above the keyboard only while this flag is
     * true.
     */
    var isPinCodeFocused = false
    var pinCodeViewModel: PinCodeViewModel? = null
    var isDataLoaded = false
    var pdpSource: String? = null
    @JvmField
    var pageSource: String? = null

    /** Title of the related list whose impressions are tracked next (set by PdpStepMapper kind 14). */
    @JvmField
    var similarTitle: String? = null
    /**
     * An action held back until the views are ready. onViewsReady runs it once and then clears it.
     */
    var pendingRunnable: Runnable? = null
    /**
     * onPinCodeFocusChanged sets this to true when the pincode field holds exactly six characters
     * and to false otherwise.
     */
    var isPinCodeValid = false
    var isSizeChartShown = false
    @JvmField
    var sizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null
    var pageTrace: Trace? = null
    var measurementUnits: MeasurementUnits? = null
    var pinCode: String? = null
    var pdpConfig: PdpConfig? = null
    var selectedSize: String? = null
    var refreshJob: Job? = null
    @JvmField
    var shareImageUri: Uri? = null
    @JvmField
    var shareBitmap: Bitmap? = null
    var mixpanelData: ProductDescriptionPageData? = null
    var isProductLoaded = false
    var isOutOfStock = false
    var shareUrl: String? = null
    var shareText: String? = null
    /**
     * Created in onCreateContent and disposed in onDestroyView. bindProductMedia,
     * scheduleShareReset and two scroll streams add to it through !!, so they need onCreateContent
     * to have run first.
     */
    @JvmField
    var disposables: io.reactivex.disposables.CompositeDisposable? = null
    var impressionTracker: ImpressionTracker<*, *>? = null
    var badgeBackground: GradientDrawable? = null
    var pageLoadStartTime: Long = 0
    var rateAndReviewConfig: RateAndReviewRevampConfig? = null
    /**
     * Holds the related-products adapter's CompositeDisposable. updateRelatedProducts creates it
     * once, together with the adapter, and onDestroyView disposes it.
     */
    var disposable: io.reactivex.disposables.Disposable? = null
    var wishRequested = false
    var productId: String? = null
    var checkOutProduct: Product? = null
    var plpToPdpTrackingData: PlpToPdpTrackingData? = null
    var bottomSheetWebView: BottomSheetWebView? = null
    var productWidgetAdapter: ProductWidgetAdapter? = null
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
    var dataJob: Job? = null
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
    @JvmField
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
     * Relay for the scroll stream. updateRelatedProducts forwards every scrollFlowable event into
     * this subject and hands it to the related adapter as a Flowable with LATEST backpressure, so
     * only the newest unconsumed event is kept.
     */
    val productSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * The named product lists currently shown below the page, in display order. onProductClicked
     * and buildWidgetImpression derive 1-based widget positions from it, and updateRelatedProducts
     * clears it and fills it again on every call.
     */
    val pendingViews = ArrayList<NamedProductList>()
    val impressionItems = ArrayList<Any?>()
    var selectedVariantId = ""
    var isScrolled = false
    var isSizeSelected = false
    val offerList = ArrayList<Any?>()
    var wishlistToggleNew = true
    var selectedSizeIndex = -1
    var selectedColorIndex = -1

    // Keyboard visibility and its bottom inset, tracked on API 30+
    var lastImeVisible = false
    @JvmField
    var imeBottomInset = 0

    val detailsMap = HashMap<Any?, Any?>()
    var isAddToBagInProgress = false
    var isBuyNowClicked = false
    var isPinCodeEnabled = true
    /**
     * While this is true, showNdnWidget does not replay a zero scroll change through scrollHelper
     * after it adds a widget.
     */
    var stopImpression = false
    var isFromDeeplink = false
    var sizeChartUrl: String? = null
    var isFirstScroll = true
    var isEddLoaded = false
    val trackedWidgets = ArrayList<Any?>()
    var retryCount = 0
    var isPriceRevealed: Boolean? = false
    val impressedPositions = HashSet<Any?>()

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. This launcher and mediaViewerLauncher both pass
     * their results to handleActivityResult.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * onPageSelected posts scrollClickHandler on it with a 1500 ms delay and removes any earlier
     * post first, so only one post is pending at a time.
     */
    val uiHandler = Handler()
    val hideToolTipRunnable = Runnable { addToBagToolTip.visibility = View.GONE }
    var isReviewsLoaded = false
    var isBrandBookLoaded = false
    var isGamificationShown = false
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

    /**
     * Assigned in onCreateContent with the view lifecycle owner. bindProductMedia reads it, so
     * media binding must come after onCreateContent.
     */
    lateinit var exploreMediaProvider: ExploreMediaProvider

    @JvmField
    var isPriceRevealEnabled = false

    /**
     * The analytics snapshot of the shown product, built by trackPdpView. While it is null,
     * getPageData builds a fresh object on every call.
     */
    @JvmField
    var pageData: ProductDescriptionPageData? = null

    // Page state that ProductDescriptionObserver/Observer2 and PdpClickListener read and write.
    @JvmField
    var bestPriceGradient: GradientDrawable? = null

    @JvmField
    var bestPriceTooltip: PopupWindow? = null

    @JvmField
    var popupWindow2: PopupWindow? = null

    @JvmField
    var showBestPriceTooltip = true

    @JvmField
    var lastClickTime = 0L

    @JvmField
    var pendingRequestCount = 0

    @JvmField
    var isEmiEligible = false

    @JvmField
    var isManualPincodeCheck = false

    @JvmField
    var similarWidgetIndex = -1

    @JvmField
    var productViewCount = 0

    @JvmField
    var isViewSimilarEnabled = false

    @JvmField
    var isPageLoaded = false

    @JvmField
    var isFomoShown = false

    @JvmField
    var isCreateLookLoading = false

    @JvmField
    var pendingAddToCartTracking = false

    @JvmField
    var sizeGuideUrl: String? = null

    @JvmField
    var hasTitle = false

    @JvmField
    var isShippingNewUx = false

    @JvmField
    var isExploreSource = false

    @JvmField
    var isLiveSessionSource = false

    @JvmField
    val pdpFeatureList = ArrayList<String>()

    @JvmField
    var colorOptionAdapter: ColorOptionAdapter? = null

    @JvmField
    var sizeAdapter: SizeOptionAdapter? = null

    @JvmField
    var cachedSizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null

    /**
     * Position data for analytics. trackWishlistAdd and trackRemoveFromWishlist report first + 1,
     * so index 0 is reported as 1, or -1 when this is unset. getPositionTriple returns this value
     * instead of the base class value whenever it is set.
     */
    @JvmField
    var coroutineJob: Triple<Int, String?, Int?>? = null

    @JvmField
    var mixpanelTracker: ProductReviewData? = null

    @JvmField
    var mediaSubscription: Disposable? = null

    @JvmField
    var productSku: String? = null

    @JvmField
    var defaultWidgetTag: String? = null

    /**
     * Index and item of the media marked as full-image, set by markFullImageMedia. Shop the look
     * is enabled only while this is non-null, and onCreateLookClick pages the viewer to the stored
     * index.
     */
    @JvmField
    var fullImageMedia: Pair<Int, Media>? = null

    /**
     * Data binding of the page layout, assigned in inflateInto. Every binding read elsewhere
     * depends on that assignment having happened.
     */
    lateinit var binding: BestPriceBinding

    @JvmField
    var lastScrollY = 0

    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    var adapter: EcommPolicyAdapter? = null

    @JvmField
    val visibleRect: Rect = Rect()

    @JvmField
    val impressionTrackers = ArrayList<ImpressionTracker<*, *>>()

    /**
     * SKUs added to the bag from this page. updateOosState shows View Bag while the selected size
     * SKU or colour SKU is in this list, and a remove-from-cart event takes SKUs back out of it.
     */
    @JvmField
    val addedSkus = ArrayList<String>()

    /**
     * Stays zero until a wishlist state is known. onWishlistClicked and toggleWishList treat
     * ic_heart_holo as not wishlisted, which leads to an add, and treat any other value, including
     * 0, as already wishlisted.
     */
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
    var isRestored = false

    /**
     * The environment is read once, when the fragment is created. sizeChartBaseUrl takes its
     * scheme and host from it.
     */
    @JvmField
    val apiConfig: Environment2 = ApiConfig.environment

    /**
     * Section presence flags that trackPdpView turns into pdp_sections entries.
     * updateWhatsAppSection sets the WhatsApp flag on every call.
     */
    @JvmField
    val impressionHelper: PdWidgetsVisibilityData = PdWidgetsVisibilityData()

    /**
     * Fetched from remote config under the key pdpMeta. When the whole object is missing, callers
     * treat scrolling to the widgets as allowed; when the object is present but the field is
     * unset, the field defaults to false and no scroll happens.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        @JvmField
        internal var shouldScrollToWidgets = false

        @SerializedName("imageViewRatio")
        @JvmField
        internal var imageViewRatio = 0.0
    }

    final override fun getProductPageInfo(): RetinaPageProductInfo {
        val productInfo = RetinaPageProductInfo()
        val mProduct: Product = product ?: return productInfo

        productInfo.productId = mProduct.id
        productInfo.productBrand = mProduct.title
        productInfo.productSku = mProduct.sku
        productInfo.productName = mProduct.subTitle
        productInfo.productDp =
                if (mProduct.discountedPrice.isEmpty()) 0.0 else mProduct.discountedPrice.toDouble()
        productInfo.productMrp = if ((mProduct.price.isEmpty())) 0.0 else mProduct.price.toDouble()
        return productInfo
    }

    /**
     * The footer (sticky price, wishlist and notify-me) is on when remote config puts the sticky
     * price on the footer.
     */
    fun isPdpFooterEnabled(): Boolean = getPdpConfig().isStickyPriceOnFooterEnabled

    /**
     * Reads the header flag straight from the PDP config. isNewHeaderEnabled further down makes
     * the same check with a null guard on the config.
     */
    fun isNewHeaderEnabled2(): Boolean = getPdpConfig().isNewHeaderEnabled

    /**
     * The page data of the shown product; built from the product field while none is held yet.
     */
    fun getPageData(): ProductDescriptionPageData = pageData ?: buildPageData(product!!)

    /**
     * The argument feeds the constructor, but data.product is then overwritten with this.product,
     * so the result always carries the page's product. The click position comes from
     * pendingClickPosition, which trackPdpView resets to NO_POSITION. productViewModel must be set
     * before this runs.
     */
    fun buildPageData(product: Product): ProductDescriptionPageData {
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
        data.product = this.product!!
        data.pincode = deliveryPinCode
        return data
    }

    fun bindProductMedia(product: Product?) {
        if (product == null) return

        val mediaConfig: MediaConfig? = getPdpConfig()?.mediaConfig
        // The insertion point for explore media comes from the catalog_images entry of
        // mediaSequence. It is null when that key is absent, and it then falls back to 0 below.
        var lastPosition: Int? = 0
        if (mediaConfig != null) {
            lastPosition = mediaConfig.mediaSequence["catalog_images"] as Int?
        }

        // A copy of the product's media, so the filtering and insertions below never change the
        // product's own list.
        val mediaList: ArrayList<Media> = ArrayList(product.productMedia)
        // Media of a type the viewer cannot show are left out.
        IteratorUtils.removeIf(mediaList.iterator(), com.fsn.nds.app.utils.collection.ElementPredicate<Media> { it.getMediaType() == Media.MediaType.Unknown })
        if (!product.videoMediaSources.isEmpty() && mediaConfig != null && mediaConfig.isEnabled) {
            // videoPosition counts from 1. With 5 images and videoPosition 3, the videos go in at
            // index 2; a value of 0 or less inserts them at the start, and a value past the end
            // appends them.
            val videoIndex = mediaConfig.videoPosition - 1
            mediaList.addAll(
                    min(if (videoIndex < 0) 0 else videoIndex, mediaList.size),
                    product.videoMediaSources
            )
            // The settings are applied to the objects in videoMediaSources, which are the same
            // instances just inserted into mediaList, so the viewer sees the settings.
            for (media in product.videoMediaSources) {
                if (media.getMediaType() == Media.MediaType.Video) {
                    media.setShowVideoControls(mediaConfig.showVideoControls())
                    media.setVideoAutoPlay(mediaConfig.videoAutoPlay())
                    media.setSoundControl(mediaConfig.soundControl)
                    media.setVideoFormat(mediaConfig.videoFormat)
                }
            }
        }

        // add image
        if (mediaList.isNotEmpty()) {
            // Also prefetches the bitmap of the first catalog image through Glide; sharing uses
            // that bitmap later.
            loadProductImage(false)
            // The height is read before setMedia runs. Before the first layout pass it is 0.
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

        // This also runs for an empty list, and in that case fullImageMedia keeps its earlier
        // value.
        markFullImageMedia(mediaList)
        val productId = product.id
        val finalLastPosition = lastPosition ?: 0
        // dispose the previous subscription to avoid stale callbacks
        mediaSubscription?.apply {
            if (!isDisposed) dispose()
        }
        // Earlier explore requests are dropped before a new one starts, so only pages for the
        // current product can reach the viewer.
        val provider = exploreMediaProvider
        val providerContext: Context? = this.context
        provider.disposables.clear()
        // falls back to an empty source when explore media is not available
        // fetchExploreMedia starts the request and is false when explore media is not enabled; the
        // posts arrive on mediaSubject and the kind-0 mapper turns each page into a media list.
        @Suppress("UNCHECKED_CAST")
        val source: Observable<Any> = try {
            if (provider.fetchExploreMedia(providerContext, productId)) {
                (provider.mediaSubject as Observable<Any>).flatMap(
                    ExploreMediaMapper(provider, 0) as io.reactivex.functions.Function<Any, ObservableSource<Any>>
                )
            } else {
                Observable.empty<Any>()
            }
        } catch (e: IllegalStateException) {
            Observable.empty<Any>()
        }
        // Empty pages are skipped. Each page is merged into a fresh copy of mediaList rather than
        // into the previous merge. With catalog_images at 2 and four items the page goes in at
        // index 2; with 10 it is appended at index 4.
        val disposable = source.filter { (it as List<*>).isNotEmpty() }
                .map { explore ->
                    // The explore images go in at the catalog_images position (clamped to the list).
                    val merged = ArrayList(mediaList)
                    @Suppress("UNCHECKED_CAST")
                    merged.addAll(min(maxOf(finalLastPosition, 0), merged.size), explore as List<Media>)
                    merged
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { merged ->
                    imageViewer.setMedia(childFragmentManager, merged, getMediaAspectRatio(merged), this, impressionSource)
                    markFullImageMedia(merged)
                }
        mediaSubscription = disposable
        // The subscription is kept in two places: mediaSubscription lets the next call dispose it,
        // and disposables ties it to onDestroyView. disposables must already exist at this point.
        disposables!!.add(disposable)

        ImpressionTracker.Builder(
                viewLifecycleOwner,
                this,
                ContentCallback(26) as ImpressionTracker.Mapper<ImpressionRecord, Any?>,
                // No reporter takes media records; the set is dropped as ProductDescriptionCallbacks(17) does.
                ContentCallback(3)
        )
                .build()
    }

    /**
     * Both stored navigation strings must be non-blank. If either one is missing, the base class
     * values are used instead. trackPdpView fills both strings at its end.
     */
    final override fun getSiteNavigation(): HashMap<String, String> {
        if (pageData != null && !pageData?.siteNavigation.isNullOrBlank() && !pageData?.siteSubNavigation.isNullOrBlank()) {
            val map = HashMap<String, String>()
            map["site_navigation"] = pageData?.siteNavigation ?: ""
            map["site_sub_navigation"] = pageData?.siteSubNavigation ?: ""
            return map
        }

        return super.getSiteNavigation()
    }

    fun updatePriceReveal(product: Product) {
        // Both price-reveal views start hidden, so a product that meets neither branch below shows
        // neither view.
        priceRevealPatch.visibility = View.GONE
        binding.priceBlock.salePriceLayout.visibility = View.GONE

        // base data to apply widget
        val priceRevealData: PriceRevealData? = product.priceRevealData
        // Non pr data
        val nonPrProductConfig: ListingPrConfig? = productViewModel!!.nonPrProductConfig
        // The price-reveal patch needs an in-stock product with priceRevealData and an enabled
        // config. The sale-price row is the alternative and is used only when the product has no
        // reveal data.
        if (!product.isOOS && (priceRevealData != null)) {
            val priceRevealConfig: PDPPrConfig? = productViewModel!!.priceRevealConfig
            if (priceRevealConfig != null && priceRevealConfig.enabled) {
                // Only ever set to true here. Later calls for products without reveal data leave
                // it as it was, and the wishlist styling reads it.
                isPriceRevealEnabled = true
                priceRevealPatch.visibility = View.VISIBLE
                priceRevealPatch.setBanner(priceRevealConfig.bannerImageUrl)
                priceRevealPatch.setSubtext(priceRevealConfig.saleText)
                val price = AppUtils.formatPrice(priceRevealData.sp)
                val discount = priceRevealData.discount
                val discountText: String = if (discount != null) {
                    try {
                        // Truncates toward zero: "25.6" gives "25", and "0.4" gives "0", which the
                        // check below hides. A non-numeric value gives "".
                        discount.toDouble().toInt().toString()
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                val patchBinding: PriceRevealPatchBinding = priceRevealPatch.binding
                patchBinding.spText.text =
                        priceRevealPatch.context.getString(R.string.price, "\u20b9", price)
                val discountLabel = priceRevealPatch.context.getString(R.string.pr_discount, discountText)
                val txtDiscount = patchBinding.discountText
                txtDiscount.text = discountLabel
                if (!priceRevealConfig.isSalePriceVisible) {
                    patchBinding.spText.text = null
                }
                // hide the discount when it is disabled, missing or zero
                if (!priceRevealConfig.isDiscountVisible || discountText.isEmpty() || discountText == "0") {
                    txtDiscount.text = null
                }
                priceRevealPatch.setAction { toggleWishList() }
                priceRevealPatch.setStyle(productViewModel!!.toStyle(priceRevealConfig))
                // Margins in dp: 16 on the left, top and right, and 12 at the bottom. The
                // sale-price branch uses a bottom margin of 0 instead.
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
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string, and nothing in this method catches it.
                    binding.priceBlock.pipeView.background.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    Color.parseColor(nonPrProductConfig.pipeColor),
                                    BlendModeCompat.SRC_ATOP
                            )
                }
                binding.priceBlock.txtSaleText.text = nonPrProductConfig.saleText
                binding.priceBlock.txtSaleText.setTextColor(
                        Color.parseColor(
                                nonPrProductConfig.saleTextColor
                        )
                )
                // The sale-price row shows only when the product's live sale flag is set.
                // Otherwise only the pipe and the sale text are styled, and the row stays hidden.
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

    /**
     * Prefers the selected size variant. With no size adapter, or with no selection (position -1),
     * it falls back to the page product.
     */
    fun getSelectedProduct(): Product? {
        val adapter = sizeAdapter
        if (adapter != null && adapter.selectedPosition != -1) {
            return adapter.selectedItem as Product
        }
        return product
    }

    /**
     * The checks run in order. First, the selected size SKU is already in the bag. Second, the
     * selected colour SKU of a simple product is already in the bag. Both of these show View Bag.
     * Third, an out-of-stock product shows Notify Me, but only when addEventPresent is true.
     * Otherwise the button shows Add to Bag and the OOS note is hidden. sizeAdapter is
     * dereferenced only when addedSkus is non-empty.
     */
    fun updateOosState(product: Product, addEventPresent: Boolean) {
        if (!addedSkus.isEmpty() && sizeAdapter!!.selectedPosition != -1 && addedSkus.contains(
                        (sizeAdapter!!.selectedItem as Product).sku
                )
        ) {
            setupFooterButton()
        } else if (!addedSkus.isEmpty() &&
                product.type == Product.ProductType.Simple &&
                colorOptionAdapter!!.getItemCount() > 0 &&
                addedSkus.contains((colorOptionAdapter!!.selectedItem as com.fsn.nds.app.objects.Color).sku)
        ) {
            setupFooterButton()
        }
        // Update Notify Me button, if product is OOS
        else if (product.isOOS) {
            if (addEventPresent) {
                updateNotifyMeButton()
            }
        } else {
            updateAddToBagButton()
            txtOOSNote.visibility = View.GONE
        }
        // Delivery sections hide for out-of-stock products. With EDD enabled for the PDP this is
        // the EDD pill; under the new EDD flow it is the ecom section.
        if (EddConfig.isEnabledForPdp()) {
            eddView.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        } else if (EddConfigHelper.Helper.isNewFlowEnabled()) {
            layoutEcommSection.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        }
    }

    fun updateWhatsAppSection(product: Product) {
        val whatsAppIdentifier: String? = product.whatsAppIdentifier
        // The WhatsApp config is looked up by the product's identifier. A missing config or an
        // empty mobile number leaves the section hidden.
        val nfWhatsapp: PdpConfig.NFWhatsApp? = getPdpConfig()?.getWhatsAppConfig(whatsAppIdentifier)
        val visibilityData = impressionHelper
        var isShown = false

        if (nfWhatsapp != null && !TextUtils.isEmpty(nfWhatsapp.mobileNumber)) {
            val startTime = nfWhatsapp.startTime
            val endTime = nfWhatsapp.endTime
            val workingDays = nfWhatsapp.workingDays
            val excludedDates = nfWhatsapp.excludedDates

            // All four schedule fields must be present. If any of them is null, the section stays
            // hidden.
            if (startTime != null && endTime != null && workingDays != null && excludedDates != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

                // Parse start and end times
                try {
                    val startCalendar = Calendar.getInstance()
                    // Only the hour and minute of the parsed time are used. A null parse result
                    // keeps the fields of the current time.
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
                    val currentDate = dateFormat.format(currentCalendar.time)

                    // Prepare allowed values

                    val workingDaysList = workingDays.split(",").map { it.trim() }
                    // The comma lists are trimmed, so "Mon, Tue" yields Mon and Tue. Excluded
                    // dates must be written as yyyy-MM-dd to match currentDate.
                    val excludedDatesList = excludedDates.split(",").map { it.trim() }

                    // Check if current time is within the start and end boundaries of the day
                    val isWithinTimeBoundaries = (currentHour > startHour
                            || (currentHour == startHour && currentMinute >= startMinute)) &&
                            (currentHour < endHour || (currentHour == endHour && currentMinute < endMinute))

                    // The start time is inclusive and the end time exclusive. With 10:00 to 19:00,
                    // the times 10:00 and 18:59 pass but 19:00 does not. A window that crosses
                    // midnight, such as 22:00 to 02:00, never passes.
                    if (isWithinTimeBoundaries) {
                        // Check if today is a working day and not an excluded date
                        val dayCalendar = Calendar.getInstance()
                        // The day name is formatted with the EEE pattern of the default locale, so
                        // the configured working days must use that locale's short names, for
                        // example Mon in English.
                        dayCalendar.set(Calendar.DAY_OF_WEEK, currentDayOfWeek)
                        val currentDayOfWeekString = SimpleDateFormat(
                            "EEE",
                            Locale.getDefault()
                        ).format(dayCalendar.time)

                        isShown = workingDaysList.contains(currentDayOfWeekString) &&
                                !excludedDatesList.contains(currentDate)
                    }
                } catch (e: Exception) {
                    // A parse failure is logged to Crashlytics and leaves isShown false, so the
                    // section is hidden.
                    CrashlyticsLog.recordException(e)
                }
            }
        }

        if (isShown && nfWhatsapp != null) {
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_title).text = nfWhatsapp.title
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_sub_title).text =
                    nfWhatsapp.subTitle
            layoutWhatsApp.visibility = View.VISIBLE
            // openWhatsApp reads this number. The row click and the alteration sheet's WhatsApp
            // result therefore open a chat only after this section has been shown.
            whatsAppNumber = nfWhatsapp.mobileNumber
            rlWhatsApp.setOnClickListener { openWhatsApp() }

            // Show the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.VISIBLE
            visibilityData.isWhatsappStylistPresent = true
        } else {
            layoutWhatsApp.visibility = View.GONE
            // With the section gone, the info list loses all of its margins.
            setViewMargins(rInfoSections, 0, 0, 0, 0)

            // Hide the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.GONE
            visibilityData.isWhatsappStylistPresent = false
        }
    }

    /**
     * Only a non-null config is cached. While the remote value is null, every call asks
     * getPdpConfig again.
     */
    fun getSizeChartRevampConfig(): PdpConfig.SizeChartRevampConfig? {
        if (cachedSizeChartRevampConfig == null) {
            val config: PdpConfig? = getPdpConfig()
            cachedSizeChartRevampConfig = config?.sizeChartRevamp
        }
        return cachedSizeChartRevampConfig
    }

    fun updateWishlistButton(isChecked: Boolean) {
        val companion = PdpWishlistConfig.Companion
        // Without customisation, only the icon is refreshed: in the footer and, when price reveal
        // is active, in the patch.
        if (!companion.isCustomisationEnabled()) {
            binding.closeImage.setImageResource(wishlistIconRes)
            if (isPriceRevealEnabled) priceRevealPatch.setWishlistImage(wishlistIconRes)
            return
        }

        val wishlistConfig = companion.get()
        // The footer divider's background is restyled in place. A background that is not a
        // GradientDrawable makes this cast throw ClassCastException.
        val drawable = binding.footerDivider.background as GradientDrawable?
        if (drawable != null && wishlistConfig != null) {
            if (isChecked) {
                // The colour fields are force-unwrapped, so a config that lacks any of them
                // throws. The unselected state passes an empty image URL, which makes
                // applyPriceRevealStyle fall back to the icon resource.
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.selectedBorderColor!!,
                        wishlistConfig.selectedBackgroundColor!!,
                        wishlistConfig.selectedTextColor!!,
                        wishlistConfig.image
                )
            } else {
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.unSelectedBorderColor!!,
                        wishlistConfig.unSelectedBackgroundColor!!,
                        wishlistConfig.unSelectedTextColor!!,
                        ""
                )
            }
        }
    }

    var priceRevealCallback: PriceRevealViewModel? = null

    var currentPosition: Int = 0

    var pdpListener: PdpReviewBridge? = null

    @JvmField
    var pushOptinManager: PushOptInViewModel? = null

    var isPdpWishlistEnabled = false

    var productUrl: String? = null

    var sizeChartConfig: PdpConfig.SizeChartRevampConfig? = null

    var pendingSku: String? = null

    var backgroundDrawable: GradientDrawable? = null

    @JvmField
    var isBundleView = false

    var alterationLoaded = false

    var sectionAdapter: PdpSectionAdapter? = null

    var isInitialized = false

    @get:JvmName("getDeeplinkUrlValue")
    var deeplinkUrl: String? = null

    var isPageTracked = false

    var handler: Handler? = Handler()

    val delayedRunnable = FragmentActionRunnable(this, 0)

    var isTrackingSent = false

    fun getSizeChartKey(): String? {
        // The size chart URL is built only when measurement columns, base URL and product id are
        // all present. An available but incomplete chart gives "", and no chart at all falls back
        // to the product's size guide URL.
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
        return sizeGuideUrl
    }

    fun handleShareClick() {
        product?.let { prod ->
            val sku = prod.adobeTrackingProductId
            val data = getPageData()
            val pinCode = deliveryPinCode

            // The interaction is tracked only when an app context and a tracking id exist. The
            // share step below runs either way.
            if (NDSApplication.getAppContext() != null && sku != null) {
                MixpanelEvents.trackProductInteraction("share_btn_click", data)
            }
        }

        // Without a cached bitmap, loadProductImage(true) fetches the first image instead of
        // sharing right away. With a cached bitmap, the share sheet opens immediately.
        if (shareBitmap == null) {
            loadProductImage(true)
        } else {
            shareProduct()
        }
    }

    val sizeChartBaseUrl: String
        get() {
            val revampConfig = getSizeChartRevampConfig()
            if (revampConfig != null) {
                val currentConfig: Environment2 = apiConfig
                return "${currentConfig.scheme}://${currentConfig.host}${revampConfig.sizeChartUrl}/"
            }
            return ""
        }

    /** The views are set up: the page counts as initialized and the action that waited for it runs. */
    fun onViewsReady() {
        isInitialized = true
        // The field is cleared before the action runs, so the action runs only once even if it
        // schedules another one.
        val runnable = pendingRunnable
        pendingRunnable = null
        runnable?.run()
    }

    /** Cart changes redraw the related product lists, whose cards show each product's bag state. */
    fun refreshCartState() {
        // Does nothing until the first non-empty related list has created the adapter.
        relatedProductsAdapterOrNull?.refreshHorizontalLists()
    }

    fun scheduleShareReset() {
        handleShareClick()
        // Sharing is disabled right after it starts. DelayedAction kind 3 runs on the computation
        // scheduler one second later. The subscription is held in disposables, so onDestroyView
        // cancels a run that is still pending.
        productViewModel!!.setEnableShareClick(false)
        val disposables = this.disposables
        val source = io.reactivex.Completable.complete()
        val unit = TimeUnit.SECONDS
        val scheduler = io.reactivex.schedulers.Schedulers.computation()
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Runs the reset action once the timed completable finishes
        val delayed = source.delay(1L, unit, scheduler)
        val resetAction = DelayedAction(this, 3)
        val completable: io.reactivex.Completable = delayed.doOnComplete(resetAction)
        val observer = completable.subscribe()
        disposables!!.add(observer)
    }

    fun buildTrackingParams(): HashMap<String, Any> {
        val trackingParams = HashMap<String, Any>()
        // Starts from the tag argument, which handleBundle reads with a default of "".
        var tag = pendingSku

        var source = ""
        // A bundle view reports its own page and prefixes the tag: "abc" becomes
        // "color-variant-abc", an empty tag becomes "color-variant-", and null becomes
        // "color-variant". Otherwise the source is the name of the previous page type, or "" when
        // there is none.
        if (isBundleView) {
            source = getAnalyticsPage().name
            tag = "color-variant" + if (tag != null) "-$tag" else ""
        } else {
            previousPage?.let {
                source = (it as EventTracker.PageType).name
            }
        }
        trackingParams["source"] = source
        if (!TextUtils.isEmpty(tag)) {
            trackingParams["tag"] = tag!!
        }

        val revampConfig = getSizeChartRevampConfig()
        if (revampConfig != null && revampConfig.isEnabled) {
            // size_data is sent only when the size chart revamp is enabled.
            trackingParams["size_data"] = true
        }

        // Only alteration can be listed here, so ecom_policies is either absent or exactly
        // "alteration".
        val ecomPolicies = StringBuilder()
        if (isAlterationAvailable()) {
            ecomPolicies.append("alteration")
        }

        if (ecomPolicies.isNotEmpty()) {
            trackingParams["ecom_policies"] = ecomPolicies.toString()
        }

        return trackingParams
    }

    override fun trackProductClick(product: Product?) {
        // Built from the passed product, which must be non-null. See buildPageData for which
        // product the page data ends up carrying.
        val data = buildPageData(product!!)
        val pageMeta = previousPageMeta as PageTrackingData.PageState?
        MixpanelEvents.trackNotifyMeClicked(data, getAnalyticsPage(), pageMeta)
    }

    override fun showLoading() {
        // A bundle view covers itself with its overlay instead of using the base loader.
        // onComplete hides the overlay again.
        if (isBundleView) {
            binding!!.overlay.visibility = View.VISIBLE
        } else {
            super.showLoading()
        }
    }

    /**
     * Builds the MRP line from the mrp label, the formatted price followed by a space, and the tax
     * text. The price part is left out when sellingPrice is null, "0" or "0.0". Otherwise mrp must
     * be non-null, because it is parsed as a Float.
     */
    fun buildStrikePrice(mrp: String?, sellingPrice: String?): SpannableString {
        val inclusive: String
        val outOfStock: String = if (sellingPrice == null || "0".equals(
                sellingPrice,
                ignoreCase = true
            ) || "0.0".equals(sellingPrice, ignoreCase = true)
        ) "" else getString(R.string.price, "\u20b9", PriceView.formatPrice(mrp!!.toFloat())) + " "

        inclusive = getString(R.string.mrp) + outOfStock + getString(R.string.inc_taxes)
        val ss = SpannableString(inclusive)
        if (!outOfStock.isEmpty()) {
            // Both spans end one character before the trailing space, with the end index
            // exclusive. If the label is 3 characters and the price part is "₹999 " (5
            // characters), the style covers 0 to 7 and the strikethrough covers 3 to 7.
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
        // The tooltip records the SKU and switches the footer to View Bag. Then the
        // activity-scoped cart is fetched again.
        showAddedToBagToolTip(product!!)
        val viewModel = CartViewModels().getCartViewModel(requireActivity())
        viewModel.fetchCart()
    }

    fun getUrgencyTagText(product: Product?): String? {
        // Returns "" whenever the tag is hidden. isUrgencyTagShown decides that from stock, config
        // and a non-empty tag.
        if (!isUrgencyTagShown(product)) return ""
        return product!!.urgencyTag
    }

    override fun onCartResponse(response: CartResponse, product: Product?) {
        super.onCartResponse(response, product)
        showAddedToBagToolTip(product!!)
    }

    fun showLoadingState() {
        // Hides the wishlist button group behind its loader, and the patch image behind the patch
        // loader when the patch is on screen. refreshWishlistState reverses both.
        binding!!.group.visibility = View.GONE
        binding!!.loader.startLottie()
        binding!!.loader.visibility = View.VISIBLE
        if (priceRevealPatch.isShown) {
            val v = priceRevealPatch.binding
            v.loader.visibility = View.VISIBLE
            v.loader.startLottie()
            v.image.visibility = View.GONE
        }
    }

    override fun trackWishlistAdd(product: Product?) {
        super.trackWishlistAdd(product)
        // The position is coroutineJob.first plus one, so index 0 is reported as 1. It is -1 when
        // no position is known.
        val position = if (coroutineJob != null) coroutineJob!!.first + 1 else -1
        // Full page data is used only when the wishlisted product is the page product. Any other
        // product gets the product-only event.
        if (pageData != null && this.product!!.id!! == product!!.id) {
            // Widget visibility is sampled at tracking time, so the event reflects what is on
            // screen at that moment.
            pageData!!.saleTimerShown = fomoTimer.isShown || fomoTimerV2.isShown
            pageData!!.isPriceTagShown = binding!!.priceBlock.priceTag.isShown
            val skuPlaceWidget =
                binding!!.bestPriceWidget.visibility == View.VISIBLE || binding!!.priceBlock.bestPriceTag.visibility == View.VISIBLE
            val dynamicOfferWidget =
                isUrgencyEnabled() && isUrgencyTagShown(getSelectedProduct())
            val priceRevealWidget = priceRevealPatch.visibility == View.VISIBLE
            val pageMeta = previousPageMeta as PageTrackingData.PageState?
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
            val pageMeta = previousPageMeta as PageTrackingData.PageState?
            MixpanelEvents.trackAddToWishlistForProduct(
                product!!,
                getAnalyticsPage(),
                pageMeta,
                position
            )
        }
    }

    fun handleNotifyMe(product: Product?, apiResponse: String?) {
        // An empty response means there is no email yet. The new notify-me flow then opens the
        // size sheet; otherwise NotifyMeFragment asks for the email and later calls submitEmail.
        // With a response, the click is tracked, and either the push opt-in path or a direct
        // notifyMe request follows.
        if (TextUtils.isEmpty(apiResponse) && isNotifyEnabled()) {
            showSelectSizeSheet(product!!)
        } else if (TextUtils.isEmpty(apiResponse)) {
            val notifyMeFragment = NotifyMeFragment()
            notifyMeFragment.proceedListener = this
            notifyMeFragment.show(parentFragmentManager, "")
        } else {
            trackProductClick(product)
            if (pushOptinManager != null && pushOptinManager!!.isPdpWishlistEnabled) {
                if (AppUtils.hasNotificationPermission(requireContext())) {
                    trackNotifyMe(product!!)
                } else {
                    pushOptinManager!!.handleProductClick(product)
                }
            } else {
                productViewModel!!.notifyMe(product!!.id, apiResponse)
            }
        }
    }

    fun onWishlistClicked(isWishlistPage: Boolean) {
        // Guests are sent to login first, and nothing else happens in this call.
        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            requestWishlistLogin(this.product, null)
            return
        }
        LoginLocationStore.lastLocation = LoginLocation("productDetailPage", "wishlistIcon_product", null)
        // An outlined heart means the product is not wishlisted yet, so flag 1 adds it through
        // onAddToCart while the loader shows. Any other icon, including the unset value 0, opens
        // the wishlist screen instead.
        val addToWishlistFlag = if (wishlistIconRes == R.drawable.ic_heart_holo) 1 else 2
        if (addToWishlistFlag == 2) {
            startActivity(ScreenRouter.createWishListIntent(activity, getAnalyticsPage(), isWishlistPage))
        } else {
            showLoadingState()
            onAddToCart("", this.product, addToWishlistFlag, null)
        }
    }

    fun setAddToBagLoading(isLoading: Boolean) {
        if (isLoading) {
            loaderAddToBag.visibility = View.VISIBLE
            loaderAddToBag.startLottie()
        } else {
            loaderAddToBag.cancelAnimation()
            loaderAddToBag.visibility = View.GONE
        }
    }

    /** Shows the wishlist icon state of the given product (the selected size, else the parent). */
    fun updateWishlistState(product: Product?, isChecked: Boolean) {
        if (product == null || TextUtils.isEmpty(product.id)) return
        val isWishlisted = isChecked && WishlistManager.getInstance(context).containsWishList(context, product.id)
        wishlistIconRes = if (isWishlisted) R.drawable.ic_heart_filled else R.drawable.ic_heart_holo
        updateWishlistButton(isWishlisted)
    }

    /**
     * Works out the wishlist look again from WishlistManager for the page product. A product
     * without an id leaves everything untouched.
     */
    fun refreshWishlistState() {
        val p = product ?: return
        if (!TextUtils.isEmpty(p.id)) {
            // With the wishlist config on, the label and button style change, and the loaders
            // started by showLoadingState are stopped.
            if (PdpWishlistConfig.isEnabled()) {
                val isWishlisted = WishlistManager.getInstance(context)
                    .containsWishList(context, p.id)

                if (isWishlisted) {
                    wishlistIconRes = R.drawable.ic_heart_filled
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.title.text = "View Wishlist"
                    priceRevealBinding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding!!.titleText.text = "View Wishlist"
                    updateWishlistButton(true)
                } else {
                    wishlistIconRes = R.drawable.ic_heart_holo
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.title.text = "Wishlist"
                    priceRevealBinding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding!!.titleText.text = "Wishlist"
                    updateWishlistButton(false)
                }

                binding!!.group.visibility = View.VISIBLE
                binding!!.loader.cancelAnimation()
                binding!!.loader.visibility = View.GONE
                if (priceRevealPatch.isShown) {
                    val priceRevealBinding = priceRevealPatch.binding
                    priceRevealBinding.loader.cancelAnimation()
                    priceRevealBinding.loader.visibility = View.GONE
                    priceRevealBinding.image.visibility = View.VISIBLE
                }
            } else {
                // Without the config, the older icon and the patch title are updated, and
                // alterationLoaded records the wishlisted state. In the sticky-price experiment,
                // the wishlist text is hidden once the product is wishlisted.
                if (WishlistManager.getInstance(context)
                        .containsWishList(context, p.id)
                ) {
                    alterationLoaded = true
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
                // wishListIcon is the revamp icon in the sticky-price experiment and the header
                // icon otherwise.
                wishListIcon!!.setImageResource(wishlistIconRes)
            }
        }
    }

    override fun trackRemoveFromWishlist(product: Product?, origin: CartAction?) {
        // Uses the same position rule, and the same split between page product and other products,
        // as trackWishlistAdd.
        super.trackRemoveFromWishlist(product, origin)
        val position = if (coroutineJob != null) coroutineJob!!.first + 1 else -1
        if (pageData != null && this.product!!.id!! == product!!.id) {
            val pageMeta = previousPageMeta as PageTrackingData.PageState?
            MixpanelEvents.trackRemoveFromWishlist(
                pageData!!,
                getAnalyticsPage(),
                pageMeta,
                position
            )
        } else {
            val pageMeta = previousPageMeta as PageTrackingData.PageState?
            MixpanelEvents.trackRemoveFromWishlistForProduct(
                product!!, getAnalyticsPage(),
                pageMeta, position
            )
        }
    }

    var cartCouponViewModel: CouponViewModelApi? = null

    @JvmField
    var cachedSku: String? = null

    var currentProduct: Product? = null

    var plpToPdpTracking: PlpToPdpTrackingData? = null

    var isMagnifierFlow: Boolean = false

    var isFromAddToCart: Boolean = false

    var appScreenName: String = ""

    lateinit var carouselAdapter: PdpSectionAdapter

    lateinit var scrollHelper: StickyButtonController

    var sizeGuideView: BottomSheetWebView? = null

    lateinit var relatedProductsAdapter: ProductWidgetAdapter

    /** The related-products adapter, or null until the first non-empty related list builds it. */
    val relatedProductsAdapterOrNull: ProductWidgetAdapter?
        get() = if (this::relatedProductsAdapter.isInitialized) relatedProductsAdapter else null

    lateinit var bottomSheetHelper: PdpViewModel

    var mediationDelegate: ExploreMediaViewModel? = null

    var fomoHelper: FomoTimerController? = null

    var productStateViewModel: ProductViewModel2? = null

    var brandBookHelper: BrandBookViewModel? = null

    @JvmField
    var product2: Product? = null

    var cachedProduct: Product? = null

    // Best-buy tooltip data per offer type (bestPrice, freeGift, bxgy), from ProductViewModel.getBestCoachData().
    var bestPriceTooltipConfig: Triple<Boolean?, Boolean?, Boolean?>? = null

    lateinit var pageTagId: String

    lateinit var alterationBackground: GradientDrawable

    var isFlagSet = false

    val pdpSectionsTracking: ArrayList<String> = ArrayList()

    var isFinishedSubscriber: io.reactivex.disposables.Disposable? = null

    /**
     * Sends the page-view analytics once the product and its extra data are loaded: Facebook,
     * AppsFlyer and Firebase events first, then pdp_view with a large property set. It rebuilds
     * pageData and stores the site navigation that getSiteNavigation reads, so it must run after
     * product2 and productViewModel are set.
     */
    open fun trackPdpView(isOosExperimentTracked: Boolean) {
        val product = product2
        // Without a loaded product nothing is tracked, and pageData stays as it was.
        if (product == null) return

        val productId = product.id

        // The entry product is registered only once: while no source is stored yet, and only when
        // the session entered on a product page.
        if (productId != null && MixpanelEvents.currentSource == null) {

            if ((EventTracker.PageType.ProductDetailPage == MixpanelEvents.entryPage) ||

                (EventTracker.PageType.SearchResultProductDetailPage == MixpanelEvents.entryPage)) {

                MixpanelEvents.currentSource = productId

                MixpanelTracker.registerSuperProperties(
                    JSONObject().put("entry_page_product_id", productId))

            }
        }

        // The ratings section is added whenever a top-reviews LiveData exists, whether or not it
        // holds any reviews.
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

            User.getInstance(context).getPinCodeResponse()!!.getPinCode()

        }

        layoutWhatsApp.visibility

        val currentReviews = topReviews

        if (currentReviews != null) {

            val reviewList = PdpReviewBridge.toReviewProduct(product2!!, currentReviews).topReview

            if (reviewList != null) {

                for (entry in reviewList) {

                    entry.images!!.size

                }

            }

        }

        product2!!.getVideoMediaSources().isEmpty()

        val pdpSizeSelectionState = getSizeSelectorState()
        val userAction = bannerState
        val offerAndCouponCount = productViewModel!!.getPdpOfferCount()
        val previousPageMeta = getPreviousPageMeta() as PageTrackingData.PageState?
        val bestPrice = productViewModel!!.getBestPriceData()

        val bestPriceDisplayed = productViewModel!!.isBestOfferReceived

        val timerOfferCount = productViewModel!!.getOfferWithTimerCount()
        val timerCouponCount = productViewModel!!.getCouponWithTimerCount()

        // FACEBOOK
        val params = Bundle()

        // Facebook content view with the product params and the product's value to sum.
        FacebookEvents.addProductParams(params, productDetail)

        params.putString("fb_content_type", "product_group")

        FacebookEvents.logEvent(context, "fb_mobile_content_view",

            productDetail.getValueToSum(), params)

        // APPS FLYER
        val appEventParams = HashMap<String, Any?>()
        // AppsFlyer content view with the user and product params, plus the subtitle as the
        // description.
        AppsFlyerTracker.addUserParams(context, appEventParams)
        AppsFlyerTracker.addProductParams(productDetail, appEventParams)

        appEventParams["af_content_type"] = "product_group"
        appEventParams["af_description"] = productDetail.getSubTitle()

        AppsFlyerTracker.logEvent2(context, "af_content_view", appEventParams)

        // FIREBASE

        val firebaseParams = Bundle()
        // Firebase view_item event with the category levels, the discount, comma-joined tags and
        // INR as the currency.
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
        firebaseParams.putString("currency", "INR")

        FirebaseEvents.logEvent(firebaseParams, "view_item")

        // Becomes the screen name returned by getScreenName2, in the form
        // App:ProductDetailPage:<title>:<id>.
        appScreenName = "App:ProductDetailPage:" + productDetail.getTitle() + ":" + productDetail.getId()

        // isFirstLoad is shared by every instance, so only the first PDP view in the process sees
        // it as true.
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

        val gamificationConfig = authViewModel.getGamificationConfig()

        var gamification: ProductDescriptionPageData.GamificationData

        // The gamification location is 1 when the PDP mapping sits at position 1 and 0 otherwise.
        // The coupon id is converted to a Long when it is present.
        if (shouldShowCouponGamification()) {

            val isCouponFirstContainer = if (gamificationConfig != null && gamificationConfig.pdpMapping != null && gamificationConfig.pdpMapping!!.position != null && gamificationConfig.pdpMapping!!.position!!.toInt() == 1) 1 else 0

            val cartId = authViewModel.couponId?.toLong()

            gamification = ProductDescriptionPageData.GamificationData(isCouponFirstContainer, cartId, true)

        } else {

            val pdFomoItem = authViewModel.couponId?.toLong()

            gamification = ProductDescriptionPageData.GamificationData(null, pdFomoItem, false)

        }

        val offerViewModel = viewModel

        val dynamicOfferTrackingData: DynamicOfferTrackingData? = offerViewModel?.trackingData

        // A new pageData replaces the old one. The fields set after the constructor hold values
        // that can change while the page is open, such as the pincode, the timer and the sale
        // flags.
        pageData = ProductDescriptionPageData(p, videoAvailable, isOfferCountGreaterThanZero, steadyLatte, disclaimerShown, snapPeek, offerCount, couponCount, offerExpiryCount, couponExpiryCount, couponData,

            joinedColorNames, productViewActionLiveData, gamification, dynamicOfferTrackingData)

        pageData!!.priceRevealEnabled = productViewModel!!.isPriceRevealEnabled

        pageData!!.pincode = deliveryPinCode

        pageData!!.saleTimerShown = fomoHelper != null && FomoTimerController.shouldShowTimer(product2!!.getFomoTag())

        pageData!!.salePriceLive = productViewModel!!.isSalePriceLiveShown(getSelectedProduct())

        // Alteration counts only for an in-stock product whose alteration widget is shown.
        pageData!!.alterationAvailable = !product2!!.isOOS && alterationWidgetShown

        pageData!!.inventoryNudge = productViewModel?.getInventoryMsgForTracking(product2!!)

        val reviewsForTracking = topReviews

        if (reviewsForTracking != null) {

            val reviewList = PdpReviewBridge.toReviewProduct(product2!!, reviewsForTracking)

            val reviewCount = reviewList.ratingCount

            // readAllReview is listed only when there are at least two ratings.
            if (reviewCount != null && reviewCount > 1) pdpSectionsTracking.add("readAllReview")

            // Starts at zero; stays 0 when there are no reviews
            var imgRevCountList = 0

            val latestReviews = topReviews

            if (latestReviews != null) {

                val topReviewList = PdpReviewBridge.toReviewProduct(product2!!, latestReviews).topReview

                if (topReviewList != null) {
                    for (r in topReviewList) {

                        if (!r.images!!.isEmpty()) {
                            // The counter starts at 0 and grows by one per review that has
                            // images, so three reviews with images give 3, and one gives 1.
                            imgRevCountList++
                        }
                    }
                }
            }

            // Holds the review count, the image review count, the rating count and the overall
            // rating for the review properties further down. It is null when no reviews were
            // loaded.
            mixpanelTracker = ProductReviewData(reviewList.reviewCount, imgRevCountList, reviewCount, reviewList.rating)

        } else {

            mixpanelTracker = null

        }

        // Section names are appended to pdpSectionsTracking, which is sent as pdp_sections.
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

        // sizeSelector counts for products without sizes and for configurable products that have a
        // size selected. sizeAdapter is read only for configurable products.
        if (!product2!!.isConfigurable || sizeAdapter!!.selectedPosition != RecyclerView.NO_POSITION) pdpSectionsTracking.add("sizeSelector")

        if (impressionHelper.isAlterationWidgetPresent) pdpSectionsTracking.add("alteration")

        val productHighLightImageAvailable = ProductHighlightsConfig.isEnabled()

        pageData!!.highlightsShown = productHighLightImageAvailable

        val config = RemoteConfigs.getBrandBookConfig()

        // The brand book config must be non-null here. brandBookShown is set only when the PDP
        // brand book is enabled and its helper exists.
        if (config!!.pdpEnabled && brandBookHelper != null) {

            product2?.let {

                BrandBookViewModel.hasBrandBookItems(it.brandBook).also { pageData!!.brandBookShown = it }

            }

        }

        // The best price counts as shown when either the widget or the price tag is visible.
        val isPriceEntityShown = binding.bestPriceWidget.visibility == View.VISIBLE || binding.priceBlock.bestPriceTag.visibility == View.VISIBLE

        pageData!!.bestPriceShown = isPriceEntityShown

        // An add-to-cart origin appends :atc, so a source of similar becomes similar:atc.
        pageData!!.pageKey = if (isFromAddToCart) "$pdpSource:atc" else pdpSource

        if (productViewModel != null) {

            if (productViewModel!!.pdpCoupons != null) {

                pageData!!.coupons = productViewModel!!.pdpCoupons.value

            }

            if (productViewModel!!.pdpOffers != null) {

                pageData!!.offers = productViewModel!!.pdpOffers.value

            }

        }

        val data = pageData
        val user = getPreviousPageMeta() as PageTrackingData.PageState?
        val price = productViewModel!!.bestPriceData
        val bestOfferReceived = productViewModel!!.isBestOfferReceived
        val plpEdd = requireArguments().getString("plp_edd")
        val isBundleView = isBundleView

        val mixpanelTracker = mixpanelTracker
        val isMagnifierFlow = isMagnifierFlow

        val tracking = plpToPdpTracking

        val properties = JSONObject()

        // The alias of the previous page takes precedence over its page type.
        val pageType = user?.getAlias() ?: user?.getPage()

        // Every branch of this when yields the location name of pageType.
        val source = when (pageType) {

            EventTracker.PageType.SearchListPage -> MixpanelEvents.getPageLocationName(EventTracker.PageType.SearchListPage)

            EventTracker.PageType.Explore -> MixpanelEvents.getPageLocationName(EventTracker.PageType.Explore)

            else -> MixpanelEvents.getPageLocationName(pageType)

        }

        var listingOpened = user?.getMeta()?.get("mx_listing_opened") as String?

        val (siteNav, siteSubNav) = when (pageType) {

            // Wishlist and orders have fixed navigation values. A dynamic offer page uses the
            // previous page's sub-navigation, or builds <previous>:dynamicoffer:<pdp location>
            // when that is empty. Any other page takes both values from the previous page meta.
            EventTracker.PageType.WishList -> "wishlist" to "wishlist"

            EventTracker.PageType.MyOrders -> "myOrders" to "myOrders"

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

        // Bundle views skip page, page_type and the PLP first-interaction flag; listing_opened is
        // still written further down.
        if (!isBundleView) {

            properties.put("page", "productDetailPage:" + data!!.product.getId())

            properties.put("page_type", MixpanelEvents.getPageLocationName(EventTracker.PageType.ProductDetailPage))

            val isPlpFirstInteraction = user?.getMeta()?.get("mx_plp_is_first_interaction") as String?

            properties.put("is_plp_first_interaction", isPlpFirstInteraction?.toBoolean())

            properties.put("listing_opened", MixpanelEvents.nullIfEmpty(listingOpened))

        }

        properties.put("product_view_location", source)

        properties.put("interaction_location", source)

        val extMap = user?.getMeta()

        // A search widget extends interaction_location to source:widget. The magnifier flow then
        // replaces it with source:pageKey.
        if (extMap?.containsKey("mxp_search_widget") == true) {

            properties.put("interaction_location", source + ":" + extMap?.get("mxp_search_widget") as String?)

        }

        if (isMagnifierFlow && !TextUtils.isEmpty(data!!.pageKey)) {

            properties.put("interaction_location", source + ":" + data!!.pageKey)

        }

        properties.put("listing_opened", MixpanelEvents.nullIfEmpty(listingOpened))

        MixpanelEvents.addProductBaseProperties(data!!.product, properties)

        properties.put("product_stock_status", data!!.stockStatus())

        properties.put("variant_stock_count", data!!.variantStockCount())

        properties.put("product_has_offer", data.hasOffer)

        properties.put("pdp_video_available", data!!.videoAvailable)

        properties.put("pdp_disclaimer_shown", data!!.disclaimerShown)

        properties.put("pdp_coupon_available", data.hasCoupon)

        var clickPosition = data.position

        // A click position is reported only when it is positive, the source is a category listing,
        // and the site navigation does not contain widget in any letter case.
        if (clickPosition != null && clickPosition > 0

            && MixpanelEvents.getPageLocationName(EventTracker.PageType.CategoryListing) == source

            && !(siteNav != null && siteNav.contains("widget", true)))

            properties.put("plp_click_position", clickPosition)

        // Known sources get the site navigation, with :magnifier appended in the magnifier flow.
        // otherPage or an empty navigation sets the unknown values instead.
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

        properties.put("is_best_price_shown", data!!.bestPriceShown)

        // offer_type is left out for NoOffer, and best_price is left out when it is 0.0.
        if (price != null) {

            val priceIdentifier: OfferType? = price.identifier

            if (priceIdentifier !== OfferType.NoOffer) {

                properties.put("offer_type", priceIdentifier!!.name)

            }

            val bestOfferPrice = price.bestOfferPrice

            if (bestOfferPrice != 0.0) {

                properties.put("best_price", bestOfferPrice)

            }

        }

        if (MixpanelEvents.isExplorePage(null, user)) {

            MixpanelEvents.addExploreNavigation(properties)

            MixpanelEvents.addExploreProperties(properties, true)

        }

        properties.put("offer_count", data!!.offerCount ?: 0)

        properties.put("coupon_count", data!!.couponCount ?: 0)

        properties.put("offer_expiry_count", data!!.offerExpiryCount ?: 0)

        properties.put("coupon_expiry_count", data!!.couponExpiryCount ?: 0)

        // The eligibility flags only test that the counts exist, so a count of 0 still counts as
        // eligible.
        properties.put("is_offer_expiry_timer_eligible", data!!.offerExpiryCount != null)

        properties.put("is_coupon_expiry_timer_eligible", data!!.couponExpiryCount != null)

        properties.put("is_price_reveal", data!!.priceRevealEnabled && data!!.product.priceRevealData != null)

        val urgencyTag = data!!.product.getUrgencyTag()

        MixpanelEvents.addUrgencyTag(properties, data!!.product.getUrgencyTagIdentifier(), urgencyTag)

        MixpanelEvents.addCommonProperties(properties)

        if (!TextUtils.isEmpty(plpEdd)) properties.put("plp_delivery_message", plpEdd)

        properties.put("edd_productid", data!!.product.getParentId())

        if (!TextUtils.isEmpty(data!!.pincode)) {

            properties.put("pincode_value", data!!.pincode)

        }

        // The EDD data must be numeric. A positive value sends edd_o2d and marks EDD as present, 0
        // or less marks it absent, and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(data!!.product.getEddData())) {

            if (Integer.parseInt(data!!.product.getEddData()) > 0) {

                properties.put("edd_o2d", data!!.product.getEddData())

                properties.put("is_edd_present", true)

            } else {

                properties.put("is_edd_present", false)

            }

        } else {
            properties.put("is_edd_present", false)
        }

        if (!TextUtils.isEmpty(data!!.product.getEstimatedDeliveryTime())) {

            properties.put("edd_timestamp", data!!.product.getEstimatedDeliveryTime())

        }

        properties.put("is_sale_timer_shown", data!!.saleTimerShown)

        val variants = data.colorNames

        if (!variants.isNullOrEmpty()) properties.put("color_variants_present", variants)

        val colorCount: Int? = data.colorCount

        // The colour count is sent only when it is above 1.
        if (colorCount != null && colorCount > 1) properties.put("color_variant_count", colorCount.toInt())

        mixpanelTracker?.also { rating ->

            rating.totalReviewCount?.let { total -> properties.put("review_count", total.toInt()) }

            // Only positive values are sent, so a product without image reviews does not report
            // this count.
            rating.imgReviewCount?.let { imageCount -> if (imageCount.toInt() > 0) properties.put("review_with_image_count", imageCount.toInt()) }

            rating.verifiedReviewCount?.let { verifiedCount -> properties.put("verified_ratings_count", verifiedCount.toInt()) }

            rating.overallRating?.let { overall -> properties.put("overall_rating", overall.toDouble()) }

        }

        properties.put("pdp_sections", MixpanelEvents.toJsonArrayOrNull(pdpSectionsTracking))

        properties.put("sale_price_live_flag", data!!.salePriceLive)

        properties.put("products", MixpanelEvents.buildProductsJson(data, true))

        // The gamification shown flag is always sent; the location and the user type are sent only
        // when present.
        data!!.gamification?.also { gamification ->

            properties.put("gamification_shown", gamification.shown)

            gamification.location?.let { loc -> properties.put("gamification_location", loc.toInt()) }

            gamification.couponId?.let { type -> properties.put("ioc_user_type", type.toInt()) }

        }

        val pClickPosition = user?.getMeta()?.get("product_card_position") as String?

        if (pClickPosition != null) {

            properties.put("product_card_position", pClickPosition)

        }

        if (tracking != null) {

            properties.put("slotting_type", tracking.slottingType)

            properties.put("is_filtered_url", tracking.isFilteredUrl)

            properties.put("is_top_filter_Applied", tracking.isTopFilterApplied)

            properties.put("is_user_filter_applied", tracking.isUserFilterApplied)

            properties.put("is_hybrid_plp", tracking.isHybrid)

        }

        properties.put("product_highlights_image_present", data!!.highlightsShown)

        // brandbook tracking

        if (data!!.brandBookShown == true) {

            // Each horizontal brand book widget with items rebuilds brandbook_attributes and its
            // counter, so with several such widgets the last one's values are sent. A clickable
            // item with an identifier sets collection; other items add their subtitle as the key
            // and their title as the value.
            properties.put("is_brandbook_present", true)

            val brandBookData = data!!.product.getBrandBook()

            if (brandBookData != null && !brandBookData.isEmpty()) {

                val brandItems = ArrayList<BrandBook>()

                for (brand in brandBookData) {

                    if ("horizontal_widget" == brand.widgetType) {

                        brandItems.add(brand)

                    }

                }

                for (brandData in brandItems) {

                    if (brandData.items != null && !brandData.items!!.isEmpty()) {

                        val brandBookAttributes = JSONObject()

                        if (brandData.items != null) {

                            for (items in brandData.items) {

                                if (items.isClickable == true && !TextUtils.isEmpty(items.identifier)) {

                                    brandBookAttributes.put("collection", items.identifier)

                                } else if (!TextUtils.isEmpty(items.subtitle) && !TextUtils.isEmpty(items.title)) {

                                    brandBookAttributes.put(items.subtitle, items.title)

                                }

                            }

                        }

                        properties.put("brandbook_attributes", brandBookAttributes)

                        val arrayListItems = brandData.items

                        properties.put("brandbook_attribute_counter", arrayListItems?.size ?: 0)

                    }

                }

            }

        } else {

            properties.put("is_brandbook_present", false)

        }

        MixpanelEvents.addProductPolicies(data!!.product, properties)

        val eddO2s = data!!.product.getEddO2s()

        if (!TextUtils.isEmpty(eddO2s)) properties.put("edd_o2s", eddO2s)

        MixpanelEvents.addDynamicOfferProperties(properties, data.dynamicOfferTrackingData)

        properties.put("is_alteration_available", data!!.alterationAvailable)

        val pInventoryNudge = data!!.inventoryNudge

        pInventoryNudge?.let { properties.put("pdp_inventory_nudge", it) }

        MixpanelEvents.addOffersDetails(data, properties)

        // A bundle view reports a colour-variant click instead of a page view.
        MixpanelEvents.sendEvent(if (!isBundleView) "pdp_view" else "pdp_color_variant_clicked", properties)

        // Stored for getSiteNavigation, which uses these values once both are non-blank.
        data.siteNavigation = siteNav

        data.siteSubNavigation = siteSubNav


        // The click position is consumed here, so the next page data starts without one.
        pendingClickPosition = RecyclerView.NO_POSITION

        // The notification id is removed from the arguments so that a later call does not see it
        // again.
        if (arguments != null && requireArguments().containsKey("notification_id")) {

            requireArguments().remove("notification_id")

        }

        val mediaViewModel = mediationDelegate

        if (mediaViewModel != null) {

            // The explore media cache is cleared after each page view.
            mediaViewModel.mediaCache.clear()

        }

        // Marks the page as loaded in the view model.
        productViewModel!!.markPdpLoaded()
    }

    @JvmField
    var currentSizeIndex: Int = 0

    @JvmField
    var footerVisible: Boolean = false

    /** Shows or hides the delivery details and the returnable row (View visibility constants). */
    fun setDeliveryInfoVisibility(detailsVisibility: Int, returnableVisibility: Int) {
        layoutDeliveryDetails.visibility = detailsVisibility
        layoutReturnable.visibility = returnableVisibility
    }

    /** Shows the delivery estimate text for the entered pincode. */
    fun showDeliveryDetails(text: CharSequence) {
        txtDeliveryLoc.text = text
        layoutDeliveryDetails.visibility = View.VISIBLE
    }

    /** Records the size the user picked (row or sheet) as the selected size. */
    fun updateSelectedSize(product: Product) {
        selectedSize = product.sizeName
        selectedVariant = product
    }

    /** A product without size options shows no size row and keeps no selected size. */
    fun hideSizeOptions(product: Product?) {
        binding.priceBlock.sizeChartSection.root.visibility = View.GONE
        if (product != null) selectedSize = null
    }

    /** Shows or hides the view-similar entry next to the gallery. */
    fun setViewSimilarVisible(visible: Boolean) {
        txtViewSimilar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shop the look is offered when a full-image look exists for the product. */
    fun isCreateLookEnabled(): Boolean = fullImageMedia != null

    /** Set while the cart sheet is open; add-to-cart tracking waits until it closes. */
    var isCartSheetShown = false

    /** Add-to-cart tracking on the first page view waits for the PDP to finish loading. */
    var waitForPdpLoad = true

    /**
     * Starts at 1. onResume increments it only when it is already above 1.
     */
    val isFirstPageView: Boolean
        get() = pdpViewCount == 1

    /** Re-binds the info sections of the loaded product (empty list when it has none). */
    fun refreshSections() {
        val adapter = pdpSectionAdapter ?: return
        adapter.items = product2?.pdpSections ?: ArrayList()
        adapter.notifyDataSetChanged()
    }

    /** Cleared when the user dismisses the recently-viewed prompt. */
    var isRecentlyViewedEnabled: Boolean = true



    var pageName: String? = null

    var pendingJob: Job? = null

    var pdpDelegate: ExploreMediaViewModel? = null

    var configChangedWithoutNetwork: Boolean = false

    var currentSection: String? = null

    var delayDisposable: io.reactivex.disposables.Disposable? = null

    var wishlistQueuedSku: String? = null

    var selectedVariant: Product? = null

    var activeJob: Job? = null

    var adapterRefreshCount: Int = 0

    var atbContainer: ConstraintLayout? = null

    @JvmField
    var screenName: String = ""

    val sectionDataMap = HashMap<Any?, Any?>()

    var primaryTrackingFlag: Boolean = false

    var variantTrackingFlag: Boolean = false

    var lastLoggedImage: Int = 0

    /** Tracks whether at least one offers batch has been successfully bound (any type). */
    var hasOffersLoaded: Boolean = false

    val seenProductIds = HashSet<String>()

    var addToCartTracked: Boolean = false

    /**
     * Called when the sticky button settles; footerVisible feeds the toast offset in
     * onStateChanged. With the wishlist config the divider shows; otherwise the scrim shows and
     * the add-to-bag divider hides.
     */
    override fun onButtonSettled() {
        footerVisible = false
        val binding = this.binding
        val divider = viewAtbDivider1
        if (PdpWishlistConfig.isEnabled() && binding != null) {
            binding.divider.visibility = View.VISIBLE
        } else if (binding != null && divider != null) {
            binding.scrim.visibility = View.VISIBLE
            divider.visibility = View.GONE
        }
    }

    /**
     * Toasts appear only for the wishlist flow started by a click, which sets deeplinkUrl to pdp.
     * The offset is 16 dp above a lifted footer and 88 dp otherwise. Any other state is ignored.
     */
    override fun onStateChanged(state: State<*>?) {
        if (!PdpWishlistConfig.isEnabled() || deeplinkUrl == null) {
            return
        }
        val offsetY = if (footerVisible) AppUtils.dpToPx(16) else AppUtils.dpToPx(88)
        when (state) {
            is State.Result<*> -> {
                DialogToastUtils.showIconToast(
                    context,
                    getString(R.string.action_text_added_to_wishlist),
                    R.drawable.ic_check_green_12,
                    offsetY
                )
            }
            is State.Error<*> -> {
                // The error toast shows the short message that ApiError builds from the exception.
                val errorMessage = ApiError(state.exception).shortMessage
                DialogToastUtils.showIconToast(context, errorMessage, R.drawable.ic_cancel_red, offsetY)
            }
            else -> {}
        }
    }

    /**
     * The colour row gets a 10 dp bottom margin only when it is visible and followed by a
     * disclaimer or model details.
     */
    fun updateConfigColorMargin(product: Product) {
        if (layoutConfigColor.visibility == View.VISIBLE) {
            if (productViewModel!!.isDisclaimerAvailable(product) || product.modelDetails != null) {
                setViewMargins(layoutConfigColor, 0, 0, 0, AppUtils.dpToPx(10))
            }
        }
    }

    /**
     * Marks the review bridge as finished the first time the review page closes; later calls
     * change nothing.
     */
    override fun onReviewPageDismissed() {
        val bridge = pdpListener
        if (bridge != null && !bridge.finished) {
            bridge.finished = true
        }
    }

    /**
     * Updates every policy whose type is Delivery Policy, but notifies only the position of the
     * last one. With [Delivery, COD, Delivery], both delivery texts change and only item 2 is
     * refreshed.
     */
    fun updateDeliveryPolicyText(text: String) {
        val policyAdapter = ecommPolicyAdapter
        if (policyAdapter != null) {
            val policies: List<Product.EcommPolicy>? = policyAdapter.policies;
            if (policies != null) {
                var index = -1;
                var changedIndex = -1;
                for (policy in policies) {
                    index++;
                    if ("Delivery Policy" == policy.type) {
                        policy.text = text;
                        changedIndex = index;
                    }
                }
                if (changedIndex > -1) {
                    ecommPolicyAdapter?.notifyItemChanged(changedIndex)
                }
            }
        }
    }

    fun updateAddToBagButton() {
        // The wishlist layout uses its secondary button. Otherwise the wishlist icon gets a white
        // or bordered background and the primary button becomes Add to Bag.
        if (PdpWishlistConfig.isEnabled()) {
            binding!!.secondaryButton.applyAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_rounded_dark_navy_blue)
        } else {
            wishListIcon!!.background = ContextCompat.getDrawable(requireContext(), if (isStickyPriceExpEnabled()) R.color.white else R.drawable.drawable_offer_border)
            btnPrimaryAction.applyAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_rounded_black_grey_button)
        }
    }

    /**
     * Shows the size measurements of the chosen variant under the size row. Everything stays
     * hidden unless the page product has measurement units and the revamp config shows measurement
     * labels.
     */
    fun updateSizeChart(product: Product) {
        this.selectedVariant = product
        val currentProduct = this.product
        if (currentProduct != null && currentProduct.getMeasurementUnits() != null && currentProduct.getMeasurementUnits().size > 0 && currentProduct.getMeasurementUnits().get(0) != null) {
            val sizeChartConfig = getSizeChartRevampConfig()
            if (sizeChartConfig != null && sizeChartConfig.isEnabled() && sizeChartConfig.isShowSizeMeasurementLabel()) {
                // Keep the selected measurement unit while the product still offers it; otherwise fall back to the first one.
                val selectedUnit = measurementUnits
                if (selectedUnit != null) {
                    val isStillAvailable = currentProduct.getMeasurementUnits().any { it.id != null && it.id == selectedUnit.id }
                    if (!isStillAvailable) {
                        measurementUnits = currentProduct.getMeasurementUnits().get(0)
                    }
                } else {
                    measurementUnits = currentProduct.getMeasurementUnits().get(0)
                }
                // Adds one entry per measurement column of the page product, with its value taken
                // from the variant's size map. Columns [bust, waist] with {bust: 34} give (bust,
                // 34) and (waist, null).
                val sizeMeasurementList = ArrayList<SizeMeasurementData?>()
                val columns = currentProduct.getMeasurementColumns()
                val units = product.getSizeDataMap()
                for (column in columns) {
                    sizeMeasurementList.add(SizeMeasurementData(column, units.get(column.id)))
                }
                val freeColumns = getSizeChartRevampConfig()
                val maxColumns = freeColumns?.getAttributesCount() ?: -1
                val sizeChartDescription: SpannableStringBuilder? = SizeMeasurementFormatter.buildSizeMeasurementText(
                    context,
                    sizeMeasurementList,
                    maxColumns,
                    measurementUnits
                )
                // An empty description hides the measurement box. atbContainer comes from
                // onCreateContent, so this must run after it.
                if (TextUtils.isEmpty(sizeChartDescription)) {
                    atbContainer!!.visibility = View.GONE
                } else {
                    binding!!.priceBlock.sizeChartSection.sizeMeasurementsBox.valueText.text = sizeChartDescription
                    atbContainer!!.visibility = View.VISIBLE
                    binding!!.priceBlock.sizeChartSection.sizeMeasurementsBox.layoutMeasurementsRevamp.visibility = View.VISIBLE
                }
            } else {
                atbContainer!!.visibility = View.GONE
            }
        } else {
            atbContainer!!.visibility = View.GONE
        }
    }

    /** Binds coupons to the coupons partial ([DualListBinding]). Horizontal RecyclerView + OfferAdapter. */
    fun bindCouponsSection(section: DualListBinding, coupons: MutableList<PDPOffer>) {
        // The header shimmer is stopped whichever way this method ends.
        hideFollowLoader(section)
        // An empty batch shows the shared loader only until some batch has bound, and it hides
        // this group. The whole section is hidden once the view model has neither coupons nor
        // offers.
        if (coupons.isEmpty()) {
            if (!hasOffersLoaded) {
                binding!!.priceBlock.offersLoader.visibility = View.VISIBLE
            }
            section.firstGroup.visibility = View.GONE
            if (!productViewModel!!.hasCouponsOrOffers()) {
                section.root.visibility = View.GONE
            }
            return
        }
        hasOffersLoaded = true
        section.firstGroup.visibility = View.VISIBLE
        val adapter = section.mFirstAdapter
        // The adapter, the decoration and the layout manager are set up once; later batches only
        // replace the adapter's data.
        if (adapter == null) {
            val offerAdapter = OfferAdapter(
                coupons,
                ProductDescriptionActionHandler(
                    this,
                    4
                ), true
            )
            offerAdapter.lifecycleOwner = getViewLifecycleOwner()
            section.setFirstAdapter(offerAdapter)
            val recyclerView: RecyclerView = section.firstList
            recyclerView.addItemDecoration(HorizontalSpacingItemDecoration(context))
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // With the measurement cache off, item sizes are measured again on every layout
            // instead of being reused.
            layoutManager.isMeasurementCacheEnabled = false
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(LayoutRequestScrollListener(layoutManager))
        } else {
            adapter.offers = coupons
            adapter.notifyDataSetChanged()
            adapter.setCoupons(coupons)
        }
        binding!!.priceBlock.offersLoader.visibility = View.GONE
    }

    /**
     * Changes the existing MarginLayoutParams in place without calling setLayoutParams or
     * requestLayout, so the new margins show on the next layout pass. It throws ClassCastException
     * if the view's params carry no margins.
     */
    fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(left, top, right, bottom)
    }

    /**
     * Shows exactly one of the two offer partials. It returns true when the partial above the
     * details is used, which includes the case where the config is missing.
     */
    fun toggleOffersPlacement(): Boolean {
        val config = getPdpConfig()
        val isOffersBelowPD = config != null && config.showOffersBelowPriceDetails()
        if (isOffersBelowPD) {
            binding!!.priceBlock.offersBelowDetails.root.visibility = View.VISIBLE
            binding!!.priceBlock.offersAboveDetails.root.visibility = View.GONE
        } else {
            binding!!.priceBlock.offersAboveDetails.root.visibility = View.VISIBLE
            binding!!.priceBlock.offersBelowDetails.root.visibility = View.GONE
        }
        return !isOffersBelowPD
    }

    /**
     * Mirrors updateAddToBagButton for Notify Me, with the sticky footer as an extra case. The OOS
     * note is hidden and its text is reset.
     */
    fun updateNotifyMeButton() {
        if (PdpWishlistConfig.isEnabled()) {
            binding!!.secondaryButton.applyAction(ActionAwareButton.ButtonAction.NotifyMe, R.drawable.selector_rounded_dark_navy_blue)
        } else {
            wishListIcon!!.background = ContextCompat.getDrawable(requireContext(), if (isStickyPriceExpEnabled()) R.color.white else R.drawable.drawable_offer_border)
            if (isStickyPriceExpEnabled()) {
                pdpFooterView.updateButtonState(ActionAwareButton.ButtonAction.NotifyMe, true)
            } else {
                btnPrimaryAction.applyAction(ActionAwareButton.ButtonAction.NotifyMe, R.drawable.selector_rounded_black_grey_button)
            }
        }
        txtOOSNote.visibility = View.GONE
        txtOOSNote.setText(R.string.note_oos)
    }

    /**
     * The opposite of onButtonSettled: the footer is lifted and the divider or scrim is swapped
     * back.
     */
    override fun onButtonLifted() {
        footerVisible = true
        val binding = this.binding
        val divider = viewAtbDivider1
        if (PdpWishlistConfig.isEnabled() && binding != null) {
            binding.divider.visibility = View.GONE
        } else if (binding != null && divider != null) {
            binding.scrim.visibility = View.GONE
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Sections are always bound again. The related lists refresh only when the adapter has items
     * and adapterRefreshCount is positive.
     */
    override fun onRefresh2() {
        refreshSections()
        var adapter: ProductWidgetAdapter? = relatedProductsAdapterOrNull
        if (adapter != null && adapter.getItemCount() > 0 && adapterRefreshCount > 0) {
            adapter.refreshHorizontalLists()
        }
    }

    /** Binds offers to the offers partial (DualListBinding). Horizontal RecyclerView + OfferAdapter. */
    fun bindOffersSection(section: DualListBinding, offers: MutableList<PDPOffer>) {
        hideCtlLoader(section)
        if (offers.isEmpty()) {
            if (!hasOffersLoaded) {
                binding!!.priceBlock.offersLoader.visibility = View.VISIBLE
            }
            section.secondGroup.visibility = View.GONE
            if (!productViewModel!!.hasCouponsOrOffers()) {
                section.root.visibility = View.GONE
            }
            return
        }
        hasOffersLoaded = true
        section.secondGroup.visibility = View.VISIBLE
        val adapter = section.mSecondAdapter
        if (adapter == null) {
            val offerAdapter = OfferAdapter(
                offers,
                ProductDescriptionActionHandler(
                    this,
                    5
                ), false
            )
            offerAdapter.lifecycleOwner = getViewLifecycleOwner()
            section.setSecondAdapter(offerAdapter)
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutManager.isMeasurementCacheEnabled = false
            val recyclerView: RecyclerView = section.secondList
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(LayoutRequestScrollListener2(layoutManager))
            recyclerView.addItemDecoration(HorizontalSpacingItemDecoration(context))
        } else {
            adapter.offers = offers
            adapter.notifyDataSetChanged()
            adapter.setCoupons(offers)
        }
        binding!!.priceBlock.offersLoader.visibility = View.GONE
    }

    /**
     * Sends the Retina add-to-cart event, then the Mixpanel one, and finally sets
     * addToCartTracked.
     */
    override fun trackAddToCartEvent(cartData: CartResponse2?, pid: String?, product: Product?) {
        EventTracker.trackAddToCartRetina(
            context,
            product,
            getAnalyticsPage(),
            getPreviousPageMeta() as PageTrackingData.PageState?,
            getPageInfo(),
            getCategoryId(),
            pageName
        )
        val data = pageData
        // With page data, a copy is built for the added product and the values that may have
        // changed are refreshed; the variant flag is sent only for products without sizes. Without
        // page data, a minimal object is used and the flag is sent unchanged.
        if (data != null) {
            val trackingData: DynamicOfferTrackingData? = viewModel?.trackingData
            val addToCartData = ProductDescriptionPageData(
                product!!,
                data.videoAvailable,
                data.hasOffer,
                data.hasCoupon,
                data.disclaimerShown,
                data.snapPeekShown,
                data.position,
                data.offerCount,
                data.couponCount,
                data.offerExpiryCount,
                data.couponExpiryCount,
                data.colorNames,
                data.colorCount,
                data.gamification,
                trackingData
            )
            // Refresh the values that may have changed since the page data was built.
            addToCartData.pincode = deliveryPinCode
            addToCartData.saleTimerShown = fomoTimer.isShown() || fomoTimerV2.isShown()
            addToCartData.salePriceLive = productViewModel!!.isSalePriceLiveShown(product)
            addToCartData.alterationAvailable = alterationWidgetShown && !this.product!!.isOOS()
            val model = productViewModel
            addToCartData.inventoryNudge = model?.getInventoryMsgForTracking(this.product)
            addToCartData.bestPriceEligible = model != null && model.isBestOfferReceived()
            addToCartData.offerStripShown = binding!!.offerStrip.visibility == View.VISIBLE ||
                binding!!.priceBlock.offerStrip.visibility == View.VISIBLE
            addToCartData.priceRevealShown = priceRevealPatch.visibility == View.VISIBLE
            if (model != null) {
                if (model.pdpCoupons != null) {
                    addToCartData.coupons = model.pdpCoupons.value
                }
                if (model.pdpOffers != null) {
                    addToCartData.offers = model.pdpOffers.value
                }
            }
            MixpanelEvents.trackAddToCart(
                addToCartData,
                getAnalyticsPage(),
                getPreviousPageMeta() as PageTrackingData.PageState?,
                seenProductIds,
                false,
                primaryTrackingFlag,
                variantTrackingFlag && !this.product!!.isConfigurable()
            )
        } else {
            MixpanelEvents.trackAddToCart(
                ProductDescriptionPageData(
                    product!!,
                    dynamicOfferTrackingData = viewModel?.trackingData
                ),
                getAnalyticsPage(),
                getPreviousPageMeta() as PageTrackingData.PageState?,
                seenProductIds, false, primaryTrackingFlag, variantTrackingFlag
            )
        }
        addToCartTracked = true
    }

    /**
     * Creates the fragment-scoped pincode view model and attaches its observers. The v2 pincode UI
     * is the default when the config is missing, and only in that case is the loading state
     * observed.
     */
    fun initPinCodeViewModel() {
        pinCodeViewModel =
            ViewModelProviders.of(this).get(PinCodeViewModel::class.java)
        val pdpConfigg: PdpConfig? = getPdpConfig()
        val newPinCodeUiV2: Boolean = pdpConfigg == null || pdpConfigg.showNewPincodeUiV2()
        pinCodeViewModel!!.getPinCodeResponse()
            .observe(getViewLifecycleOwner(), PinCodeObserver(this, newPinCodeUiV2))
        pinCodeViewModel!!.getNonServiceablePinCodeState().observe(
            getViewLifecycleOwner(),
            ProductDescriptionObserver(
                this,
                5
            )
        )
        if (newPinCodeUiV2) {
            pinCodeViewModel!!.getLoadingState()
                .observe(
                    getViewLifecycleOwner(),
                    ProductDescriptionObserver(
                        this,
                        6
                    )
                )
        }
        pinCodeViewModel!!.getDeliveryDetails()
            .observe(getViewLifecycleOwner(), ProductDescriptionObserver(this, 7))
        pinCodeViewModel!!.getPincodeTrackEvent()
            .observe(getViewLifecycleOwner(), ProductDescriptionObserver(this, 8))
    }

    /**
     * Sends the unfollow click and the brand unfollow event for the page product.
     */
    override fun trackBrandFollow(brandName: String?, sourcePage: String?,
        source: String?) {
        val screenName2: String? = screenName
        val data: ProductDescriptionPageData = getPageData()
        val pageType: EventTracker.PageType = getAnalyticsPage()
        val pageProduct = data.product
        if (pageProduct != null) {
            MixpanelEvents.trackProductInteractionSimple(
                "unfollow_brand_click",
                data,
                pageType,
                shouldCheckUnFollowBrand = true
            )
            EventTracker.trackBrandUnfollow(
                screenName2,
                pageProduct.getBrandId(),
                sourcePage,
                pageProduct.getId()
            )
        }
    }

    var selectedIndex = 0


    var mixpanelHelper: MixpanelEventHelper? = null


    var gradientDrawable: GradientDrawable? = null

    var lastTimestamp = 0L

    var isLoaded = false

    var sourceName: String? = null

    val eventSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    val dataMap = HashMap<Any, Any>()

    var isScrollHandled = false

    val trackedIds = HashSet<Any>()

    var isHandled = false

    /**
     * Page impressions come from impressionSource, which is set in onCreateContent; each one is
     * expanded through PdpStepMapper kind 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getImpressionPublisher(): Flowable<ImpressionRecord> =
        impressionSource!!.impressionPublisher.flatMap(
            PdpStepMapper(this, 12)
        ) as Flowable<ImpressionRecord>

    @Suppress("UNCHECKED_CAST")
    override fun getScrollPublisher(): Flowable<Any> =
        scrollHelper.scrollFlowable as Flowable<Any>

    /**
     * Builds the list of content types to fetch for the loaded product, then starts the fetch and
     * observes each result. When there is nothing to fetch, or the data or the view model is
     * missing, it goes straight to trackPdpView.
     */
    fun loadProductSpecificData(data: ProductWithRelatedResponse?) {
        val alterationOnPdpEnabled = isAlterationAvailable()
        val includeTypes: MutableList<String> = ArrayList()
        if (data != null && data.product.hasHeroImage()) {
            includeTypes.add("aplus_description")
        }

        //Ecomm Details
        val pdpConfig = RemoteConfigs.getPdpConfig()
        // New ecom policies need an in-stock product, the flag turned on and a non-empty policy
        // list. Otherwise, in-stock products fall back to the three default types.
        var policyEnabled = data != null && !data.product.isOOS() && pdpConfig.isNewEcomPolicy()
        var eComPolicyData: List<Product.EcommPolicy> = emptyList()
        if (policyEnabled) {
            eComPolicyData = data!!.product.ecomPolicyData
            if (eComPolicyData.isEmpty()) {
                policyEnabled = false
            }
        }

        if (policyEnabled) {
            val policyNames = StringBuilder()
            // Alteration is skipped and the remaining names are joined with commas, so [delivery,
            // alteration, cod] gives delivery,cod, which is added as a single entry.
            for (i in eComPolicyData.indices) { // Don't show the alteration policy in ecom details

                if ("alteration".equals(
                        eComPolicyData[i].getPolicyName(),
                        ignoreCase = true
                    )
                ) {
                    continue
                }

                if (policyNames.length > 0) {
                    policyNames.append(',')
                }
                policyNames.append(eComPolicyData[i].getPolicyName())
            }
            if (!TextUtils.isEmpty(policyNames)) {
                includeTypes.add(policyNames.toString())
            }
        } else {
            if (data != null && !data.product.isOOS()) {
                includeTypes.add("delivery_details,cash_on_delivery,return_and_exchanges")
            }
        }

        // Rating
        if (pdpConfig.showReviewSection()) {
            pdpConfig.hideRating()
            // With the review section on, the review data and the design code are requested.
            includeTypes.add("review_rating_json,design_code")
        }

        //Alteration
        if (data != null && alterationOnPdpEnabled && !data.product.isOOS()) {
            includeTypes.add("alteration")
        }
        val viewModel = productViewModel
        if (includeTypes.size == 0 || viewModel == null || data == null) {
            trackPdpView(isFirstLoad)
            return
        }
        val brandBook = data.product.getBrandBook()

        var widgetId: String? = null
        // The first clickable item of the first horizontal brand book widget supplies widgetId. If
        // no such item exists, nothing is added.
        if (RemoteConfigs.getBrandBookConfig()?.pdpEnabled == true && brandBook != null) {
            val getFirstHorizontal = brandBook
                .find { it.widgetType.equals("horizontal_widget", ignoreCase = true) }
            widgetId = getFirstHorizontal?.items
                ?.find { it.isClickable == true }
                ?.identifier
        }
        // Add the widget_id to the data fetch call
        widgetId?.let { includeTypes.add(it) }
        // The entries are joined again, so [aplus_description, review_rating_json,design_code] is
        // sent as aplus_description,review_rating_json,design_code. The list itself and widgetId
        // are passed along too.
        viewModel.getProductSpecificData(
            data.product.id,
            includeTypes.joinToString(","),
            includeTypes,
            widgetId
        )
        // Each result LiveData is observed with the view lifecycle, so delivery stops when the
        // view is destroyed.
        viewModel.getAPlusContent()
            .observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 5))
        viewModel.getTopReviews()
            .observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 6))
        viewModel.getEcommDetails()
            .observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 7))
        viewModel.getPageLoad().observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 8))
        viewModel.selectedSizeEvent()
            .observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 9))
        viewModel.getBestPriceLoadingState()
            .observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 10))
        // Read once here, so later changes in the view model do not reach this field.
        bestPriceTooltipConfig = viewModel.bestCoachData
    }

    /**
     * Reports the click with its widget's 1-based position and the list title, then passes the
     * click on. The widget is the first pending list whose type matches the section and holds the
     * item at this position. With no match, the position is 0 and the title is empty.
     */
    override fun onProductClicked(position: Int, item: Product, section: String?) {
        val rank = position + 1
        var widgetPosition = 0
        var pageName: String? = ""
        for (i in pendingViews.indices) {
            val namedProductList = pendingViews[i]
            if (section == namedProductList.widgetType && namedProductList.getProducts().indexOf(item) == position) {
                widgetPosition = i + 1
                pageName = namedProductList.title
                break
            }
        }
        val impressionEvent = ImpressionEvent(
            "pdp:widget:clicks",
            product!!.parentId, pageName, item.id, widgetPosition, rank, null
        )
        val impressionEvents: MutableSet<ImpressionEvent> = LinkedHashSet()
        impressionEvents.add(impressionEvent)
        ImpressionReporter.getInstance().accept2(impressionEvents)
        var clickSection = section
        // A fromViewSimilar: prefix sets the widget navigation from the text after it, so
        // fromViewSimilar:cart gives cart, and the base class then receives a null section.
        if (clickSection != null && clickSection.contains("fromViewSimilar:")) {
            val similarSource = clickSection.replace("fromViewSimilar:", "")
            if (!TextUtils.isEmpty(similarSource)) {
                val meta = currentPageMeta
                MixpanelEvents.setWidgetNavigation(getAnalyticsPage(), meta, similarSource)
            }
            clickSection = null
        }
        super.onProductClicked(position, item, clickSection)
    }

    /**
     * Selects the size that matches the product, only when it is not already selected, and
     * notifies the whole list. Then it shows Notify Me when that product is out of stock.
     */
    override fun onNotificationPermissionDenied(product: Product?) {
        if (product != null) {
            for (i in 0 until sizeAdapter!!.items.size) {
                if ((sizeAdapter!!.items[i] as Product).id == product.id) {
                    val position = sizeAdapter!!.position
                    if (position != i) {
                        sizeAdapter!!.previousPosition = position
                        sizeAdapter!!.position = i
                        sizeAdapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
        if (product != null && product.isOOS) {
            updateNotifyMeButton()
        }
    }

    /**
     * Uses the same priority as getPrimaryActionType: the sticky footer first, then the wishlist
     * layout, then the plain button. Each one is switched to View Bag.
     */
    fun setupFooterButton() {
        if (isStickyPriceExpEnabled()) {
            pdpFooterView.updateButtonState(ButtonAction.ViewBag, false)
        } else if (PdpWishlistConfig.isEnabled()) {
            binding.secondaryButton.applyAction(
                ButtonAction.ViewBag,
                R.drawable.selector_rounded_pink
            )
        } else {
            wishListIcon!!.background = ContextCompat.getDrawable(context!!, R.drawable.drawable_offer_border)
            btnPrimaryAction.applyAction(ButtonAction.ViewBag, R.drawable.selector_rounded_pink)
        }
    }

    /**
     * Fresh params replace the wishlist frame's old ones. When the view-similar row exists, the
     * frame sits above it with no bottom margin; otherwise it aligns to the media bottom with
     * margin_16 below. Both cases keep end alignment, with margin_10 at the start and margin_16 at
     * the end.
     */
    fun adjustWishlistLayout(isViewSimilarAvailable: Boolean) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        if (isViewSimilarAvailable) {
            params.removeRule(RelativeLayout.ALIGN_BOTTOM)
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ABOVE, R.id.layout_view_similar)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_0)
        } else {
            params.removeRule(RelativeLayout.ABOVE)
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_media)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
        }
        params.setMarginStart(resources.getDimensionPixelSize(R.dimen.margin_10))
        params.setMarginEnd(resources.getDimensionPixelSize(R.dimen.margin_16))
        flWishlist.setLayoutParams(params)
    }

    /**
     * The URL-based size chart needs the revamp config enabled and its URL flag turned on.
     */
    fun isSizeChartAvailable(): Boolean {
        val sizeChartRevampConfig = getSizeChartRevampConfig()
        return sizeChartRevampConfig != null && sizeChartRevampConfig.isEnabled &&
                sizeChartRevampConfig.isSizeChartUrlEnabled
    }

    /**
     * Returns false when either the PDP config or its alteration flag is missing.
     */
    fun isAlterationAvailable(): Boolean {
        val pdpConfig = getPdpConfig() ?: return false
        val viewingEnabled = pdpConfig.alterationConfig?.isAlterationEnabled
        return if (viewingEnabled != null && viewingEnabled) true else false
    }

    // Swaps the follow button for the loader animation while a follow request runs
    fun setFollowLoading(isLoading: Boolean) {
        if (isLoading) {
            btnFollow!!.visibility = View.INVISIBLE
            btnFollow!!.isClickable = false
            followLoader.visibility = View.VISIBLE
            followLoader.playAnimation()
        } else {
            followLoader.visibility = View.GONE
            btnFollow!!.visibility = View.VISIBLE
            btnFollow!!.isClickable = true
        }
    }

    fun isProductActionEnabled(): Boolean {
        return RemoteConfigs.getProductActionConfig().isEnabled() == true
    }

    /**
     * Inflates the page layout straight into the base view's content container and keeps the
     * binding.
     */
    override fun inflateInto(inflater: LayoutInflater, parent: BaseView, position: Int) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pdp, parent.contentView, true)
        binding.root
    }

    /**
     * The widget position counts the non-empty lists before the one titled pageName, and the rank
     * is the category's index within that list; both are reported 1-based. For lists [A, empty, B]
     * and pageName B, the position is 2. A category that is missing from B gives index -1, so the
     * rank is 0.
     */
    fun buildWidgetImpression(category: WidgetCategory, pageName: String?): ImpressionEvent {
        var widgetPosition = 0
        var rank = 0
        for (pvItem in pendingViews) {
            if (pageName == pvItem.title) {
                rank = pvItem.getCategories().indexOf(category)
                break
            }
            if (pvItem.products.isNotEmpty() || pvItem.getCategories().isNotEmpty()) ++widgetPosition
        }
        return ImpressionEvent(
            "pdp:widget:impressions",
            product!!.id,
            pageName,
            "${category.id}|${category.filterData}",
            widgetPosition + 1,
            rank + 1,
            1
        )
    }

    var newEcomViewModel: ProductViewModel2? = null

    lateinit var offerAdapter: OffersAdapter

    var isMediaShown: Boolean = false

    var pdpViewCount: Int = 1

    var hasScrolled: Boolean = false

    var namedProductList: NamedProductList? = null

    lateinit var authViewModel: CouponDataSource

    var titleTextView: MaterialTextView? = null

    var recyclerViewMain: RecyclerView? = null

    var policyContainer: LinearLayout? = null

    var measurementsRecycler: RecyclerView? = null

    var permissionHelper: PermissionRequester? = null

    var pdpViewModelHolder: PdpViewModel? = null

    var topInsetHeight: Int = 0

    var isTopOfferWidgetShown: Boolean = false

    var isWishlistTextHidden: Boolean = false

    /**
     * Sets up the page before any product loads: view models and their LiveData observers,
     * adapters, the footer layout, the sticky-button controller and scroll streams, gamification
     * and dynamic offers, the pending action, fragment result keys, the banner, timers and the
     * notification permission. onViewCreated later starts the load.
     */
    final override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?) {
        rateAndReviewConfig = RemoteConfigs.getRateAndReviewRevampConfig()
        // authViewModel is set first, because shouldShowCouponGamification and trackPdpView read
        // it.
        authViewModel = AuthViewModelProvider().getCouponViewModel(requireActivity())
        // Activity-scoped, so the view model is shared with other fragments of the same activity.
        this.productViewModel =
            ViewModelProviders.of(activity!!).get(ProductViewModel::class.java)

        if (activity != null) {
            brandBookHelper = ViewModelProvider(
                this,
                BrandBookViewModelFactory(
                    activity!!.application,
                    BrandBookEducationDataStore(activity!!)
                )
            ).get(BrandBookViewModel::class.java)
        }

        // Every observer uses the view lifecycle, so each one stops at onDestroyView and is
        // attached again when the view is recreated.
        productViewModel!!.productDetailsResponse.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 14))
        productViewModel!!.loadingState.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 25))
        productViewModel!!.relatedProducts.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 26))
        productViewModel!!.relatedProductsLoadingState.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 27))
        productViewModel!!.emiOptionsLoadingState.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 28))
        productViewModel!!.emiResponse.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 29))
        productViewModel!!.enableShareClick.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 0))
        productViewModel!!.updateSimilarTextVisibility.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 1))
        productViewModel!!.offersList.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 2))
        productViewModel!!.pdpOffers.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 3))
        productViewModel!!.pdpCoupons.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 15))
        productViewModel!!.bestOfferLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 16))
        productViewModel!!.displayUnit.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 17))
        pdpDelegate = ViewModelProvider(requireActivity()).get(ExploreMediaViewModel::class.java)
        pdpDelegate!!.mediaLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 18))
        pdpDelegate!!.selectionLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 19))

        // The pincode view model exists only with the new pincode UI. pinCodeViewModelLazy creates
        // it on demand in other cases.
        if (getPdpConfig()?.showNewPincodeUi == true) {
            initPinCodeViewModel()
        }

        getWishlistViewModel().getUpdateEvents().observe(viewLifecycleOwner, ProductDescriptionObserver(this, 20))

        getCtlViewModel()!!.showCtlCoachMark.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 21))

        // Created once per fragment instance and reused when the view is recreated.
        if (pdpViewModelHolder == null) {
            pdpViewModelHolder = ViewModelProvider(requireActivity()).get(PdpViewModel::class.java)
        }
        pdpViewModelHolder!!.liveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 22))

        if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) {
            val ecomViewModel = ViewModelProvider(requireActivity()).get(ProductViewModel2::class.java)
            newEcomViewModel = ecomViewModel
            ecomViewModel.mergedLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 23))
        }
        authViewModel.getLoginLiveData().observe(viewLifecycleOwner, ProductDescriptionObserver(this, 24))
        productViewModel!!.addToBagState.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 11))
        productViewModel!!.notifyMeState.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 12))
        // Any app event refreshes the bag state of the related lists.
        AppEvents.observe(viewLifecycleOwner) { refreshCartState() }

        pdpListener = PdpReviewBridge(activity!!.application, this)
        exploreMediaProvider = ExploreMediaProvider(viewLifecycleOwner)
        impressionSource = ProductImpressionPublisher()
        // These fields all come from the size chart section inside priceBlock. They stay null if
        // onCreateContent has not run.
        val sizeBinding = binding!!.priceBlock.sizeChartSection
        policyContainer = sizeBinding.rootLayout
        recyclerViewMain = sizeBinding.rSizeList
        titleTextView = sizeBinding.txtReferSizeGuide
        measurementsRecycler = sizeBinding.rMeasurements
        atbContainer = sizeBinding.sizeMeasurementsBox.layoutMeasurementsRevamp
        // A snapshot of the scroll view's hit rect at this moment. Before the first layout it is
        // empty.
        this.scrollView.getHitRect(visibleRect)
        FlexboxLayoutManager(context, 1).flexDirection = 0
        colorOptionAdapter = ColorOptionAdapter(context)
        rColorList.addItemDecoration(LeftSpacingDecoration(AppUtils.dpToPx(6)))
        rColorList.layoutManager = LinearLayoutManager(context, 0, false)
        rColorList.adapter = colorOptionAdapter
        colorOptionAdapter!!.listener = ColorSelectListener(this)
        val model: ProductViewModel? = productViewModel
        // The stock flag comes from the PDP config through the view model; a missing view model
        // gives false.
        sizeAdapter = SizeOptionAdapter(
            context!!,
            model != null && model.isStockLogicChangeEnabled(getPdpConfig())
        )
        recyclerViewMain!!.addItemDecoration(SpacingItemDecoration(requireContext()))

        recyclerViewMain!!.layoutManager = LinearLayoutManager(context, 0, false)
        val sizeChartConfig = getSizeChartRevampConfig()
        // The extra padding is applied only when the size chart revamp is off.
        if (!(sizeChartConfig != null && sizeChartConfig.isEnabled)) {
            recyclerViewMain!!.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(12), AppUtils.dpToPx(8), 0)
        }
        val labelConfig = getSizeChartRevampConfig()
        // With measurement labels on, the box loses its background and gets an 8 dp top margin.
        if (labelConfig != null && labelConfig.isEnabled && labelConfig.isShowSizeMeasurementLabel) {
            atbContainer!!.background = null
            setViewMargins(atbContainer!!, 0, AppUtils.dpToPx(8), 0, 0)
        }
        recyclerViewMain!!.adapter = sizeAdapter
        // Falls back to the text Size Guide when no PDP config exists.
        titleTextView!!.text = if (getPdpConfig() == null) "Size Guide" else getPdpConfig()!!.sizeGuideText
        // The composite is created here, so any code that adds to disposables must run after this
        // line.
        disposables = io.reactivex.disposables.CompositeDisposable()
        measurementsRecycler!!.layoutManager = LinearLayoutManager(context, 0, false)
        // Exactly one of three layouts is shown: footer, wishlist+ATC row, or plain ATC row. The
        // footer takes priority over the wishlist config. Both ATC buttons share click id 6.
        if (isPdpFooterEnabled()) {
            pdpFooterView.visibility = View.VISIBLE
            imgWishListRevamp.visibility = View.VISIBLE
            binding!!.group.visibility = View.GONE
            binding!!.contentContainer.visibility = View.GONE
            pdpFooterView.setPDPFooterCtaListener(ProductActionCallbacks(this))
        } else if (PdpWishlistConfig.isEnabled()) {
            pdpFooterView.visibility = View.GONE
            imgWishListRevamp.visibility = View.GONE
            binding!!.group.visibility = View.VISIBLE
            binding!!.contentContainer.visibility = View.GONE
            binding!!.secondaryButton.setOnClickListener(PdpClickListener(this, 6))
        } else {
            pdpFooterView.visibility = View.GONE
            imgWishListRevamp.visibility = View.GONE
            binding!!.group.visibility = View.GONE
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.primaryButton.setOnClickListener(PdpClickListener(this, 6))
        }

        // The controller places the sticky action button against view_anchor. It needs the scroll
        // view's parent to be a ViewGroup and throws otherwise.
        val stickyController = StickyButtonController(activity, this)
        scrollHelper = stickyController
        val scrollRoot: View = this.scrollView
        if (scrollRoot.parent !is ViewGroup) {
            throw RuntimeException("Parent of NestedScrollView must be a ViewGroup instead of only a ViewParent!")
        }
        stickyController.parentGroup = scrollRoot.parent as ViewGroup
        stickyController.anchorView = scrollRoot.findViewById(R.id.view_anchor)
        stickyController.buttonView = stickyController.parentGroup.findViewById(R.id.layout_action_button)
        // Any global layout change or anchor layout change recomputes the button position.
        // Scrolling does the same through the listener set on the next lines.
        scrollRoot.viewTreeObserver.addOnGlobalLayoutListener { stickyController.updateButtonPosition(this.scrollView) }
        stickyController.anchorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> stickyController.updateButtonPosition(this.scrollView) }
        this.scrollView.setOnScrollChangeListener(scrollHelper)
        this.scrollView.setOnTouchListener(scrollHelper)
        tvTitleEmi.setOnClickListener(PdpClickListener(this, 3))
        binding!!.priceBlock.priceInfoView.setOnClickListener(FragmentClickListener(this))
        binding!!.priceBlock.discountAnimationView.setILottieAnimationCallback(DiscountAnimationListener(this))
        // The wishlist frame appears only with the footer. Its text stays hidden when
        // isWishlistTextHidden is set.
        if (isPdpFooterEnabled()) {
            flWishlist.visibility = View.VISIBLE
            if (!isWishlistTextHidden) {
                tvWishlist.visibility = View.VISIBLE
            }
        } else {
            flWishlist.visibility = View.GONE
        }

        // Scroll event streams are filtered and handled on the main thread
        val scrollStateDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 5)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 9))
        // The top inset used by the header code: the action bar height plus the status bar height.
        val statusBarHeight = AppUtils.getStatusBarHeight(requireActivity())
        topInsetHeight = AppUtils.getActionBarHeight(requireActivity()) + statusBarHeight
        // The two header streams run only for the old header.
        if (!isNewHeaderEnabled2()) {
            val headerScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 9)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 10))
            val headerTitleDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 10)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 11))
            viewDisposables.add(headerScrollDisposable)
            viewDisposables.add(headerTitleDisposable)
        }
        // Only the first scroll event that settles for a second is handled
        val firstScrollDisposable = scrollHelper.scrollFlowable.debounce(1L, TimeUnit.SECONDS).distinctUntilChanged()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 11)).distinctUntilChanged()
            .filter(ProductDescriptionCallbacks(this, 12))
            .take(1L).subscribe(ProductDescriptionCallbacks(this, 13))
        val widgetScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 0)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 0))
        val mediaScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 1)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 1))
        val offerScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 2)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 2))
        val reviewScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 3)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 3))
        // The footer streams map each scroll event to a Boolean and act only on true. The second
        // stream waits 300 ms on the computation scheduler and moves back to the main thread
        // before mapping.
        if (isPdpFooterEnabled()) {
            val footerScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(PdpStepMapper(this, 4))
                .filter { it as Boolean }
                .subscribe(ProductDescriptionCallbacks(this, 4))
            val mappedEvents = scrollHelper.scrollFlowable.distinctUntilChanged().filter(ProductDescriptionCallbacks(this, 5))
            val unit: TimeUnit? = TimeUnit.MILLISECONDS
            val scheduler: io.reactivex.Scheduler? = io.reactivex.schedulers.Schedulers.computation()
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            val footerDebounceDisposable = mappedEvents.delay(300L, unit, scheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(PdpStepMapper(this, 6))
                .filter { it as Boolean }
                .subscribe(ProductDescriptionCallbacks(this, 6))
            viewDisposables.add(footerScrollDisposable)
            viewDisposables.add(footerDebounceDisposable)
        }
        // The new ecom policy adds its own scroll stream, which also acts only on true.
        if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) {
            val composite = viewDisposables
            composite.add(
                scrollHelper.scrollFlowable.distinctUntilChanged()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(PdpStepMapper(this, 7)).distinctUntilChanged()
                    .filter { it as Boolean }
                    .subscribe(ProductDescriptionCallbacks(this, 7))
            )
        }
        // The current soft input mode is captured and passed to the footer's soft-input listener.
        val softInputMode = activity!!.window.attributes.softInputMode
        if (isPdpFooterEnabled()) {
            pdpFooterView.setSoftInputModeManager(SoftInputModeListener(this, softInputMode))
            setViewMargins(viewAtbDivider1, AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16), 0)
        }
        if (RemoteConfigs.getBrandBookConfig()?.pdpEnabled == true) {
            val pdpScrollDisposable = scrollHelper.scrollFlowable.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(PdpStepMapper(this, 8)).distinctUntilChanged().subscribe(ProductDescriptionCallbacks(this, 8))
            viewDisposables.add(pdpScrollDisposable)
        }
        // These two go into disposables; every other stream goes into viewDisposables, and the
        // two containers are kept apart.
        disposables!!.add(scrollStateDisposable)
        disposables!!.add(widgetScrollDisposable)
        viewDisposables.add(firstScrollDisposable)
        viewDisposables.add(mediaScrollDisposable)
        viewDisposables.add(offerScrollDisposable)
        viewDisposables.add(reviewScrollDisposable)

        // The offers list starts empty, with a spacing decoration of 8.
        val adapter = OffersAdapter(context!!, ArrayList())
        offerAdapter = adapter
        rOfferList.adapter = adapter
        rOfferList.addItemDecoration(SpacingItemDecoration(context, 8))

        var data: BannerData? = null
        // The coupon widget is shown and wired only when shouldShowCouponGamification() allows it;
        // otherwise the view is left untouched.
        if (shouldShowCouponGamification()) {
            val view = getGamificationContainer()
            view.visibility = View.VISIBLE
            val gamificationConfig = authViewModel.getGamificationConfig()
            // The location key is 1:welcomeRewards for position 1 and 0:welcomeRewards otherwise.
            val location = if (gamificationConfig?.pdpMapping?.position == 1) {
                LoginLocation("productDetailPage", "1:welcomeRewards", null)
            } else {
                LoginLocation("productDetailPage", "0:welcomeRewards", null)
            }
            CouponWidgetHelper.setupCouponWidget(
                view, requireContext(), location.getLocationKey(),
                HomeFunction0(1, this, view),
                CartLambdaFunction(2, this, location)
            )
        }

        // Eligible tracking data sets the status to eligible. A live, unexpired pdp offer shows
        // the top widget with 16 and 12 dp margins; an expired one is marked expired and not
        // visible. With no offer LiveData, an eligible offer is marked not visible.
        val offerViewModel = viewModel
        if (offerViewModel != null) {
            val trackingData: DynamicOfferTrackingData? = offerViewModel.trackingData
            if (trackingData?.isDynamicOfferEligible == true) {
                offerViewModel.setStatus("eligible")
            }
            val offerLiveData: LiveData<*>? = offerViewModel.getOfferStatusLiveData("pdp")
            if (offerLiveData != null) {
                val value = offerLiveData.value as com.fsn.nds.app.modules.dynamicoffers.model.Offer?
                if (value != null && !value.isExpired) {
                    this.isTopOfferWidgetShown = true
                    offerViewModel.setOfferVisible(true)
                    offerViewModel.setStatus("eligible")
                    containerTopWidget.visibility = View.VISIBLE
                    showOfferWidget(value)
                    setViewMargins(
                        containerTopWidget, AppUtils.dpToPx(16), AppUtils.dpToPx(12), AppUtils.dpToPx(16),
                        AppUtils.dpToPx(12)
                    )
                } else if (value != null && value.isExpired) {
                    offerViewModel.setOfferVisible(false)
                    offerViewModel.setStatus("expired")
                }
            } else if (trackingData?.isDynamicOfferEligible == true) {
                offerViewModel.setOfferVisible(false)
            }
        }
        // The views are ready from this point on, so the deferred action runs now.
        onViewsReady()

        // Results for these four keys reach onFragmentResult while the view lifecycle is at least
        // STARTED.
        parentFragmentManager.setFragmentResultListener("addToBag", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("notifyMe", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("AlterationBottomSheet.open_whatsapp", viewLifecycleOwner, this)
        parentFragmentManager.setFragmentResultListener("open_offers_plp", viewLifecycleOwner, this)

        btnFollow!!.setOnClickListener(PdpClickListener(this, 2))

        getFollowViewModel().getFollowStatus().observe(viewLifecycleOwner, ProductDescriptionObserver(this, 3))

        val imgPostOfferBanner = this.imgPostOfferBanner
        val bannerConfig = BannerCommunicationConfig.get()
        if (bannerConfig != null) {
            data = bannerConfig.pdpPostOfferBanner
        }
        // The post-offer banner shows only when enabled. An aspect ratio of 4.0 sets a height
        // ratio of 0.25, and a ratio of 0 or less leaves the view's own ratio in place.
        if (data != null && data.isEnabled) {
            llOfferImgContainer.visibility = View.VISIBLE
            if (isNewHeaderEnabled2()) {
                setViewMargins(this.scrollView, 0, 0, 0, 0)
            }
            imgPostOfferBanner.visibility = View.VISIBLE
            val placeHolderRes = PlaceholderImagePicker().placeholderAt(0)
            if (data.aspectRatio > 0.0) {
                imgPostOfferBanner.setHeightRatio(1.0 / data.aspectRatio)
            }
            val imageLoader = ImageLoaderHolder.getImageLoader()
            val imageUrl = data.imageUrl
            // The loader from ImageLoaderHolder must be a GlideImageLoader, or this cast throws
            // ClassCastException.
            val glideLoader = imageLoader as GlideImageLoader
            imgPostOfferBanner.context
            glideLoader.loadWithPlaceholder(imgPostOfferBanner, imageUrl, placeHolderRes, placeHolderRes)
            imgPostOfferBanner.setOnClickListener(ClickActionListener(8, this, data))
        } else {
            llOfferImgContainer.visibility = View.GONE
            imgPostOfferBanner.visibility = View.GONE
        }
        val viewModel: ProductViewModel? = productViewModel
        // The sticky-price experiment uses the V2 timer. Each timer's text registers with this
        // fragment's lifecycle and gets its own completion handler.
        if (viewModel != null && viewModel.isStickyPriceExpEnabled()) {
            fomoHelper = FomoTimerController(this.fomoTimerV2)
            val fomoTimerV2 = this.fomoTimerV2
            fomoTimerV2.findViewById<TimerTextView>(R.id.txt_timer).registerLifecycle(this)
            this.fomoTimerV2.onCompletionListener = ProductDescriptionActionHandler(this, 2)
        } else {
            fomoHelper = FomoTimerController(this.fomoTimer)
            val fomoTimer = this.fomoTimer
            fomoTimer.findViewById<TimerTextView>(R.id.txt_timer).registerLifecycle(this)
            this.fomoTimer.onCompletionListener = ProductDescriptionActionHandler(this, 3)
        }
        // The new header shows the share icon, pushes the scroll view down by the status bar
        // height and paints the collapsing toolbar white.
        if (isNewHeaderEnabled2()) {
            imgShare.visibility = View.VISIBLE
            // Calculate status bar height
            val statusBarTop = AppUtils.getStatusBarHeight(requireActivity())


            // Apply this height to the scrollView's top margin
            setViewMargins(this.scrollView, 0, statusBarTop, 0, 0)
            collapsingToolbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        ScreenshotWatcher.getInstance().events.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 13))
        productViewModel!!.brandBookTagInfoLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 4))

        // Fragment-scoped. The observers and the permission request below are set up only while
        // notifications are turned off.
        pushOptinManager = ViewModelProvider(this).get(PushOptInViewModel::class.java)

        if (!AppUtils.areNotificationsEnabled2(requireContext())) {
            pushOptinManager!!.preferencesLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 9))
            pushOptinManager!!.optInStatus.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 10))
            pushOptinManager!!.optInResult.observe(viewLifecycleOwner, ProductDescriptionObserver(this, 11))


            val request = PermissionManager(requireActivity())
                .createRequest(PermissionType.PostNotificationsPermission)

            // Granted, denied and permanently denied each get their own callback.
            request.onGranted = { onPermissionGranted(getSelectedProduct()) }
            request.onDenied = { onNotificationPermissionDenied(getSelectedProduct()) }
            request.onSettingsRequired = { onNotificationPermissionDenied(getSelectedProduct()) }
            permissionHelper = request.bindLifecycle(this)
        }
        productViewModel!!.alterationPolicyLiveData.observe(viewLifecycleOwner, ProductDescriptionObserver2(this, 4))
    }

    @JvmField
    var position: Int = 0

    @JvmField
    var isAlterationShown = false

    @JvmField
    var isDetailsExpanded = false

    @JvmField
    var isFromMagnifier: Boolean = false

    @JvmField
    var shouldAddToBag: Boolean = false

    @JvmField
    var position_in_list: Int = -1

    @JvmField
    var hideTooltipRunnable: FragmentDelayedAction? = null

    @JvmField
    var secondaryProduct: Product? = null

    @JvmField
    var ndnComponentHelper: NdnComponentManagerHelper? = null

    @JvmField
    var materialTextView: MaterialTextView? = null

    // Guest users count as -2; after a placed order the order count plus one is used instead.
    fun shouldShowCouponGamification(): Boolean {
        val config: CouponGamificationConfig? = authViewModel.getGamificationConfig()
        var count: Int? = authViewModel.getOrderCount()
        if (User.getInstance(context).isGuestUser()) {
            count = -2
        }
        val lastOrderTime = authViewModel.getLastOrderPlacedTime()
        // For example, a session order count of 1 gives 2, which is still below 3, while 2 gives 3
        // and hides the widget. A null count or a missing config also hides it.
        if (lastOrderTime > 0L && authViewModel.getSessionOrderCount() != null && authViewModel.getSessionOrderCount()!! >= 0) {
            count = authViewModel.getSessionOrderCount()!! + 1
        }
        if (count != null && count < 3 && config != null) {
            // Either widget version must be on, the PDP mapping must be enabled, and a coupon name
            // must be defined for this count.
            if ((true == config.isCouponGamificationWidgetEnable
                            || true == config.isCouponGamificationV2WidgetEnable) && config.pdpMapping != null
                    && true == config.pdpMapping!!.isEnabled
                    && CouponUtils.hasCouponName(count, config)) {

                return true
            }
        }
        return false
    }

    /**
     * Reads the launch arguments into fields before any view exists; onCreate calls it. The keys
     * match newArguments, with tag defaulting to "" and position-in-list defaulting to -1.
     */
    open fun handleBundle() {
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

            if (bundle.containsKey("bundle_tracking_data")) {
                this.plpToPdpTracking = bundle.getParcelable("bundle_tracking_data")
            }
        }
    }

    /**
     * The host toolbar is set up again before the base error view shows.
     */
    final override fun showError(e: ApiError?) {
        if (activity is ToolbarHost) {
            val host = activity as ToolbarHost
            host.setupToolbar(host.toolbar)
        }
        super.showError(e)
    }

    /**
     * Clears each tracker's cache and the related adapter's impressions, so items can be counted
     * again.
     */
    fun clearImpressionTrackers() {
        for (t in impressionTrackers) {
            t.clearCache()
        }

        relatedProductsAdapterOrNull?.clearImpressions()
    }

    /** Shows the top offer widget again for a live, unexpired "pdp" offer (after a reload). */
    fun loadOfferWidget() {
        val offer = viewModel?.getOfferStatusLiveData("pdp")?.value as com.fsn.nds.app.modules.dynamicoffers.model.Offer?
        if (offer != null && !offer.isExpired) {
            isTopOfferWidgetShown = true
            containerTopWidget.visibility = View.VISIBLE
            showOfferWidget(offer)
        }
    }

    /**
     * Shows the top banner real-estate widget unless the alteration view has taken that slot. The
     * helper is built only once, but every call sets it up again with the page type and the
     * product id.
     */
    fun setupTopBannerWidget() {
        // 1. Get config and page name
        // 2. Set up the top banner widget
        val config = BannerCommunicationConfig.get()
        val pdpWidgetConfig: WidgetData? = config?.pdpWidget

        if (!isAlterationShown) {

            containerTopWidget.visibility = View.GONE

            if (pdpWidgetConfig != null && pdpWidgetConfig.isEnabled) {

                pageName = pdpWidgetConfig.pageType
                val widgetCallbackV2Enabled = pdpDnWidgetMisfireHandlingEnable()
                val widgetCallbackV3Enabled = pdpDnWidgetV2MisfireHandlingEnable()
                if (ndnComponentHelper == null) {

                    // previousPage must be an EventTracker.PageType, or this cast throws.
                    val widgetClickHandler = WidgetClickHandler(requireActivity(),
                            currentPageMeta, previousPage as EventTracker.PageType, "PDP-TOP-BANNER")

                    widgetClickHandler
                            .deeplinkRouter
                            .stateLiveData
                            .observe(viewLifecycleOwner, ProductDescriptionObserver(this, 12))

                    ndnComponentHelper = NdnComponentManagerHelper(
                            requireContext(), viewLifecycleOwner, widgetClickHandler,
                            NdnComponentManagerHelper.InventoryIdsListener { sectionIds ->
                                // The top banner shows the real estate view of the first inventory id.
                                val inventoryId = sectionIds?.get(0) as String?
                                val helper = ndnComponentHelper
                                val bannerView = if (inventoryId != null) helper?.fetchRealEstateView(inventoryId) else null
                                if (bannerView != null) {
                                    containerTopWidget.removeAllViews()
                                    containerTopWidget.addView(bannerView)
                                    containerTopWidget.visibility = View.VISIBLE
                                    helper!!.bindView(bannerView, inventoryId)
                                }
                            }
                    ).apply {
                            errorHandler = ContentCallback(15)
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
                // The view is attached to the scroll view only when the first misfire flag is on;
                // the second flag is passed along to attachView.
                if (widgetCallbackV2Enabled) {
                        ndnComponentHelper!!.attachView(scrollView, widgetCallbackV3Enabled)
                }
            }
        }
    }

    // Shows the related products list, or hides it when there are none
    fun updateRelatedProducts(products: List<NamedProductList>?) {
        pendingViews.clear()
        impressionTracker?.clearCache()
        clearImpressionTrackers()
        smallProgressBar.visibility = View.GONE
        if (products != null && products.size > 0) {
            pendingViews.addAll(products)

            rRelatedProducts.visibility = View.VISIBLE
            // The adapter and its trackers are built only for the first non-empty list; later
            // lists only swap the adapter's data.
            if (!this::relatedProductsAdapter.isInitialized) {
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
                val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
                disposable = compositeDisposable
                adapter.disposables = compositeDisposable
                adapter.parentViewPort = scrollView
                // Forward the parent's scroll events to the adapter
                compositeDisposable.add(scrollHelper.scrollFlowable.subscribe(SubjectConsumer(productSubject, 0)))
                adapter.parentScrollPublisher = productSubject.toFlowable(BackpressureStrategy.LATEST)
                adapter.scrollingParent = this
                val relatedProductCallbacks = ProductDescriptionCallbacks(this, 1)
                val trackerBuilder = ImpressionTracker.Builder<Any?, Any?>(viewLifecycleOwner, relatedProductCallbacks, ContentCallback(22), ProductDescriptionCallbacks(this, 17))
                // Only products with an id count as impressions.
                trackerBuilder.filter = ImpressionTracker.Filter { ContentCallback(25).test(it!!) }
                impressionTracker = trackerBuilder.build()

                // Similar-product impressions need a product id and use a SeenItemTracker cache.
                val similarProductsTrackerBuilder = ImpressionTracker.Builder(viewLifecycleOwner, relatedProductCallbacks, ProductDescriptionCallbacks(this, 18), ProductDescriptionCallbacks(this, 19))
                similarProductsTrackerBuilder.filter = ImpressionTracker.Filter { (it as ProductImpression?)?.productId != null }
                similarProductsTrackerBuilder.cache = SeenItemTracker()

                val similarProductsTracker = similarProductsTrackerBuilder.build()

                // Only when the impression config is enabled are the seen-item, propensity and
                // similar trackers kept in impressionTrackers, which is the list
                // clearImpressionTrackers clears.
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
                            ImpressionReporter.getInstance() as ImpressionTracker.ImpressionConsumer<Any?>
                    ).apply {
                        filter = ImpressionTracker.Filter { it != null }
                        cache = SeenItemTracker()
                    }.build()

                    val impressionCache = ImpressionTracker.DefaultImpressionCache<Any?>()
                    val propensityImpression = ImpressionTracker.Builder(
                            viewLifecycleOwner,
                            ImpressionPublisherProvider(this, impressionCache),
                            ProductDescriptionCallbacks(this, 16),
                            ImpressionReporter.getInstance() as ImpressionTracker.ImpressionConsumer<Any?>
                    ).apply {
                        cache = impressionCache
                    }.build()
                    impressionTrackers.addAll(arrayOf(seenItemTracker2, propensityImpression, similarProductsTracker))
                }

                if (rRelatedProducts.layoutManager == null) {
                    rRelatedProducts.layoutManager = LinearLayoutManager(context)
                }

                rRelatedProducts.adapter = adapter
                // Item animations are turned off for the related list.
                rRelatedProducts.itemAnimator = null
            } else {
                relatedProductsAdapter!!.clearImpressions()
                relatedProductsAdapter!!.namedProductList = products
                relatedProductsAdapter!!.notifyDataSetChanged()
            }
        } else {
            // With no lists, view similar and the list are hidden, and the wishlist frame moves
            // back to the media bottom.
            viewSimilar.visibility = View.GONE
            adjustWishlistLayout(false)
            rRelatedProducts.visibility = View.GONE
        }
    }

    /**
     * Adds the page title as Brand:Name, or "" when no product is loaded.
     */
    final override fun onPageMetaCreated(pageMeta: PageTrackingData.PageState) {
        val title = productTitleLabel
        pageMeta.meta["pw-meta-page-title"] = title
    }

    /**
     * Takes only the first media marked full-image, clears its flag and stores (index, media). For
     * a full image at index 3, fullImageMedia becomes (3, media). A list without one leaves the
     * old pair in place.
     */
    fun markFullImageMedia(medias: List<Media>?) {
        if (medias == null) {
            return
        }
        for (i in medias.indices) {
            if (medias[i].isFullImage) {
                medias[i].isFullImage = false
                fullImageMedia = Pair(i, medias[i])
                break
            }
        }
    }

    /**
     * A configurable product with no size selected gets a size sheet: the new v3 sheet when the
     * revamp enables it, otherwise the older sheet with the size chart URL when one is available.
     * Every other case adds to bag directly.
     */
    fun showSizeSelectorOrAddToBag() {
        if (product2!!.isConfigurable && sizeAdapter!!.selectedPosition == -1) {
            val showPriceFlag = getPdpConfig() != null && getPdpConfig()!!.showPriceViewOnSizeSelector()
            val sizeChartConfig: PdpConfig.SizeChartRevampConfig? = getSizeChartRevampConfig()
            val dialog: DialogFragment
            if (sizeChartConfig != null && sizeChartConfig.isEnabled && sizeChartConfig.isSizeSelectorBottomSheetNewUI) {
                dialog = com.fsn.nds.app.modules.pdp.dialogs.v3.SelectSizeBottomSheet.SizeBottomSheetFactory.newInstance(product2!!, showPriceFlag, getAnalyticsPage(), previousPageMeta as PageTrackingData.PageState, productViewModel != null && productViewModel!!.isStockLogicChangeEnabled(getPdpConfig()), isFromMagnifier, shouldAddToBag)
            } else {
                val sizeChartHTML = if (isSizeChartAvailable() && !TextUtils.isEmpty(getSizeChartKey())) getSizeChartKey()!! else ""
                dialog = SelectSizeBottomSheet.SelectSizeBottomSheetFactory.create(product2!!, showPriceFlag, getAnalyticsPage(), previousPageMeta as PageTrackingData.PageState, sizeChartHTML, isSizeChartAvailable(), isFromMagnifier, shouldAddToBag)
            }
            dialog.show(parentFragmentManager, null as String?)
        } else {
            onAddToBagClick()
        }
    }

    /**
     * Loads the first Image-type media at screen width as a bitmap; nothing happens without a
     * product or an image URL. The request runs asynchronously, and ProductImageLoadListener
     * receives the result together with isFirstImage.
     */
    fun loadProductImage(isFirstImage: Boolean) {
        val product = this.product2 ?: return
        val medias = product.productMedia
        var url: String? = null
        for (i in medias.indices) {
            if (medias[i].getMediaType() == Media.MediaType.Image) {
                url = medias[i].getOptimizedImageUrl(AppUtils.screenWidth)
                break
            }
        }
        if (url == null || url.length == 0) {
            return
        }
        Glide
                .with(this)
                .asBitmap()
                .load(url)
                .listener(ProductImageLoadListener(this, isFirstImage))
                .submit()
    }

    /**
     * Records the SKU, shows the tooltip for 2000 ms and switches the footer to View Bag. When
     * related lists are present and pdpMeta allows scrolling (or no config exists), it posts a
     * scroll to the widgets and collapses the app bar.
     */
    fun showAddedToBagToolTip(product: Product) {
        addedSkus.add(product.sku)
        addToBagToolTip.visibility = View.VISIBLE
        if (handler == null) {
            handler = Handler()
        }
        if (hideTooltipRunnable == null) {
            hideTooltipRunnable = FragmentDelayedAction(this, 0)
        }
        handler!!.postDelayed(hideTooltipRunnable!!, 2000)
        setupFooterButton()
        val relatedProductsAdapter = relatedProductsAdapterOrNull
        if (relatedProductsAdapter != null && relatedProductsAdapter.getItemCount() > 0) {
            val scrollConfig = RemoteConfigManager.fetchObject(ScrollConfig::class.java, "pdpMeta")
            val shouldScrollToWidgets = scrollConfig == null || scrollConfig.shouldScrollToWidgets
            if (shouldScrollToWidgets) {
                val scrollToWidgetsRunnable = FragmentDelayedAction(this, 1)
                scrollView.post(scrollToWidgetsRunnable)
                appBarLayout?.setExpanded(false, true)
            }
        }
    }

    /**
     * Retries the product load with the same SKU and fresh tracking params. A bundle view restores
     * its toolbar first.
     */
    override fun onRetryAction() {
        if (isBundleView && activity is ToolbarHost && toolbar != null) {
            (activity as ToolbarHost).setupToolbar(toolbar)
        }
        productViewModel!!.getProductBySku(cachedSku, buildTrackingParams())
    }

    /**
     * Reads the type of whichever button is live, using the same priority as setupFooterButton.
     */
    fun getPrimaryActionType() : ActionAwareButton.ButtonAction{
        when {
            isStickyPriceExpEnabled() -> {
                return pdpFooterView.binding.ctaButton.type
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

            MixpanelEvents.trackProductInteraction(
                    "best_price_help_click",
                    pageData,
                    analyticsPage
            )

            // The bestPrice identifier opens the details sheet, and freeGift and bxgy open the
            // offer dialog. Any other identifier opens nothing.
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

    var pinCodeModel: PinCodeViewModel? = null

    var isLoadingComplete = true

    var cachedPdpConfig: PdpConfig? = null

    @JvmField
    val attributeMap = HashMap<String, String>()

    var sizeEventFlag = false

    var campaignLabel: String? = null

    var previousPageTraceId: String? = null

    var currentOpenedVariant: String? = null


    var whatsAppNumber: String? = null

    var namedProductList2: NamedProductList? = null

    var ordersHelper: DispatchRunnable? = null

    var orderHelper: OrderActionRunnable? = null

    var isBundleAdded = false

    var isBundleUser = false

    /**
     * Applies a chosen variant, such as one picked by size, to the page: analytics, measurement
     * chips, prices, price reveal, delivery details, stock state, offers, sections, urgency
     * rotation and alteration visibility.
     */
    fun bindProduct(product: Product, source: String, selectOOS: Boolean) {
        if (isFromBundle) {
            currentProduct = product
        }
        var pageType = previousPage as EventTracker.PageType?
        // Explore list and live session pages are reported as the current page
        if (pageType == EventTracker.PageType.ExploreProductList || pageType == EventTracker.PageType.LiveSessionWebView) pageType = getAnalyticsPage()
        val context = context
        // The variant event and the product-view event are sent only once the page product is
        // loaded.
        product2?.let { prd ->
            GoogleAnalyticsEvents.sendVariantEvent(prd, EventTracker.VariantOption.Size, product.sizeName)
            CleverTapEvents.trackProductView(context,
                product, -1,
                getAnalyticsPage(),
                pageType
            )
        }
        MixpanelEvents.trackProductSizeClicked(
            getPageData(),
            source,
            getAnalyticsPage(),
            previousPageMeta as PageTrackingData.PageState?,
            sizeEventFlag
        )
        // Measurement chips show for the selected size when it has measurements and hide when it
        // has none. With no selection, the list is left as it is.
        if (pdpConfig?.showSizeAttributes() == true) {
            val adapter = sizeAdapter!!
            if (adapter.position != -1) {
                val measurements: ArrayList<Measurement>? = (adapter.selectedItem as Product).measurements
                if (measurements != null && measurements.isNotEmpty()) {
                    measurementsRecycler!!.visibility = View.VISIBLE
                    val measurementAdapter = MeasurementAdapter(context).apply {
                        items = measurements
                        notifyDataSetChanged()
                    }
                    measurementsRecycler!!.adapter = measurementAdapter
                } else measurementsRecycler!!.visibility = View.GONE
            }
        }

        val model = productViewModel
        // The older price view binds only outside the sticky-price experiment; in the experiment
        // the footer shows the prices instead.
        if (model != null && !model.isStickyPriceExpEnabled) {
            binding!!.priceBlock.priceView2.bindPrice(
                product.price,
                product.discountedPrice,
                product.discount,
                getUrgencyTagText(product)!!
            )
        }
        priceView.setPriceWithRupee(product.discount, product.price, product.discountedPrice)

        if (isStickyPriceExpEnabled()) {
            pdpFooterView.setProduct(product, getUrgencyTagText(product)!!, false)
        }
        txtTaxInclusive.text = buildStrikePrice(product.price, product.discount)

        // Price reveal is skipped for users in the view model's segment for their status.
        if (!productViewModel!!.isUserInSegment(User.getInstance(context).priveStatus.getStatusAsString())) {
            updatePriceReveal(product)
        }

        // In EDD mode, EDD is applied to the variant and its cached details are shown. Under the
        // new flow, the delivery policy text is rewritten for the variant's SKU instead.
        if (EddConfig.isEnabledForPdp()) {
            eddViewModel?.let { eddModel ->
                eddModel.applyEddToProduct(product)
                val eddDetails: LocalDeliveryDetails? = eddModel.getDetailsForSku(product.sku)
                eddDetails?.let { eddData ->
                    eddView.setData(eddData)
                }
            }
        } else if (EddConfigHelper.Helper.isNewFlowEnabled()) {
            val deliveryDetails = pinCodeViewModel!!.getDeliveryDetails(product.sku)
            if (deliveryDetails != null) {
                val isFreeDeliveryPolicy = product.deliveryDetail?.isFreeDelivery == true
                val deliveryText =
                    pinCodeViewModel!!.getDeliveryDetailsFormattedText(
                        deliveryDetails,
                        isFreeDeliveryPolicy
                    )
                if (!deliveryText.isNullOrEmpty()) {
                    updateDeliveryPolicyText(deliveryText)
                }
            }
        }

        // The stock state is not touched for bundle views.
        if (!isFromBundle) updateOosState(product, selectOOS)

        // Offers are fetched for the selected variant, not for the product passed in.
        productViewModel?.dynamicBestPriceConfig?.let { config ->
            if (config.showBestPriceOnPdp == true) {
                val variantProduct = getSelectedProduct()!!
                productViewModel!!.getProductOffersV2(
                    variantProduct.id,
                    variantProduct.price,
                    variantProduct.discountedPrice,
                    true,
                    "pdp_page"
                )
            }
        }

        // The variant's sections replace the list when they are present; otherwise the parent
        // product's sections are shown.
        pdpSectionAdapter?.let { adapter ->
            if (product.pdpSections != null && product.pdpSections!!.isNotEmpty()) {
                adapter.items = product.pdpSections
                adapter.notifyDataSetChanged()
            } else {
                adapter.items = product2!!.pdpSections
                adapter.notifyDataSetChanged()
            }
        }

        if (isUrgencyTagShown(product) && !productViewModel!!.isStickyPriceExpEnabled) {
            binding!!.priceBlock.priceView2.startRotation()
        }
        // Alteration visibility changes only when alteration is available and the variant has an
        // alteration widget.
        if (isAlterationAvailable() && product.alterationWidget != null) {
            if (product.isOOS) alterationView.visibility = View.GONE else alterationView.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a WhatsApp chat through the api.whatsapp.com send link with the stored number. It does
     * nothing when the activity is gone or no number has been set.
     */
    fun openWhatsApp() {
        product2!!.adobeTrackingProductId
        MixpanelEvents.trackProductInteraction(
            "pdp_chat_btn_click", getPageData(), getAnalyticsPage()
        )
        val activity = activity
        val number = whatsAppNumber
        if (activity != null && !activity.isFinishing && !TextUtils.isEmpty(number)) {
            val url = "https://api.whatsapp.com/send?phone=$number"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity.startActivity(i)
        }
    }

    /**
     * Request 315 with an OK result is handled here without calling super: a returned product and
     * result string lead to handleNotifyMe. Requests 319, 456 and 4560 with an OK result emit an
     * event-bus event, and every request other than 315 goes on to super.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && 315 == requestCode) {
            val product = if (data != null)
                data.getParcelableExtra<Product>("SelectSizeBottomSheet.product")
            else null
            val result = if (data != null)
                data.getStringExtra("Result")
            else null
            if (result != null && product != null) {
                handleNotifyMe(product, result)
            }
        } else {
            if (Activity.RESULT_OK == resultCode && (319 == requestCode || 456 == requestCode || 4560 == requestCode)) {
                EventBus2.emitEvent()
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Acts on the live button's current type. View Bag opens the cart with VIEW_BAG as the action
     * source, Add to Bag adds the selected size or the product itself, and Notify Me chooses
     * between the opt-in, the size sheet, the email prompt and a direct request.
     */
    fun onAddToBagClick() {
        val primaryActionType = getPrimaryActionType()
        when (primaryActionType) {
            ActionAwareButton.ButtonAction.ViewBag -> {
                val meta = getCurrentPageMeta()
                meta.setMetaActionSource("VIEW_BAG")
                val context = activity
                val intent = AppScreen.CartScreenV3.getIntent(context)
                    .putExtras(NdsBaseActivity.addPreviousPageMeta(meta))
                startActivity(intent)
            }
            ActionAwareButton.ButtonAction.AddToBag -> {
                if (product2!!.isConfigurable) productViewModel!!.addToBag(
                    sizeAdapter!!.selectedItem as Product,
                    getSiteNavigation()
                ) else productViewModel!!.addToBag(product2!!, getSiteNavigation())
            }

            ActionAwareButton.ButtonAction.NotifyMe -> {
                val emailId = User.getInstance(context).email
                val isGuestUser = User.getInstance(context).isGuestUser()
                // With the PDP wishlist opt-in on, the product view is tracked and the method
                // returns after the permission check, so the guest paths are skipped.
                pushOptinManager?.let {
                    if (it.isPdpWishlistEnabled) {
                        val selectedProduct = getSelectedProduct()
                        EventTracker.trackProductDescriptionView(
                            selectedProduct, getAnalyticsPage(), previousPageMeta
                        )
                        if (AppUtils.hasNotificationPermission(requireContext())) {
                            trackNotifyMe(selectedProduct!!)
                        } else {
                            it.handleProductClick(selectedProduct)
                        }
                        return
                    }
                }
                if (isGuestUser && isNotifyEnabled()) {
                    showSelectSizeSheet(getSelectedProduct()!!)
                } else if (isGuestUser) {
                    val notifyMeFragment = NotifyMeFragment().apply {
                        proceedListener = this@ProductDescriptionFragment
                    }
                    notifyMeFragment.show(parentFragmentManager, "")
                } else
                    handleNotifyMe(getSelectedProduct(), emailId)
            }

            else -> {}
        }
    }

    /**
     * EventBus delivers this only between onStart and onStop, while the fragment is registered.
     */
    @Subscribe
    open fun onAddToBagEvent(event: ProductActionEvent) {
        val type = event.type
        when (type) {
            ProductActionEvent.ProductActionType.ADD_TO_BAG -> onAddToBagClick()
            ProductActionEvent.ProductActionType.WISH_LIST -> toggleWishList()
            ProductActionEvent.ProductActionType.SIZE_GUIDE -> onReferSizeClick()
            else -> {}
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load-time trace starts at attach; onPause and onDestroyView drop the reference to
        // it.
        pageTrace = CustomTraceHelper.startTrace("PDP-LoadTime")
    }

    /**
     * Sends pdp_back_clicked and returns false, which leaves the back press unconsumed.
     */
    final override fun onBackPressed(): Boolean {
        val jsonObject = JSONObject()
        MixpanelEvents.addCommonProperties(jsonObject)
        MixpanelEvents.sendEvent("pdp_back_clicked", jsonObject)
        return false
    }

    /**
     * Restores the toolbar when loading ends; only a non-bundle view also attaches it. The bundle
     * overlay is hidden afterwards.
     */
    final override fun onComplete() {
        val activity = this.activity
        val toolbar = toolbar
        if (isBundleView.not()) {
            if (activity is ToolbarHost && toolbar != null) {
                activity.setupToolbar(toolbar)
                activity.attachToolbar(toolbar)
            }
        } else {
            if (activity is ToolbarHost && toolbar != null) {
                activity.setupToolbar(toolbar)
            }
        }
        super.onComplete()
        binding!!.overlay.visibility = View.GONE
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read before any view exists, so fields such as cachedSku are ready for
        // the load.
        handleBundle()

    }

    /**
     * Opens the create-look dialog on the full-image media. It needs both the named list and
     * fullImageMedia, and it pages the viewer to that image first.
     */
    @OnClick
    open fun onCreateLookClick() {
        val dataObject = namedProductList2
        val pair = fullImageMedia
        if (dataObject == null || pair == null) {
            return
        }
        // A repeat count of 0 makes the animation play only once more instead of repeating.
        imgCtlAnimation.repeatCount = 0
        val prd = product2!!
        val bestProductId = prd.adobeTrackingProductId
        imageViewer.setPagerToPosition(pair.first)
        val url = pair.second.getImageUrl()
        val bestProductId1 = prd.adobeTrackingProductId
        val dialogFragment = CreateLookDialogFragment()
        val data = Bundle()
        data.putParcelable("data", dataObject)
        data.putString("url", url)
        data.putString("adobeProductTrackingId", bestProductId1)
        dialogFragment.arguments = data
        dialogFragment.itemListener = this
        dialogFragment.show(parentFragmentManager, null)
    }

    /**
     * Opens the brand page for the page product. The brand name button and the about image send
     * different tracking labels, and any other id sends empty ones.
     */
    @OnClick
    open fun onDesignerClick(view: View) {
        val momentProduct = product2 ?: return
        if (momentProduct.brandId.isNullOrEmpty()) return
        var section = ""
        var position = ""
        when (view.id) {
            R.id.btn_designer_name -> {
                section = "Top Section"
                position = "productDetailPage:brandName"
            }

            R.id.img_about_designer -> {
                section = "About Section"
                position = "productDetailPage:aboutBrand"
            }
        }
        EventTracker.trackPdpClick(getPageData(), position)
        val extras =
            EventTracker.getBrandLabel(section, momentProduct.brandId, momentProduct.title)
        startActivity(
            ScreenRouter.openBrandActivity(
                activity,
                momentProduct.brandId,
                "",
                extras,
                previousPageMeta
            )
        )
    }

    /**
     * Both composites are disposed here, which ends the scroll, media, related-list and
     * share-reset subscriptions; the trace reference is dropped.
     */
    final override fun onDestroyView() {
        disposable?.dispose()
        disposables?.dispose()

        btnFollow?.let { follow ->
            follow.removeCallbacks(ordersHelper)
            follow.removeCallbacks(orderHelper)
        }
        pageTrace = null
        super.onDestroyView()
    }

    /**
     * Handles each result by its key. addToBag adds the returned product, notifyMe runs the
     * wishlist toggle with the email, the alteration sheet's key opens WhatsApp, and
     * open_offers_plp routes to the offer or coupon listing.
     */
    final override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey.equals("addToBag", ignoreCase = true)) {
            addToCart(result.getParcelable<Product>("Result"), "", "pdp_page")
        } else if (requestKey.equals("notifyMe", ignoreCase = true)) {
            onWishlistToggled(
                "", result.getParcelable("Result"),
                result.getString("Email"),
                pushOptinManager!!.isPdpWishlistEnabled
            )
            if (!TextUtils.isEmpty(result.getString("Email")) && isStickyPriceExpEnabled()) {
                pdpFooterView.setEmailAddress(result.getString("Email"))
            }
        } else if (requestKey == "AlterationBottomSheet.open_whatsapp") {
            openWhatsApp()
        } else if (requestKey.equals("open_offers_plp", ignoreCase = true)
        ) {
            val coupon = result.getParcelable<com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon>("result")
            // Type 1 is the offers widget, and any other type is the coupons widget. For type 2
            // the route tag is productpage:coupon:BS and the coupon listing opens, because type !=
            // 1 is passed as isCouponExpired.
            val type = result.getInt("type", 1)
            val index = result.getInt("position", -1)
            if (coupon != null) {
                val meta: PageTrackingData.PageState = currentPageMeta
                val operation =
                    if (type == 1) "pdp_offers_widget_see_details" else "pdp_coupons_widget_see_details"
                MixpanelEvents.setCouponOffersNavigation(meta, operation)
                val brand = if (type == 1) ":offer" else ":coupon:BS"
                // The id prefers offerId, then couponId converted to Int, then 0.
                val id = coupon.offerId ?: coupon.couponId?.toInt() ?: 0
                openProductRoute("productpage$brand", type != 1, id)
                if (type == 1) {
                    EventTracker.trackCouponClick(
                        "offers_shop_more_click",
                        coupon,
                        index,
                        "productpage$brand"
                    )
                } else {
                    EventTracker.trackCouponClick(
                        "coupon_shop_more_click",
                        coupon,
                        index,
                        "productpage$brand"
                    )
                }
            }
        }
    }

    final override fun onMenuItemClicked(menuItem: MenuItem) {
        // Sharing from the menu waits until loading has completed.
        if (isLoadingComplete && menuItem.itemId == R.id.action_share) {
            shareProduct()
        }
    }

    /**
     * Screenshot watching stops on pause when the cached config enables it; onResume starts the
     * observers again based on pdpConfig.
     */
    final override fun onPause() {
        pageTrace = null
        val config = cachedPdpConfig
        if (config != null && config.isScreenshotShareEnabled()) {
            val screenshotWatcher = ScreenshotWatcher.getInstance()
            screenshotWatcher.observers?.forEach { it.stopWatching() }
            screenshotWatcher.watching = false
        }
        super.onPause()
    }

    @JvmField
    var isPolicyExpanded: Boolean = false

    @JvmField
    var isCouponLocatorTraversed: Boolean = false

    @JvmField
    var contentLayout: LinearLayout? = null

    @JvmField
    var pendingPair: Pair<*, *>? = null

    @JvmField
    val visibilitySubject = io.reactivex.subjects.PublishSubject.create<Int>()

    @JvmField
    var lastVisibleItem = -1

    @JvmField
    var isNewHeaderEnabled: Boolean = false

    @JvmField
    var isNewHeaderExpEnabled: Boolean = false

    @JvmField
    var diebackLessContent: String? = null

    @JvmField
    var isSizeChartModificationEnabled: Boolean = false

    @JvmField
    var isDiebackLess: Boolean = false

    @JvmField
    var showCustomerPrice: Boolean = false

    /**
     * Without a chart URL, the size guide URL is routed instead of the sheet. Otherwise
     * SizeChartBottomSheetFragment opens with the URL under bundle_url.
     */
    @OnClick
    open fun onReferSizeClick() {
        val pageData = getPageData()
        val page = getAnalyticsPage()

        EventTracker.trackReferSizeClick(page, pageData?.product)
        MixpanelEvents.trackProductInteraction(
            "size_chart_click",
            pageData!!,
            page,
            includeInteractionLocation = true
        )

        // Without size chart content the product's size guide URL is routed instead of the bottom
        // sheet.
        if (!this.isSizeChartAvailable() || TextUtils.isEmpty(getSizeChartKey())) {
            startActivity(
                ScreenRouter.createUrlRouteIntent(
                    activity, getAnalyticsPage(), sizeGuideUrl
                )
            )
            return
        }
        val url = getSizeChartKey()

        val sizeChartDialog = SizeChartBottomSheetFragment()
        val args = Bundle()
        args.putString("bundle_url", url)
        sizeChartDialog.arguments = args
        sizeChartDialog.show(
            parentFragmentManager, SizeChartBottomSheetFragment::class.java.simpleName
        )
    }

    /**
     * Only request code 3 with a granted first result counts as a grant.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(getSelectedProduct())
        }
    }

    /**
     * On return to the page, the related list's loaded flag is reset, a repeat view is tracked,
     * the share nudge may show once after a share, screenshot observers start, and the opt-in
     * status is refreshed.
     */
    final override fun onResume() {
        super.onResume()
        CleverTapManager.setDisplayUnitListener(this)
        val relatedProductsAdapter = relatedProductsAdapterOrNull
        if (relatedProductsAdapter != null) {
            relatedProductsAdapter.loaded = false
            visibilitySubject.onNext(0)
        }
        // Repeat views are tracked only after the count has passed 1, and each tracked view raises
        // the count.
        if (pdpViewCount > 1 && product2 != null) {
            EventTracker.trackProductPageView(
                pdpViewCount,
                product2!!,
                getDeeplinkUrl()
            )
            pdpViewCount++
        }

        // Wishlist share nudge, shown after returning from the share sheet
        if (isPolicyExpanded) {
            val config = WishlistConfig.getConfig()
            if (config != null && config.wishlistShareConfig?.nudgeConfig != null) {
                val nudgeConfig = config.wishlistShareConfig.nudgeConfig
                if (nudgeConfig!!.enabled != null && nudgeConfig!!.enabled!!) {
                    // runBlocking waits on the calling thread for the session threshold check
                    // before the popup is built.
                    val shouldShowNudge = kotlinx.coroutines.runBlocking { com.fsn.nds.app.SessionThresholdCheck(nudgeConfig!!.session, requireContext()).check() }
                    if (shouldShowNudge) {
                        val popup = CoachmarkPopupVariant2(context)
                        popup.titleView.text =
                            nudgeConfig!!.title ?: getString(R.string.share_multiple_items)
                        popup.actionView.text = nudgeConfig!!.subtitle
                        popup.isOutsideTouchable = true
                        popup.setBackgroundDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.background_dummy,
                                null
                            )
                        )
                        popup.elevation = AppUtils.dpToPx(40).toFloat()

                        val anchorView = requireToolbarHandler().getToolbar()
                        if (anchorView != null) {
                            // The nudge shows 3000 ms later and is dismissed after session seconds
                            // plus 3000 ms, so a session value of 5 gives 8000 ms.
                            anchorView.postDelayed(WishlistPopupRunnable(this, popup), 3000)
                            anchorView.postDelayed(
                                DismissPopupRunnable(this, popup),
                                (nudgeConfig!!.session * 1000 + 3000).toLong()
                            )
                        }
                    }
                }
            }
            // Reset here so the nudge is considered only once per share.
            isPolicyExpanded = false
        }
        if (pdpConfig != null && pdpConfig!!.isScreenshotShareEnabled) {
            ScreenshotWatcher.getInstance().startObservers()
        }

        if (pushOptinManager != null) {
            pushOptinManager!!.refreshStatus()
        }
    }

    @Subscribe
    open fun onSelectSizeEvent(event: ProductPositionEvent) {
        // A size chosen in the selector sheet goes through bindProduct with the source
        // sizeSelectorSheet.
        bindProduct(event.product, "sizeSelectorSheet", false)
    }

    @OnClick
    open fun onShareIconClicked() {
        if (isLoadingComplete) {
            scheduleShareReset()
        }
    }

    final override fun onStart() {
        super.onStart()
        // Registration is checked first, because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * On stop, pending impressions are sent when the config enables it, the related list is marked
     * loaded, tracker caches are cleared, EventBus is unregistered, and the tooltip is cancelled
     * and hidden.
     */
    final override fun onStop() {
        val config = PdpImpressionConfig.get()
        if (config != null && config.isEnabled) {
            ImpressionReporter.getInstance().sendImpressions(config.targetUrl)
        }
        val relatedProductsAdapter = relatedProductsAdapterOrNull
        if (relatedProductsAdapter != null) {
            relatedProductsAdapter.loaded = true
            visibilitySubject.onNext(Integer.valueOf(0))
        }
        clearImpressionTrackers()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val handler = this.handler
        if (handler != null) {
            val hideTooltipRunnable = this.hideTooltipRunnable
            if (hideTooltipRunnable != null) {
                handler.removeCallbacks(hideTooltipRunnable)
                this.addToBagToolTip.visibility = View.GONE
            }
        }
        super.onStop()
    }

    /**
     * Sticky and delivered on the main thread, so the most recent sticky batch also arrives at
     * registration. A remove-from-cart batch takes its SKUs out of addedSkus and restores the
     * footer state for the selected size or the product.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onUpdateView(productBatchEvent: ProductBatchEvent<Product>?) {
        refreshCartState()
        if (productBatchEvent != null && productBatchEvent.action === CartAction.REMOVE_FROM_CART) {
            val arrayList = productBatchEvent.products ?: ArrayList()
            if (arrayList.size > 0) {
                for (product in arrayList) {
                    if (addedSkus.remove(product.getSku())) {
                        updateOosState(
                            if (product2!!.isConfigurable) sizeAdapter!!.getSelectedItem() as Product else product2!!,
                            true
                        )
                        currentProduct = null
                    }
                }
            }
        }
    }

    /**
     * Sets up inset handling for the sticky-price experiment and the new header, observes
     * highlights, page-loaded and pending offers, and then starts the load.
     */
    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        if (this.isStickyPriceExpEnabled()) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout.rootView, ProfileDialogListener(this, 1))
        }

        if (this.isNewHeaderEnabled2()) {
            binding.imageView.setVisibility(View.VISIBLE)
            txtToolbarTitle.setVisibility(View.VISIBLE)
            TextStyleProvider.applyTextStyle(
                requireContext(), txtToolbarTitle, SwatchStyle.TextStyle2.SubtitleLarge
            )
            binding.imageView.setOnClickListener(PdpClickListener(this, 1))
        }
        productViewModel!!.getHighlightAttributesList()
            .observe(this.viewLifecycleOwner, ProductDescriptionObserver(this, 0))

        productViewModel!!.getPdpLoaded()
            .observe(this.viewLifecycleOwner, ProductDescriptionObserver(this, 1))

        val offers = viewModel
        if (offers != null) {
            offers.getPendingLiveData()!!
                .observe(getLifecycleOwner(), ProductDescriptionObserver(this, 2))
        }
        // With every observer in place, the product is fetched (by sku, or by id in ProductByIdFragment).
        loadProductBySku()
    }

    /**
     * Shows similar items in a bottom drawer when the config asks for it; otherwise it scrolls to
     * the related lists.
     */
    @OnClick
    open fun onViewSimilarClick() {
        val product = product2
        if (product != null) {
            val adobeProductId = product.adobeTrackingProductId
            val pageData = getPageData()
            deliveryPinCode
            val page = getAnalyticsPage()
            if (NDSApplication.getAppContext() != null && adobeProductId != null) {
                MixpanelEvents.trackProductInteraction(
                    "view_similar_click", pageData!!, page,
                    includeInteractionLocation = true
                )
            }
        }
        if (getPdpConfig() != null && getPdpConfig()!!.showSimilarItemsInBottomDrawer()) {
            val dialog = ViewSimilarBottomSheet.newInstance(
                product2!!,
                namedProductList,
                ViewSimilarBottomSheet.DialogRequestSource.Pdp,
                2,
                "",
                false,
                ProductDescriptionActionHandler(this, 0)
            )
            dialog.setTargetFragment(this, 313)
            dialog.show(this.parentFragmentManager, null)
        } else {
            val adapter = relatedProductsAdapterOrNull
            if (adapter != null) {
                val lastVisibleItem = lastVisibleItem
                // Scrolling needs lastVisibleItem to be within the adapter's range. At 0 the page
                // scrolls to the list start; otherwise it estimates a section height. With a 3000
                // px list of 3 sections and lastVisibleItem 1, the target is 2 × 1000 plus the
                // list top.
                if (lastVisibleItem > -1 && lastVisibleItem < adapter.itemCount) {
                    if (this.lastVisibleItem == 0) {
                        val relatedAdapter = this.relatedProductsAdapter
                        if (relatedAdapter != null && relatedAdapter.itemCount > 0) {
                            val scrollConfig = RemoteConfigManager.fetchObject(
                                ScrollConfig::class.java,
                                "pdpMeta"
                            ) as ScrollConfig?
                            if (scrollConfig == null || scrollConfig.shouldScrollToWidgets) {
                                ViewScrollUtils.scrollToView(
                                    this.scrollView,
                                    this.rRelatedProducts,
                                    toolbar.height,
                                    1000,
                                    0L
                                )
                                scrollView.requestChildFocus(this.rRelatedProducts, this.rRelatedProducts)
                                val appBarLayout = this.appBarLayout
                                if (appBarLayout != null) {
                                    appBarLayout.setExpanded(false, true)
                                }
                            }
                        }
                    } else {
                        val targetCardHeight = rRelatedProducts.height / this.relatedProductsAdapter!!.sectionCount
                        val top = rRelatedProducts.getTop()
                        val targetY = (this.lastVisibleItem + 1) * targetCardHeight + top
                        ViewScrollUtils.animateScrollTo(this.scrollView, targetY, 600, 0L)
                        scrollView.requestChildFocus(this.rRelatedProducts, this.rRelatedProducts)
                        val appBarLayout = this.appBarLayout
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(false, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads coupon details through the activity-scoped coupon view model, which is created on
     * first use; CouponObserver receives the coupon and its position. coupon must be non-null.
     */
    fun applyCoupon(position: Int, coupon: com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon?) {
        if (this.couponViewModel == null) {
            this.couponViewModel =
                CartViewModels().getCouponViewModel(requireActivity())
        }
        val couponDataLiveData =
            couponViewModel!!.loadCouponDetails(coupon!!)
        couponDataLiveData.observe(
            this.viewLifecycleOwner,
            CouponObserver(
                this,
                coupon,
                position
            )
        )
    }

    /**
     * Needs the PDP config and a loaded alteration policy. The sheet receives the icon URL (""
     * without an alteration config), the WhatsApp section's visibility and a lite-mode flag.
     */
    fun showAlterationInfo() {
        if (getPdpConfig() == null) {
            return
        }
        val alterationConfig = getPdpConfig()!!.getAlterationConfig()
        if (alterationPolicy != null) {
            val input = AlterationInfoBottomSheetFragment.Input(
                if (alterationConfig != null) alterationConfig.howToIconUrl else "",
                alterationPolicy!!,
                layoutWhatsApp.visibility == View.VISIBLE,
                !AppFlags.isLiteMode
            )
            val alterationInfoBottomSheetFragment =
                AlterationInfoBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("AlterationBottomSheet.Input", input)
            alterationInfoBottomSheetFragment.setArguments(args)
            alterationInfoBottomSheetFragment.show(
                parentFragmentManager,
                "AlterationInfoBottomSheetFragment"
            )
        }
    }

    /**
     * Returns "" when the argument is missing.
     */
    fun getDeeplinkUrl(): String {
        var str = ""
        if (this.getArguments() != null && this.getArguments()!!
                .containsKey("deeplink_url")
        ) {
            str = this.getArguments()!!.getString("deeplink_url", "")
        }
        return str
    }

    /**
     * Created lazily from the activity scope on first use.
     */
    fun getCtlViewModel(): CtlViewModel? {
        if (ctlViewModel == null) {
            ctlViewModel =
                ViewModelProvider(requireActivity())[CtlViewModel::class.java]
        }
        return ctlViewModel
    }

    /**
     * Alteration opens its info sheet. Other policies with web content open a bottom-sheet web
     * view unless one is already showing.
     */
    fun handlePolicy(ecommPolicy: Product.EcommPolicy) {
        if (ecommPolicy.policyName != null && ecommPolicy.policyName == "alteration") {
            showAlterationInfo()
        } else if (activity != null && !TextUtils.isEmpty(ecommPolicy.webPageData)) {
            if (sizeGuideView == null || !sizeGuideView!!.isShown) {
                sizeGuideView = BottomSheetWebView(
                    activity!!
                )
                sizeGuideView!!.loadContent(
                    "",
                    ecommPolicy.webPageData,
                    activity!!,
                    this,
                    false,
                    true
                )
            }
        }
    }

    /**
     * isCouponExpired picks the coupon listing when true and the offer product listing otherwise.
     * vertical must be non-null.
     */
    fun openProductRoute(couponUuid: String?, isCouponExpired: Boolean?, vertical: Int?) {
        if (isCouponExpired!!) {
            startActivity(
                ScreenRouter.createCouponOfferListingIntent(
                    activity,
                    vertical!!,
                    false,
                    getCurrentPageMeta(),
                    previousPages,
                    couponUuid
                )
            )
        } else {
            startActivity(
                ScreenRouter.createOfferProductListingIntent(
                    activity,
                    vertical!!,
                    "",
                    false,
                    getCurrentPageMeta(),
                    previousPages,
                    couponUuid
                )
            )
        }
    }

    // 0 when the brand option is unavailable, 2 when isBrandFollowed is set, otherwise 1
    fun getSizeSelectorState(): Int {
        val isBrand = this.getFollowViewModel().isEnabled()
        val product = this.product2
        val hasBrand =
            isBrand && (product != null) && !TextUtils.isEmpty(product.getBrandId())
        if (hasBrand) {
            if (this.isBrandFollowed) {
                return 2
            }
            return 1
        }
        return 0
    }

    /**
     * Writes the cached bitmap once, as a JPEG at quality 100, in the app's external downloads
     * folder, and shares it through FileProvider under package + .path_provider. Any failure
     * leaves no URI, and the share falls back to text only. Sharing also sets isPolicyExpanded for
     * the nudge in onResume.
     */
    fun shareProduct() {
        if (this.shareImageUri == null && this.shareBitmap != null && context != null) {
            var uri: Uri?
            try {
                val file = File(
                    context!!.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                    "Fashion_Product.jpeg"
                )
                val outputStream = FileOutputStream(file)
                shareBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                uri = Uri.fromFile(file)
                if (context != null) {
                    uri = FileProvider.getUriForFile(
                        context!!,
                        context!!.getPackageName() + ".path_provider",
                        file
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uri = null
            }
            shareImageUri = uri
        }
        val intent = Intent("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.SUBJECT", product2!!.subTitle)
        intent.putExtra("android.intent.extra.TEXT", product2!!.shareActionText)
        if (this.shareImageUri != null) {
            intent.setType("image/*")
            intent.putExtra("android.intent.extra.STREAM", this.shareImageUri)
        } else {
            intent.setType("text/plain")
        }
        isPolicyExpanded = true
        startActivity(Intent.createChooser(intent, getString(R.string.share_intent_title)))
    }

    /**
     * Opens the pincode dialog, hands it this fragment's pincode view model, and observes the view
     * model's responses on the dialog's behalf.
     */
    @OnClick
    open fun showPincodeDialog() {
        activity?.let {
            val pinCodeDialog = PinCodeDialog()
            pinCodeDialog.show(it.supportFragmentManager, "")
            val viewModel =
                ViewModelProviders.of(this)[PinCodeViewModel::class.java]
            pinCodeDialog.viewModel = viewModel
            if (viewModel != null) {
                viewModel.getPinCodeResponse()
                    .observe(this.viewLifecycleOwner, com.fsn.nds.app.modules.pdp.dialogs.PinCodeObserver(pinCodeDialog, 0))
                viewModel.getLoadingState()
                    .observe(this.viewLifecycleOwner, com.fsn.nds.app.modules.pdp.dialogs.PinCodeObserver(pinCodeDialog, 1))
            }
        }
    }

    /**
     * Mapping position 1 places the widget in the bottom container. Anything else, including a
     * missing config, uses the top container.
     */
    fun getGamificationContainer(): ComposeView {
        val config = this.authViewModel!!.getGamificationConfig()
        return if (config != null && config.pdpMapping?.position != null && (config.pdpMapping?.position?.toInt() == 1))
            this.gamificationComposeContainerBottom
        else
            this.gamificationComposeContainerTop
    }

    var selectSizeSheet: SelectSizeBottomSheet? = null

    var pageLoadTrace: Trace? = null

    var deeplinkUrlAnchor: String? = null

    var deepLinkUri: Uri? = null


    var referralSource: String? = null

    var revealBackgroundDrawable: GradientDrawable? = null

    var rateAndReviewRevampConfig: RateAndReviewRevampConfig? = null

    var recyclerViewSecondary: RecyclerView? = null

    var popupWindowSecondary: PopupWindow? = null

    val productLists: ArrayList<NamedProductList> = ArrayList()

    var shouldReload: Boolean = true

    var maxScrolledImageIndex: Int = 0

    var isRefreshPending: Boolean? = false

    /**
     * Receives the result from the zoom screen, which onMediaClicked starts.
     */
    val mediaViewerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /** The zoom screen returns the furthest image it reached; the gallery keeps the larger index. */
    fun handleActivityResult(result: androidx.activity.result.ActivityResult) {
        val maxScrolled = result.data?.getIntExtra("MAX_SCROLLED_IMAGE", -1) ?: -1
        if (result.resultCode == android.app.Activity.RESULT_OK && maxScrolled > maxScrolledImageIndex) {
            maxScrolledImageIndex = maxScrolled
        }
    }

    val scrollClickHandler: FragmentActionRunnable = FragmentActionRunnable(this, 0)

    var isTrackingDone: Boolean = false

    var pageIndex: Int = 1

    /**
     * Builds the impression record for a related product. An empty price string becomes 0.0, and
     * any other string must parse as a double. The positions come from getProductPosition.
     */
    fun createProductTrackingModel(
        product: Product,
        listTitle: String?,
        listingIdentifier: String?
    ): ProductImpression {
        val productImpression = ProductImpression()
        productImpression.productId = product.getId()
        productImpression.productSku = product.getSku()
        productImpression.productName = product.getSubTitle()
        productImpression.productBrand = product.getTitle()
        val d = 0.0
        if (product.getPrice() != null) productImpression.productMrp = (
            if (product.getPrice().isEmpty()) {
                0.0
            } else {
                java.lang.Double.parseDouble(product.getPrice())
            }
        )
        if (product.getDiscountedPrice() != null) productImpression.productDp = (
            if (product.getDiscountedPrice().isEmpty()) {
                d
            } else {
                java.lang.Double.parseDouble(product.getDiscountedPrice())
            }
        )
        if (product.getTags() != null && !product.getTags().isEmpty()) {
            val tags = ArrayList<String>()
            val it: Iterator<Product.Tag> = product.getTags().iterator()
            while (it.hasNext()) {
                tags.add(it.next().getTitle())
            }
            productImpression.productTags = tags
        }
        productImpression.productInventory = product.getQuantity()
        productImpression.hitRecordedTimeInMilli = getTimeInDecimalFormat()
        if (product.getTrackingData() != null && (product.getTrackingData() !is JsonNull)) {
            productImpression.trackingMetaData = product.getTrackingData()
        }
        val position = getProductPosition(product, listTitle)
        // The android.util.Pair is read with first as the list position and second as the product
        // index.
        productImpression.productPosition = (position.second as kotlin.Int?)!!.toInt()
        productImpression.listingPosition = (position.first as kotlin.Int?)!!.toInt()
        productImpression.listingIdentifier = listingIdentifier
        return productImpression
    }

    /**
     * With the wishlist config on, the click goes through onWishlistClicked. Otherwise onAddToCart
     * gets flag 1 to add, or flag 2 when the product is already wishlisted.
     */
    fun toggleWishList() {
        if (PdpWishlistConfig.isEnabled()) onWishlistClicked(false)
        else {
            LoginLocationStore.lastLocation = LoginLocation("productDetailPage", "wishlistIcon_product", null)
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
        deeplinkUrl = "pdp"
        toggleWishList()
    }

    @OnClick
    fun toggleWishListClickV2() {
        deeplinkUrl = "pdp"
        onWishlistClicked(true)
    }

    /**
     * NotifyMeFragment hands back the guest's email; it goes the same way as a typed-in response.
     */
    override fun submitEmail(email: String?) {
        handleNotifyMe(getSelectedProduct(), email)
    }

    // Only the selected page is tracked (onPageSelected); scrolling between pages needs nothing.
    override fun onPageScrolled(pos: Int) {
    }

    // The sticky button is positioned on scroll and layout; a released touch needs nothing more.
    override fun onTouchReleased() {
    }

    /**
     * A new furthest page updates the pending carousel event, either merging into an existing one
     * or creating one with product details and the image count. Highlights count as swiped when
     * their configured position is at most the number of pages reached, so position 3 with index 2
     * reached gives true.
     */
    override fun onPageSelected(position: Int) {
        if (position > maxScrolledImageIndex) {
            maxScrolledImageIndex = position
            val positionHighlight: Int? = ProductHighlightsConfig.get()?.getPosition()
            val isSwiped: Boolean? = positionHighlight?.let { it <= (maxScrolledImageIndex + 1) }
            val data = getPageData()
            val imageCount = getSelectedProduct()!!.productMedia.size
            val scrolledCount = maxScrolledImageIndex + 1
            val pendingEvents = MixpanelEvents.pendingEventMap
            if (pendingEvents.containsKey("pdp_carousal_image_scrolled")) {
                val event = pendingEvents.get("pdp_carousal_image_scrolled") as JSONObject?
                event?.put("no_image_scrolled", scrolledCount)
                event?.put("product_highlights_image_swiped", isSwiped)
                pendingEvents.put("pdp_carousal_image_scrolled", event ?: JSONObject())
            } else {
                val event = JSONObject()
                data?.let { MixpanelEvents.addProductDetailsToObject(it, "mainPDP", event) }
                event.put("no_image_present", imageCount)
                event.put("no_image_scrolled", scrolledCount)
                event.put("product_highlights_image_swiped", isSwiped)
                pendingEvents.put("pdp_carousal_image_scrolled", event)
            }
        }

        // With the view-similar animation on, its text shows only on page 0. Returning there after
        // scrolling schedules scrollClickHandler 1500 ms later, but only outside the sticky-price
        // experiment.
        if (isSimilarAnimated) {
            productViewModel!!.setUpdateSimilarTextVisibility(if (position == 0) View.VISIBLE else View.GONE)
            if (position == 0 && maxScrolledImageIndex > 0 && !productViewModel!!.isStickyPriceExpEnabled) {
                uiHandler.removeCallbacks(scrollClickHandler)
                uiHandler.postDelayed(scrollClickHandler, 1500L)
            }
        }
    }

    /**
     * Selects the product's size, confirms with a snackbar and tracks the request.
     */
    fun trackNotifyMe(product: Product) {
        onNotificationPermissionDenied(product)
        onMessage(getString(R.string.notify_me_msg))
        EventTracker.trackNotifyMe(context, product, getAnalyticsPage(), previousPage)
    }

    /**
     * The title and the subtitle joined by a colon, or "" when no product is loaded.
     */
    val productTitleLabel: String
        get() {
            val product = product2
            return if (product != null) {
                "${product.getTitle()}:${product.getSubTitle()}"
            } else ""
        }

    /**
     * Emits the current scroll position again when the top widget is visible, animates to the top
     * and expands the app bar.
     */
    fun scrollToTop() {
        if (containerTopWidget!!.getVisibility() == View.VISIBLE) {
            scrollHelper.scrollSubject.onNext(scrollView!!.scrollY)
        }
        if (scrollView!!.scrollY > 0) {
            ViewScrollUtils.animateScrollTo(scrollView!!, 0, 1000, 0L)
        }
        if (appBarLayout != null) {
            appBarLayout!!.setExpanded(true, false)
        }
    }

    override fun forwardsActivityResult(): Boolean {
        return true
    }

    /**
     * Null without a context. EDD mode reads the stored pincode; otherwise this is the user's
     * pincode response, or "" when there is none.
     */
    val deliveryPinCode: String?
        get() {
            if (context == null) {
                return null
            }

            if (EddConfig.isEnabledForPdp()) {
                return PincodeStore.PincodeUtils.getPincode(context!!)
            }
            val user: User? = User.getInstance(context)
            if (user == null || user.getPinCodeResponse() == null) {
                return ""
            }
            return user.getPinCodeResponse()!!.getPinCode()
        }

    /**
     * Every colour must parse with Color.parseColor. The drawable is mutated before restyling, so
     * other users of the same resource keep their look. An empty image URL shows the wishlist icon
     * resource instead.
     */
    fun applyPriceRevealStyle(
        bgDrawable: GradientDrawable,
        borderColor: String,
        bgColor: String,
        textColor: String,
        imgUrl: String?
    ) {
        val priceRevealBgColor: Int = Color.parseColor(bgColor)
        val priceRevealBorderColor: Int = Color.parseColor(borderColor)
        val priceRevealTextColor: Int = Color.parseColor(textColor)
        bgDrawable.mutate()
        bgDrawable.setStroke(1, priceRevealBorderColor)
        bgDrawable.setColor(priceRevealBgColor)
        binding!!.titleText.setTextColor(priceRevealTextColor)
        if (TextUtils.isEmpty(imgUrl)) {
            binding!!.closeImage.setImageResource(wishlistIconRes)
        } else {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(binding!!.closeImage, imgUrl)
        }
        // With price reveal active, the patch gets a fresh rounded background in the same colours.
        if (isPriceRevealEnabled) {
            val patch = priceRevealPatch!!
            val patchBinding = patch.binding
            patchBinding.spText.setTextColor(priceRevealTextColor)
            patchBinding.spText.compoundDrawablePadding = 0
            val patchRoot = patchBinding.root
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

    /**
     * Creates the pincode view model and its observers the first time this is read.
     */
    val pinCodeViewModelLazy: PinCodeViewModel?
        get() {
            if (pinCodeViewModel == null) {
                initPinCodeViewModel()
            }
            return pinCodeViewModel
        }

    /**
     * Replaces the top container's content with a compose strip for the offer. offer must be
     * non-null.
     */
    fun showOfferWidget(offer: com.fsn.nds.app.modules.dynamicoffers.model.Offer?) {
        containerTopWidget!!.removeAllViews()
        val view: ComposeView = ComposeView(requireContext())
        if (dynamicOffersPresenter == null) {
            dynamicOffersPresenter = ViewModelProvider(this).get(
                CountdownViewModel::class.java
            )
        }
        ComposeUtils.setContentDynamicOfferStrip(
            view,
            dynamicOffersPresenter,
            OfferActionHandler(this, offer!!),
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
        // Empty lists, with no products and no categories, are not counted. For [A empty, B, C]
        // and the title C, the list position is 1. A missing title gives the count of non-empty
        // lists and index 0, and a product missing from its list gives -1.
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

    /**
     * Both policy lists share one visibility value.
     */
    fun setPolicyVisibility(dividerVisibility: Int, policyVisibility: Int) {
        policyDivider!!.visibility = dividerVisibility
        rEcomPolicy!!.visibility = policyVisibility
        rEcomPolicyV2!!.visibility = policyVisibility
    }

    override fun isAddToBagEnabled(): Boolean {
        return PdpWishlistConfig.isEnabled()
    }

    /**
     * Prefers cachedProduct over the loaded product.
     */
    fun getDisplayedProduct(): Product? {
        val product = cachedProduct
        return product ?: product2
    }

    override fun onMediaClicked(position: Int) {
        // Opens the zoom screen at the tapped position; its result updates maxScrolledImageIndex.
        val intent = ScreenRouter.createProductZoomIntent(activity, imageViewer!!.mediaList, position)
        mediaViewerLauncher.launch(intent)
    }

    fun onActionCompleted() {
    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        productViewModel!!.setDisplayUnits(units)
    }

    /**
     * Throws when product2 is null while alteration is available.
     */
    val alterationWidgetShown: Boolean
        get() = isAlterationAvailable() && product2!!.getAlterationWidget() != null

    val wishListIcon: ImageView?
        get() = if (isStickyPriceExpEnabled()) imgWishListRevamp else imgWishList

    override fun onMessage(message: String?) {
        DialogToastUtils.showSnackbar(context, message, rootLayout)
    }

    /**
     * Returns false for a null, out-of-stock or empty-tag product, and whenever the config turns
     * urgency tags off.
     */
    fun isUrgencyTagShown(product: Product?): Boolean {
        if (product == null) return false
        return !product.isOOS() && isUrgencyEnabled() && !product.getUrgencyTag().isEmpty()
    }

    override fun onPermissionGranted(product: Product?) {
        pushOptinManager!!.handleProductClick(product)
    }

    override fun isNotifyEnabled(): Boolean {
        return getPdpConfig() != null && getPdpConfig()!!.showNewNotifyMeBottomSheet()
    }

    override fun onFollowUpdated() {
        if (PdpWishlistConfig.isEnabled()) {
            refreshWishlistState()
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
     * True by default: when the config or its view-similar part is missing, the text is animated.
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

    /**
     * Open so that a subclass can load the product another way; this version loads by cachedSku
     * with buildTrackingParams.
     */
    open fun loadProductBySku()
    {
        productViewModel!!.getProductBySku(cachedSku, buildTrackingParams())
    }

    /**
     * Notify-me for a product: without notification permission and with the PDP wishlist opt-in
     * on, the opt-in reminder is scheduled for it; otherwise the request is sent for email.
     */
    fun requestNotifyMe(email: String?, product: Product?, source: String?, permissionGranted: Boolean) {
        if (product == null) return
        if (!permissionGranted && pushOptinManager?.isPdpWishlistEnabled == true) {
            pushOptinManager!!.handleProductClick(product)
        } else {
            productViewModel!!.notifyMe(product.id, email)
        }
    }

    /**
     * Proceeding from the notify-me prompt sends the request for the loaded product with an empty
     * email.
     */
    fun onProceed(source: String?) {
        requestNotifyMe("", product2, source, pushOptinManager!!.getPermissionState())
    }

    open fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.ProductDetailPage
    }

    override fun getPageTag(): String? {
        return pageName
    }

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

    override fun getPositionTriple(): Triple<Int, String?, Int?> {
        return coroutineJob ?: super.getPositionTriple()
    }

    override fun getPageInfo(): RetinaPageInfo {
        val pageInfo = RetinaPageInfo()
        pageInfo.pageType = "product"
        pageInfo.productId = product2?.getId() ?: ""
        pageInfo.productName = product2?.getSubTitle() ?: ""
        return pageInfo
    }

    /**
     * True when the view lies inside the scroll view's band, which runs from offsetTop below the
     * scroll view's top to offsetBottom above the action button. With a 0 to 2000 hit rect, a 150
     * px button and offsets of 100 and 50, the band runs from 100 to 1800.
     */
    override fun onScrolled(offsetTop: Int, view: View, offsetBottom: Int): kotlin.Boolean {
        if (this.scrollView == null) {
            return false
        }
        val scrollBounds: android.graphics.Rect = Rect()
        val viewBounds: android.graphics.Rect = Rect()

        this.scrollView!!.getHitRect(scrollBounds)
        val actionButtonTop = scrollBounds.bottom - this.layoutActionButton!!.getHeight()

        scrollBounds.top += offsetTop
        scrollBounds.bottom = actionButtonTop - offsetBottom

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
        // Returns early without an EDD view model or a product. Otherwise EDD is applied to the
        // parent product before the selected variant is checked.
        val vm = eddViewModel ?: return
        val parentProduct = product2 ?: return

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

    /**
     * 2 when the post-offer banner is on screen, otherwise 0.
     */
    val bannerState: kotlin.Int
        get() {
            if (imgPostOfferBanner!!.isShown) {
                return 2
            }
            return 0
        }

    companion object {
        @JvmField
        var isFirstVisit = true

        @JvmField
        var isFirstSession = true

        // Passed once to the shop-the-look coachmark count (first PDP with it in this process), then cleared.
        @JvmField
        var coachmarkPending = true

        /**
         * Shifts the top of the scroll view's hit rect by scrollViewY and checks whether it
         * intersects the view's global visible rect.
         */
        @JvmStatic
        fun isViewVisibleInScroll(scrollView: NestedScrollView, view: View, scrollViewY: Int): Boolean {
            val scrollBounds = Rect()
            val childBounds = Rect()
            scrollView.getHitRect(scrollBounds)
            scrollBounds.top = scrollBounds.top + scrollViewY
            return view.getGlobalVisibleRect(childBounds) && scrollBounds.intersect(childBounds)
        }

        /**
         * Swaps a visible first group for the header shimmer; a hidden group is left alone.
         */
        @JvmStatic
        fun showFollowLoader(productLayoutBinding: DualListBinding) {
            if (productLayoutBinding.firstGroup.visibility == View.VISIBLE) {
                productLayoutBinding.headerBinding.shimmerLayout.visibility = View.VISIBLE
                productLayoutBinding.firstGroup.visibility = View.GONE
                productLayoutBinding.headerBinding.shimmerLayout.startShimmer()
            }
        }

        /**
         * Does the same for the second group, using the footer shimmer.
         */
        @JvmStatic
        fun showCtlLoader(productLayoutBinding: DualListBinding) {
            if (productLayoutBinding.secondGroup.visibility == View.VISIBLE) {
                productLayoutBinding.footerBinding.shimmerLayout.visibility = View.VISIBLE
                productLayoutBinding.secondGroup.visibility = View.GONE
                productLayoutBinding.footerBinding.shimmerLayout.startShimmer()
            }
        }

        /**
         * Only stops the shimmer; bindCouponsSection shows the group again when it has data.
         */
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

        /**
         * On focus, the right action is enabled only for exactly six characters, and
         * isPinCodeValid mirrors that check. Losing focus changes nothing.
         */
        @JvmStatic
        fun onPinCodeFocusChanged(fragment: ProductDescriptionFragment, hasFocus: Boolean) {
            if (hasFocus) {
                val edPinCode = fragment.edPinCode
                edPinCode.setRightEnabled(edPinCode.text.length == 6)
                fragment.isPinCodeValid = fragment.edPinCode.text.length == 6
            }
        }

        /**
         * Only the Done action is handled. An invalid pincode shows an error and hides the
         * delivery info, and a valid one requests delivery details. Any other action returns false
         * to the editor.
         */
        @JvmStatic
        fun onPinCodeEditorAction(fragment: ProductDescriptionFragment, actionId: Int): Boolean {
            val handled: Boolean
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = fragment.edPinCode.text
                if (!AppUtils.isValidPincode(text)) {
                    fragment.edPinCode.showMessage("Please enter a valid pincode")

                    fragment.setDeliveryInfoVisibility(View.GONE, View.GONE)
                } else {
                    fragment.pinCodeViewModel!!.getPinCodeDetails(text)
                }
                handled = true
            } else {
                handled = false
            }
            return handled
        }

        /**
         * A null state is treated as a removal. Each path sets the icon and the patch title,
         * informs the price-reveal view model when the patch is shown, and shows a short toast.
         */
        @JvmStatic
        fun onWishlistStateChanged(fragment: ProductDescriptionFragment, isWishlisted: Boolean?) {
            val messageRes: Int
            if (isWishlisted != null) {
                if (isWishlisted) {
                    fragment.wishlistIconRes = R.drawable.ic_heart_filled
                    fragment.priceRevealPatch.setIconAndTitle(R.string.action_text_added_to_wishlist, R.drawable.ic_heart_filled_16)
                    if (fragment.priceRevealPatch.isShown) {
                        if (fragment.priceRevealViewModel == null) {
                            fragment.priceRevealViewModel = WishlistViewModelProvider().getPriceRevealViewModel(fragment.requireActivity())
                        }
                        fragment.priceRevealViewModel!!.onAddedToWishlist(fragment.product!!.id)
                    }
                    messageRes = R.string.msg_add_to_wishlist
                    fragment.wishListIcon!!.setImageResource(fragment.wishlistIconRes)
                    DialogToastUtils.showShortToast(fragment.context, fragment.getString(messageRes))
                    return
                }
            }
            fragment.wishlistIconRes = R.drawable.ic_heart_holo
            fragment.priceRevealPatch.setIconAndTitle(R.string.action_text_add_to_wishlist, R.drawable.ic_heart_16)
            if (fragment.priceRevealPatch.isShown) {
                if (fragment.priceRevealViewModel == null) {
                    fragment.priceRevealViewModel = WishlistViewModelProvider().getPriceRevealViewModel(fragment.requireActivity())
                }
                fragment.priceRevealViewModel!!.onRemovedFromWishlist(fragment.product!!.id)
            }
            messageRes = R.string.msg_removed_from_wishlist
            fragment.wishListIcon!!.setImageResource(fragment.wishlistIconRes)
            DialogToastUtils.showShortToast(fragment.context, fragment.getString(messageRes))
        }

        /**
         * Builds a widget for the key stored under Int 0 in widgetKeys; nothing happens if no view
         * comes back. Without stopImpression, a zero scroll change is replayed through
         * scrollHelper before the new view replaces any existing child.
         */
        @JvmStatic
        fun showNdnWidget(fragment: ProductDescriptionFragment, container: ViewGroup, widgetKeys: HashMap<Any?, Any?>) {
            val view: NdnRealEstateView? = fragment.ndnComponentManagerHelper!!.createRealEstateView(widgetKeys[0] as String?)
            if (view != null) {
                container.visibility = View.VISIBLE
                if (!fragment.stopImpression) {
                    fragment.scrollHelper.onScrollChange(fragment.scrollView, 0, 0, 0, 0)
                }
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                container.addView(view)
                fragment.ndnComponentManagerHelper!!.bindView(view, widgetKeys[0] as String?)
            }
        }

        /**
         * Runs on inset changes, a listener that is set only in the sticky-price experiment. On
         * API 30 and up, when keyboard visibility changes, it stores the keyboard height and
         * scrolls the pincode anchor into view if the anchor would sit under the keyboard or the
         * footer.
         */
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
                        // Example: the anchor at y 1500, a 50 px status bar, a root bottom of 2000
                        // and an 800 px keyboard give an overlap of 1500 − 1250 = 250. With a 120
                        // px footer, overlapWithFooter is 370 and visibleHeight is 2000 − 800 − 50
                        // − 120 = 1030, so the scroll runs.
                        val overlap = anchorY - (AppUtils.getStatusBarHeight(fragment.requireActivity()) + rootBottom - imeBottom)
                        val overlapWithFooter = fragment.pdpFooterView.height + overlap
                        val visibleHeight = fragment.rootLayout.bottom - imeBottom - AppUtils.getStatusBarHeight(fragment.requireActivity()) -
                            fragment.pdpFooterView.height
                        if (visibleHeight > 0 && overlapWithFooter > 0) {
                            ViewScrollUtils.scrollToView(fragment.scrollView, fragment.viewAnchor, visibleHeight, 100, 0L)
                        }
                    }
                } else {
                    fragment.imeBottomInset = 0
                }
            }
            // Visibility is recorded on every call, even below API 30, so the next change is
            // detected correctly.
            fragment.lastImeVisible = imeVisible
            // The insets are also passed to the view's own handling, and that result is returned.
            return WindowInsetsCompat.toWindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()!!))
        }

        /**
         * Anchors the coachmark under the follow button, shifted 240 dp left of the button's right
         * edge and 4 dp down. The keyboard is hidden first.
         */
        @JvmStatic
        fun showFollowCoachmark(fragment: ProductDescriptionFragment, popup: CoachmarkPopupVariant2) {
            val btnFollow = fragment.btnFollow
            if (btnFollow != null) {
                AppUtils.hideSoftInput(fragment.activity)
                val offsetX = -AppUtils.dpToPx(240)
                popup.showAsDropDown(btnFollow, btnFollow.width + offsetX, AppUtils.dpToPx(4))
            }
        }

        /**
         * These keys match the ones handleBundle reads, and trackPdpView reads plp_edd. Renaming a
         * key means changing it on both sides.
         */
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
            // list[0] throws on an empty list; bindProductMedia calls this only when media are
            // present. [0.75, 1.2, 0.0] gives 1.2, and [0.0, 0.0] gives 0.75.
            var aspectRatio = list[0].aspectRatio
            for (i in 1 until list.size) {
                if (aspectRatio < list[i].aspectRatio) {
                    aspectRatio = list[i].aspectRatio
                }
            }
            return if (!(aspectRatio > 0.0)) 0.75 else aspectRatio
        }

        /**
         * Policies without a type map by name: alteration gives alteration, and any other name
         * gives "". Typed policies map the three known types and pass other types through
         * unchanged. A policy with neither type nor name falls through to the when and returns
         * null.
         */
        @JvmStatic
        fun getPolicyAnalyticsKey(policy: Product.EcommPolicy): String? {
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

        @JvmField
        var sharedFlag: Boolean = true

        /**
         * Shared across instances; trackPdpView clears it on the first view.
         */
        @JvmField
        var isFirstLoad = true

        // Read by the Java listeners; nothing here sets it, so it keeps false.
        @JvmField
        var isSimilarWidgetEnabled = false

        /**
         * Needs a non-empty minimum EMI amount and the enabled flag; the EMI config is
         * force-unwrapped, so a null config throws.
         */
        @JvmStatic
        val isEmiEnabled: Boolean
            get() = !RemoteConfigs.getEmiConfig()!!.minimumEMIAmount.isEmpty() && RemoteConfigs.getEmiConfig()!!.enabled
    }

    /**
     * Set once the coupon gamification is dismissed (CartLambdaFunction kind 2); while it is false
     * a product load shows the product-info separator.
     */
    @JvmField
    var isTopAnchored = false

    /**
     * After a product load the content above the sticky action button has changed, so the button
     * is placed against its anchor again (the step the layout listeners run).
     */
    fun setupStickyFooter() {
        scrollHelper.updateButtonPosition(scrollView)
    }

    /** The loaded product's WhatsApp section and the colour row's bottom margin. */
    fun updateProductDetails(product: Product?) {
        if (product == null) return
        updateWhatsAppSection(product)
        updateConfigColorMargin(product)
    }

}
