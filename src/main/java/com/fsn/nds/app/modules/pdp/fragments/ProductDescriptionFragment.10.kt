package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.nf.ImpressionReporter
import com.fsn.nds.app.events.CartAction
import com.fsn.nds.app.events.ProductBatchEvent
import com.fsn.nds.app.events.ProductPositionEvent
import com.fsn.nds.app.modules.authentication.profile.WindowInsetsHandler
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.adapter.ProductWidgetAdapter
import com.fsn.nds.app.modules.pdp.dialogs.PinCodeDialog
import com.fsn.nds.app.modules.pdp.dialogs.PinCodeDialogObserver
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.ScreenshotWatcher
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpImpressionConfig
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.ViewModels.CtlViewModel
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.ViewScrollUtils
import com.fsn.nds.app.utils.dialogs.SizeChartBottomSheetFragment
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import com.fsn.nds.infrastructure.utils.AppFlags
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.annotations.SerializedName
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream

open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener, StickyButtonController.StickyButtonListener, DisplayUnitListener, PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost, FragmentResultListener {
    @JvmField
    var couponViewModel: CouponViewModelApi? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var hideTooltipRunnable: FragmentDelayedAction? = null
    lateinit var productViewModel: ProductViewModel
    @JvmField
    var eddViewModel: EddViewModel? = null
    @JvmField
    var pushOptinManager: PushOptInViewModel? = null
    @JvmField
    var productSku: String? = null
    @JvmField
    var sizeAdapter: SelectSizeBottomSheet.SizeOptionAdapter? = null
    @JvmField
    var isPolicyExpanded: Boolean = false
    @JvmField
    var pdpConfig: PdpConfig? = null
    @JvmField
    var shareImageUri: Uri? = null
    @JvmField
    var shareBitmap: Bitmap? = null

    @BindView
    lateinit var addToBagToolTip: View

    @BindView
    @JvmField
    var appBarLayout: AppBarLayout? = null

    @JvmField
    var rateAndReviewConfig: RateAndReviewRevampConfig? = null

    @BindView
    lateinit var gamificationComposeContainerBottom: ComposeView

    @BindView
    lateinit var gamificationComposeContainerTop: ComposeView

    @JvmField
    var pageSource: String? = null
    @JvmField
    var currentProduct: Product? = null
    @JvmField
    var sizeGuideView: BottomSheetWebView? = null
    @JvmField
    var relatedProductsAdapter: ProductWidgetAdapter? = null
    @JvmField
    var product2: Product? = null

    @BindView
    lateinit var layoutWhatsApp: View

    @JvmField
    var alterationPolicy: AlterationPolicy? = null
    @JvmField
    var alterationLoaded: Boolean = false
    @JvmField
    var coroutineJob2: kotlin.j1? = null
    @JvmField
    var namedProductList: NamedProductList? = null
    @JvmField
    var isCouponLocatorTraversed: Boolean = false
    @JvmField
    var contentLayout: LinearLayout? = null

    @BindView
    lateinit var rRelatedProducts: RecyclerView

    @BindView
    lateinit var rootLayout: CoordinatorLayout

    @JvmField
    var pendingPair: Pair<*, *>? = null

    @BindView
    lateinit var scrollView: NestedScrollView

    lateinit var binding: BestPriceBinding

    @BindView
    lateinit var toolbar: Toolbar

    @BindView
    lateinit var txtToolbarTitle: TextView

    @JvmField
    var ctlViewModel: CtlViewModel? = null
    @JvmField
    var popupWindow: PopupWindow? = null
    @JvmField
    var authViewModel: CouponDataSource? = null
    @JvmField
    val visibilitySubject = io.reactivex.subjects.j<Int>()
    @JvmField
    val addedSkus = ArrayList<String?>()
    @JvmField
    var isLoadingComplete: Boolean = true
    @JvmField
    var lastVisibleItem = -1
    @JvmField
    val attributeMap = HashMap<Any?, Any?>()
    @JvmField
    var isNewHeaderEnabled: Boolean = false
    @JvmField
    var isNewHeaderExpEnabled: Boolean = false
    @JvmField
    var diebackLessContent: String? = null
    @JvmField
    var isSizeChartModificationEnabled: Boolean = false
    @JvmField
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    @JvmField
    val uiHandler = Handler()
    @JvmField
    var isDiebackLess: Boolean = false
    @JvmField
    var showCustomerPrice: Boolean = false
    @JvmField
    var isBrandFollowed: Boolean = false
    @JvmField
    var pdpViewCount: Int = 1

    // Remote config read from the "pdpMeta" key.
    class ScrollConfig {
        /**
         * Left false when the key is absent from a fetched pdpMeta object. That is unlike a
         * missing object, which onViewSimilarClick treats as permission to scroll.
         */
        @SerializedName("shouldScrollToWidgets")
        @JvmField
        var shouldScrollToWidgets: Boolean = false

        @SerializedName("imageViewRatio")
        @JvmField
        var imageViewRatio: Double = 0.0
    }

    @OnClick
    open fun onReferSizeClick() {
        val pageData = this.pageData
        val page = this.analyticsPage

        EventTracker.trackReferSizeClick(page, pageData.trackingInfo)
        MixpanelEvents.trackProductInteractionSimple(
            "size_chart_click",
            pageData,
            page,
            true,
            104
        )

        // Without size chart content the URL route for the SKU is opened instead of the bottom
        // sheet.
        if (!this.isSizeChartAvailable || TextUtils.isEmpty(getSizeChartContent())) {
            startActivity(
                ScreenRouter.createUrlRouteIntent(
                    activity, this.analyticsPage, productSku
                )
            )
            return
        }
        val url = getSizeChartUrl()

        val sizeChartDialog = SizeChartBottomSheetFragment()
        val args = Bundle()
        args.putString("bundle_url", url)
        sizeChartDialog.arguments = args
        sizeChartDialog.show(
            parentFragmentManager, SizeChartBottomSheetFragment::class.java.simpleName
        )
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 is the only one handled. grantResults is empty when the request is
        // cancelled, and only the first permission's result is checked.
        if (requestCode == 3 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        }
    }

    final override fun onResume() {
        super.onResume()
        CleverTapEvents.processDisplayUnit(context, this)
        val relatedProductsAdapter = relatedProductsAdapter
        if (relatedProductsAdapter != null) {
            relatedProductsAdapter.loaded = false
            visibilitySubject.onNext(0)
        }
        // Nothing is tracked while the count is still at its initial 1. Once it is higher, each
        // resume reports the current count and then increments it.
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
                // enabled must be present and explicitly true; null counts as disabled.
                if (nudgeConfig.enabled != null && nudgeConfig.enabled!!) {
                    // The same session value also drives the delay before dismissal below. The
                    // prefs check decides whether this session may show the nudge at all.
                    val shouldShowNudge = getSessionPrefs().shouldShowShareNudge(nudgeConfig.session)
                    if (shouldShowNudge) {
                        val popup = CoachmarkPopupVariant2(context)
                        popup.titleView.text =
                            nudgeConfig.title ?: getString(R.string.share_multiple_items)
                        popup.actionView.text = nudgeConfig.subtitle
                        popup.isOutsideTouchable = true
                        popup.setBackgroundDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.background_dummy,
                                null
                            )
                        )
                        popup.elevation = AppUtils.dpToPx(40).toFloat()

                        // Without an anchor view the nudge is dropped entirely. Both runnables are
                        // posted on the anchor, so showing happens 3 s after resume.
                        val anchorView = requireToolbarHandler().getAnchorView()
                        if (anchorView != null) {
                            anchorView.postDelayed(WishlistPopupRunnable(this, popup), 3000)
                            // Dismissal is scheduled relative to the same resume as the show, so
                            // the nudge stays up for nudgeConfig.session seconds. For example,
                            // session 5 gives 5 * 1000 + 3000 = 8000 ms, which is 5 s after it
                            // appears at 3000 ms.
                            anchorView.postDelayed(
                                DismissPopupRunnable(this, popup),
                                (nudgeConfig.session * 1000 + 3000).toLong()
                            )
                        }
                    }
                }
            }
            // Cleared whether or not the nudge was shown. This way the nudge is considered at most
            // once per return from the share sheet, not on every later resume.
            isPolicyExpanded = false
        }
        // Screenshot watching is restarted on every resume while the config enables it.
        if (pdpConfig != null && pdpConfig!!.isScreenshotShareEnabled) {
            ScreenshotWatcher.getInstance().startWatching()
        }

        if (pushOptinManager != null) {
            pushOptinManager!!.refreshStatus()
        }
    }

    @Subscribe
    open fun onSelectSizeEvent(event: ProductPositionEvent) {
        // A size picked in the selector sheet rebinds the whole page to that product.
        bindProduct(event.product, "sizeSelectorSheet", false)
    }

    @OnClick
    open fun onShareIconClicked() {
        // Share taps are ignored until loading has completed.
        if (isLoadingComplete) {
            onShareRequested()
        }
    }

    final override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber registers again. The check keeps
        // repeated starts harmless, and onStop undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    final override fun onStop() {
        // Impressions are flushed before clearImpressionTrackers runs so the records gathered
        // while visible are sent first.
        val config = PdpImpressionConfig.get()
        if (config != null && config.isEnabled) {
            ImpressionReporter.getInstance().sendImpressions(config.targetUrl)
        }
        // Mirrors onResume: the adapter is marked loaded on stop and unloaded on resume. Each
        // change pushes 0 through visibilitySubject so its subscribers re-evaluate.
        val relatedProductsAdapter = this.relatedProductsAdapter
        if (relatedProductsAdapter != null) {
            relatedProductsAdapter.loaded = true
            visibilitySubject.onNext(Integer.valueOf(0))
        }
        clearImpressionTrackers()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The pending hide is cancelled here, so the tooltip is hidden directly. Otherwise it
        // would remain visible when the screen returns.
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
     * Sticky delivery means the last posted batch event arrives right after registration in
     * onStart. As a result, refreshCartState runs on every start even without a new cart change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onUpdateView(productBatchEvent: ProductBatchEvent<Product>?) {
        refreshCartState()
        if (productBatchEvent != null && productBatchEvent.action === CartAction.REMOVE_FROM_CART) {
            val arrayList = productBatchEvent.products ?: ArrayList()
            if (arrayList.size > 0) {
                for (product in arrayList) {
                    // remove returns true only when the SKU was recorded in addedSkus, so products
                    // this screen never added are ignored. Only one occurrence is removed per
                    // event, so a SKU added twice needs two removals.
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

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The insets listener is installed only when the sticky price experiment is on.
        if (this.isStickyPriceExpEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout.rootView, WindowInsetsHandler(this, 1))
        }

        if (this.isNewHeaderEnabled2) {
            binding.imageView.setVisibility(View.VISIBLE)
            txtToolbarTitle.setVisibility(View.VISIBLE)
            TextStyleProvider.applyTextStyle(
                requireContext(), txtToolbarTitle, SwatchStyle.TextStyle2.SubtitleLarge
            )
            binding.imageView.setOnClickListener(ProductDescriptionClickListener(this, 1))
        }
        productViewModel.getHighlightAttributesList()
            .observe(this.viewLifecycleOwner, ProductDescriptionObserver(this, 0))

        productViewModel.getPdpLoaded()
            .observe(this.viewLifecycleOwner, ProductDescriptionObserver(this, 1))

        // The pending offers observer is tied to the host lifecycle. The two above are tied to the
        // view lifecycle and are removed when the view is destroyed.
        val offers = offerViewModel
        if (offers != null) {
            offers.getPdpPendingLiveData()
                .observe(getHostLifecycleOwner(), ProductDescriptionObserver(this, 2))
        }
    }

    @OnClick
    open fun onViewSimilarClick() {
        val product = product2
        if (product != null) {
            val adobeProductId = product.adobeTrackingProductId
            val pageData = this.pageData
            deliveryPinCode
            val page = this.analyticsPage
            // The click is reported only when the app context and the product's tracking id are
            // both available.
            if (NDSApplication.getAppContext() != null && adobeProductId != null) {
                MixpanelEvents.trackProductInteractionSimple(
                    "view_similar_click", pageData, page,
                    true,
                    104
                )
            }
        }
        if (getPdpConfig() != null && getPdpConfig()!!.showSimilarItemsInBottomDrawer()) {
            val dialog = ViewSimilarBottomSheet.newInstance(
                product2,
                namedProductList,
                ViewSimilarBottomSheet.DialogRequestSource.Pdp,
                2,
                "",
                false,
                ProductDescriptionActionHandler(this, 0)
            )
            // Request code 313 identifies results coming back from this sheet.
            dialog.setTargetFragment(this, 313)
            dialog.show(this.parentFragmentManager, null)
        } else {
            val adapter = this.relatedProductsAdapter
            if (adapter != null) {
                val lastVisibleItem = lastVisibleItem
                // -1 is the initial value and means no item has been seen yet. Values at or beyond
                // itemCount are ignored, so no scroll happens.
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
                                    appBarLayout.setExpanded(false, true, true)
                                }
                            }
                        }
                    } else {
                        // Assumes every section of the related list has the same height. For
                        // example, height 1200 and sectionCount 4 give 300 per card. With
                        // lastVisibleItem 2 and top 500, targetY is (2 + 1) * 300 + 500 = 1400,
                        // the start of the card after the last one seen.
                        val targetCardHeight = rRelatedProducts.height / this.relatedProductsAdapter!!.sectionCount
                        val top = rRelatedProducts.getTop()
                        val targetY = (this.lastVisibleItem + 1) * targetCardHeight + top
                        ViewScrollUtils.animateScrollTo(this.scrollView, targetY, 600, 0L)
                        scrollView.requestChildFocus(this.rRelatedProducts, this.rRelatedProducts)
                        val appBarLayout = this.appBarLayout
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(false, true, true)
                        }
                    }
                }
            }
        }
    }

    fun applyCoupon(position: Int, coupon: Coupon?) {
        if (this.couponViewModel == null) {
            this.couponViewModel =
                CartViewModels().getCouponViewModel(requireActivity())
        }
        val couponDataLiveData =
            couponViewModel!!.loadCouponDetails(coupon)
        couponDataLiveData.observe(
            this.viewLifecycleOwner,
            CouponObserver(
                this,
                coupon,
                position
            )
        )
    }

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

    final override fun getDeeplinkUrl(): String {
        var str = ""
        if (this.getArguments() != null && this.getArguments()!!
                .containsKey("deeplink_url")
        ) {
            // Bundle.getString with a default yields "" when the key maps to null, so callers
            // never receive null.
            str = this.getArguments()!!.getString("deeplink_url", "")
        }
        return str
    }

    fun getCtlViewModel(): CtlViewModel? {
        // Fetched lazily from the activity's ViewModelProvider, so it is shared with other
        // fragments of the same activity.
        if (ctlViewModel == null) {
            ctlViewModel =
                ViewModelProvider(requireActivity())[CtlViewModel::class.java]
        }
        return ctlViewModel
    }

    fun handlePolicy(ecommPolicy: Product.EcommPolicy) {
        // The "alteration" policy opens the native alteration sheet. Any other policy needs
        // non-empty web page data to open in a web sheet.
        if (ecommPolicy.policyName != null && ecommPolicy.policyName == "alteration") {
            showAlterationInfo()
        } else if (activity != null && !TextUtils.isEmpty(ecommPolicy.webPageData)) {
            // A new web sheet is created only when none is currently shown, so taps do not stack
            // sheets.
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

    fun openProductRoute(couponUuid: String?, isCouponExpired: Boolean?, vertical: Int?) {
        // Expired coupons open the coupon offer listing and active ones open the offer product
        // listing. Both carry couponUuid.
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
        val isBrand = this.getBrandFollowConfig().isEnabled()
        val product = this.product2
        // The brand option needs the follow config enabled and a product with a non-empty brand
        // id.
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

    fun shareProduct() {
        // The image is written only once. Later shares reuse the cached shareImageUri, and a
        // failed write leaves it null, which means a text-only share.
        if (this.shareImageUri == null && this.shareBitmap != null && context != null) {
            var uri: Uri?
            try {
                val file = File(
                    context!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "Fashion_Product.jpeg"
                )
                val outputStream = FileOutputStream(file)
                shareBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                uri = Uri.fromFile(file)
                if (context != null) {
                    // The authority, package name plus ".path_provider", must match the
                    // FileProvider declared for this app, or getUriForFile throws and the share
                    // falls back to text.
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
        // A stream extra is attached only with an image URI; otherwise the share is plain text.
        if (this.shareImageUri != null) {
            intent.setType("image/*")
            intent.putExtra("android.intent.extra.STREAM", this.shareImageUri)
        } else {
            intent.setType("text/plain")
        }
        // Set just before the chooser opens so that the next onResume knows the user is coming
        // back from sharing and can offer the wishlist share nudge.
        isPolicyExpanded = true
        startActivity(Intent.createChooser(intent, getString(R.string.share_intent_title)))
    }

    @OnClick
    open fun showPincodeDialog() {
        activity?.let {
            val pinCodeDialog = PinCodeDialog()
            pinCodeDialog.show(it.supportFragmentManager, "")
            val viewModel =
                ViewModelProviders.of(this)[PinCodeViewModel::class.java]
            pinCodeDialog.pinCodeViewModel = viewModel
            if (viewModel != null) {
                viewModel.getPinCodeResponse()
                    .observe(this.viewLifecycleOwner, PinCodeDialogObserver(pinCodeDialog, 0))
                viewModel.getLoadingState()
                    .observe(this.viewLifecycleOwner, PinCodeDialogObserver(pinCodeDialog, 1))
            }
        }
    }

    fun getGamificationContainer(): ComposeView {
        val config = this.authViewModel!!.getGamificationConfig()
        // Position 1 selects the bottom container; any other or missing position uses the top one.
        return if (config != null && config.pdpMapping?.position != null && (config.pdpMapping?.position?.toInt() == 1))
            this.gamificationComposeContainerBottom
        else
            this.gamificationComposeContainerTop
    }
}
