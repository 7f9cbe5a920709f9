package com.fsn.nds.app.modules.pdp.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.PageMeta
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.events.ProductActionEvent
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.createLook.CreateLookDialogFragment
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.ScreenshotWatcher
import com.fsn.nds.app.modules.pdp.adapter.MeasurementAdapter
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.objects.Measurement
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.ToolbarHost
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.PDPMediaViewer
import com.fsn.nds.app.widgets.PdpWidgetHelper
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.AppUtils
import com.fsn.nds.EventBus2
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.perf.metrics.Trace
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener, com.clevertap.android.sdk.displayunits.c, PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionSource<ImpressionRecord?>, ScrollHost, FragmentResultListener {

    /**
     * Gson fills these fields by their serialized names; when a field is absent, the defaults of
     * false and 0.0 stay.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false

        @SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0
    }

    var binding: BestPriceBinding? = null

    var dynamicOffersPresenter: CountdownViewModel? = null
    var pageData: ProductDescriptionPageData? = null
    var productViewModel: ProductViewModel? = null
    var eddViewModel: EddViewModel? = null
    var pushOptinManager: PushOptInViewModel? = null
    var pinCodeModel: PinCodeViewModel? = null

    @BindView
    lateinit var priceView: PriceView

    @BindView
    lateinit var pdpFooterView: PDPFooterView

    @BindView
    lateinit var imageViewer: PDPMediaViewer

    @BindView
    lateinit var txtTaxInclusive: TextView

    @BindView
    lateinit var eddView: Edd
    @BindView
    lateinit var alterationView: ComposeView

    @JvmField
    @BindView
    var btnFollow: TextView? = null

    @JvmField
    @BindView
    var toolbar: Toolbar? = null

    var sizeAdapter: SelectSizeBottomSheet.SizeOptionAdapter? = null

    @BindView
    lateinit var imgCtlAnimation: NykaaLottieAnimationLoader
    val addedSkus = ArrayList<String>()

    var isLoadingComplete = true
    var alterationPolicy: AlterationPolicy? = null
    var pageTrace: Trace? = null
    var cachedPdpConfig: PdpConfig? = null

    val attributeMap = HashMap<String, String>()

    var isPriceRevealEnabled = false
    var isPinCodeValid = false
    var sizeEventFlag = false
    var pendingClickPosition = -1
    var alterationBackground: GradientDrawable? = null

    var disposable: io.reactivex.disposables.b? = null
    var campaignLabel: String? = null
    var previousPageTraceId: String? = null
    var currentOpenedVariant: String? = null
    var currentProduct: Product? = null
    var product2: Product? = null
    var widgetHelper: PdpWidgetHelper? = null
    var topReviews: TopReviews? = null
    var whatsAppNumber: String? = null
    var namedProductList2: NamedProductList? = null
    var fullImageMedia: Pair<Int, Media>? = null
    var materialTextView: MaterialTextView? = null
    var measurementsRecycler: RecyclerView? = null
    var ordersHelper: DispatchRunnable? = null
    var orderHelper: OrderActionRunnable? = null
    var popupWindow: PopupWindow? = null
    var carouselAdapter: PdpSectionAdapter? = null
    var isFirstLoad = true
    val handler = Handler()

    var isBundleAdded = false
    var isBundleView = false
    var isBundleUser = false
    var isFromBundle = false

    fun bindProduct(product: Product, source: String, selectOOS: Boolean) {
        // currentProduct is replaced only for bundle items; for the same reason, the out-of-stock
        // update below is skipped for bundles.
        if (isFromBundle) {
            currentProduct = product
        }
        var pageType = previousPage as EventTracker.PageType?
        // Explore list and live session pages are reported as the current page
        if (pageType == EventTracker.PageType.ExploreProductList || pageType == EventTracker.PageType.LiveSessionWebView) pageType = analyticsPage
        val context = context
        // The variant and product-view analytics fire only once product2 is set, while the
        // size-click event always fires.
        product2?.let { prd ->
            GoogleAnalyticsEvents.sendVariantEvent(prd, EventTracker.VariantOption.Size, product.sizeName)
            CleverTapEvents.trackProductView(context,
                product, -1,
                analyticsPage,
                pageType
            )
        }
        MixpanelEvents.trackProductSizeClicked(
            productPageData,
            source,
            analyticsPage,
            previousPageMeta,
            sizeEventFlag
        )
        // sizeAdapter must be set whenever size attributes are shown. A position of -1 leaves the
        // measurements list untouched; an empty or null list hides it.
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
        // The price block and the sticky footer are mutually exclusive: the block is filled only
        // when the sticky price experiment is off.
        if (model != null && !model.isStickyPriceExpEnabled) {
            binding!!.priceBlock.helper.setPrices(
                product.price,
                product.discountedPrice,
                product.discount,
                getPriceLabel(product)
            )
        }
        priceView.setPriceWithRupee(product.discount, product.price, product.discountedPrice)

        if (isStickyPriceExpEnabled) {
            pdpFooterView.bindProduct(product, getPriceLabel(product), false)
        }
        txtTaxInclusive.text = getTaxInclusiveText(product.price, product.discount)

        // Price reveal is applied only to users outside the segment for their prive status.
        if (!productViewModel!!.isUserInSegment(User.getInstance(context).priveStatus.statusAsString)) {
            updatePriceReveal(product)
        }

        // EDD data takes precedence over the new delivery flow. The new flow shows text only when
        // both the details and the formatted text are non-empty.
        if (EddConfig.isEnabledForPdp()) {
            eddViewModel?.let { eddModel ->
                eddModel.applyEddToProduct(product)
                val eddDetails: LocalDeliveryDetails? = eddModel.getDetailsForSku(product.sku)
                eddDetails?.let { eddData ->
                    eddView.setData(eddData)
                }
            }
        } else if (EddConfigHelper.Helper.isNewFlowEnabled()) {
            val deliveryDetails = pinCodeViewModel.getDeliveryDetails(product.sku)
            if (deliveryDetails != null) {
                val isFreeDeliveryPolicy = product.deliveryDetail?.isFreeDelivery == true
                val deliveryText =
                    pinCodeViewModel.getDeliveryDetailsFormattedText(
                        deliveryDetails,
                        isFreeDeliveryPolicy
                    )
                if (!deliveryText.isNullOrEmpty()) {
                    updateDeliveryPolicyText(deliveryText)
                }
            }
        }

        if (!isFromBundle) updateOosState(product, selectOOS)

        // Offers are fetched for variantProduct, not for the product passed in.
        productViewModel?.dynamicBestPriceConfig?.let { config ->
            if (config.showBestPriceOnPdp) {
                productViewModel!!.getProductOffersV2(
                    variantProduct.id,
                    variantProduct.price,
                    variantProduct.sellingPrice,
                    true,
                    "pdp_page"
                )
            }
        }

        carouselAdapter?.let { adapter ->
            if (product.pdpSections != null && product.pdpSections!!.isNotEmpty()) {
                adapter.items = product.pdpSections
                adapter.notifyDataSetChanged()
            } else {
                adapter.items = product2!!.pdpSections
                adapter.notifyDataSetChanged()
            }
        }

        if (isUrgencyTagShown(product) && !productViewModel!!.isStickyPriceExpEnabled) {
            binding!!.priceBlock.helper.showUrgencyTag()
        }
        // Visibility changes only when alteration is available and the product has a widget;
        // otherwise the view keeps its previous state.
        if (isAlterationAvailable() && product.alterationWidget != null) {
            if (product.isOOS) alterationView.visibility = View.GONE else alterationView.visibility = View.VISIBLE
        }
    }

    /**
     * Remote config is read lazily and kept once found. A null lookup is retried on the next
     * access, because nothing non-null was cached.
     */
    val pdpConfig: PdpConfig?
        get() {
            if (cachedPdpConfig == null) {
                cachedPdpConfig = RemoteConfigManager.getCachedConfig(
                    PdpConfig::class.java, "pdpConfig"
                )
            }
            return cachedPdpConfig
        }

    fun openWhatsApp() {
        product2!!.adobeTrackingProductId
        MixpanelEvents.trackProductInteractionSimple(
            "pdp_chat_btn_click", productPageData, analyticsPage, false, 120
        )
        val activity = activity
        val number = whatsAppNumber
        // The chat click is tracked even when the chat cannot open, for example when the activity
        // is finishing or no number is set.
        if (activity != null && !activity.isFinishing && !TextUtils.isEmpty(number)) {
            val url = "https://api.whatsapp.com/send?phone=$number"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity.startActivity(i)
        }
    }

    /**
     * Request code 315 with RESULT_OK needs both the product and the "Result" string in the extras
     * before subscribing, and it never reaches super. Other codes go to super, and 319, 456 or
     * 4560 with RESULT_OK emit the bus event first.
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
                subscribeNotifyMe(product, result)
            }
        } else {
            if (Activity.RESULT_OK == resultCode && (319 == requestCode || 456 == requestCode || 4560 == requestCode)) {
                EventBus2.emitEvent()
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onAddToBagClick() {
        // With no primary action type, a click does nothing.
        val primaryActionType = primaryActionType ?: return
        when (primaryActionType) {
            ActionAwareButton.PrimaryActionType.ViewBag -> {
                val meta = currentPageMeta
                // The action source is written into the page meta before that meta is passed to
                // the cart screen.
                meta.setMetaActionSource("VIEW_BAG")
                val context = activity
                val intent = AppScreen.CartScreenV3.getIntent(context)
                    .putExtras(NdsBaseActivity.addPreviousPageMeta(meta))
                startActivity(intent)
            }
            ActionAwareButton.PrimaryActionType.AddToBag -> {
                // Configurable products add the size chosen in sizeAdapter; others add product2
                // itself.
                if (product2!!.isConfigurable) productViewModel!!.addToBag(
                    sizeAdapter!!.selectedItem as Product,
                    getSiteNavigation()
                ) else productViewModel!!.addToBag(product2!!, getSiteNavigation())
            }

            ActionAwareButton.PrimaryActionType.NotifyMe -> {
                val emailId = User.getInstance(context).email
                val isGuestUser = User.getInstance(context).isGuestUser
                pushOptinManager?.let {
                    // The wishlist flow handles notify-me on its own and returns, skipping the
                    // guest and email paths below.
                    if (it.isPdpWishlistEnabled) {
                        val selectedProduct = selectedProduct
                        EventTracker.trackProductDescriptionView(
                            selectedProduct, analyticsPage, previousPageMeta
                        )
                        if (AppUtils.hasNotificationPermission(requireContext())) {
                            trackNotifyMe(selectedProduct)
                        } else {
                            it.handleProductClick(selectedProduct)
                        }
                        return
                    }
                }
                // Guests with notify enabled pick a size first, other guests are asked for an
                // email, and signed-in users subscribe with their account email.
                if (isGuestUser && isNotifyEnabled) {
                    showSelectSizeSheet(selectedProduct)
                } else if (isGuestUser) {
                    val notifyMeFragment = NotifyMeFragment().apply {
                        proceedListener = this@ProductDescriptionFragment
                    }
                    notifyMeFragment.show(parentFragmentManager, "")
                } else
                    subscribeNotifyMe(selectedProduct, emailId)
            }

            else -> {}
        }
    }

    /**
     * This is a bus subscriber; sticky footer actions reach the same handlers as the on-page
     * buttons.
     */
    @Subscribe
    open fun onAddToBagEvent(event: ProductActionEvent) {
        val type = event.type
        when (type) {
            ProductActionEvent.ActionType.ADD_TO_BAG -> onAddToBagClick()
            ProductActionEvent.ActionType.WISH_LIST -> toggleWishList()
            ProductActionEvent.ActionType.SIZE_GUIDE -> onReferSizeClick()
            else -> {}
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load-time trace starts at attach. The reference is dropped in onPause and
        // onDestroyView.
        pageTrace = CustomTraceHelper.startTrace("PDP-LoadTime")
    }

    final override fun onBackPressed(): Boolean {
        val jsonObject = JSONObject()
        MixpanelEvents.addCommonProperties(jsonObject)
        MixpanelEvents.sendEvent("pdp_back_clicked", jsonObject)
        // Returning false leaves the back press unconsumed, so default navigation still runs.
        return false
    }

    final override fun onComplete() {
        val activity = this.activity
        val toolbar = toolbar
        // A bundle view sets up the toolbar but does not attach it to the host.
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
        // The loading overlay is hidden only after the base completion has run.
        binding!!.overlay.visibility = View.GONE
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBundle()

    }

    @OnClick
    open fun onCreateLookClick() {
        val dataObject = namedProductList2
        val pair = fullImageMedia
        // Both the product list and the media pair are needed; without either, nothing happens.
        if (dataObject == null || pair == null) {
            return
        }
        // A repeat count of 0 stops the animation from looping further.
        imgCtlAnimation.repeatCount = 0
        val prd = product2!!
        val bestProductId = prd.adobeTrackingProductId
        // The media viewer moves to the pair's index so that it matches the image sent to the
        // dialog.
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

    @OnClick
    open fun onDesignerClick(view: View) {
        val momentProduct = product2 ?: return
        // Brand navigation needs a brand id. Views other than the two below send an empty section
        // and position.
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
        EventTracker.trackPdpClick(productPageData, position)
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


    final override fun onDestroyView() {
        // Pending work is disposed and the posted follow-button callbacks are removed, so none of
        // it runs after the view is gone.
        disposable?.dispose()

        btnFollow?.let { follow ->
            follow.removeCallbacks(ordersHelper)
            follow.removeCallbacks(orderHelper)
        }
        pageTrace = null
        super.onDestroyView()
    }

    final override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Keys are matched ignoring case, except the alteration WhatsApp key, which must match
        // exactly.
        if (requestKey.equals("addToBag", ignoreCase = true)) {
            addToCart(result.getParcelable<Product>("Result"), "", "pdp_page")
        } else if (requestKey.equals("notifyMe", ignoreCase = true)) {
            onWishlistToggled(
                "", result.getParcelable("Result"),
                result.getString("Email"),
                pushOptinManager!!.isPdpWishlistEnabled
            )
            if (!TextUtils.isEmpty(result.getString("Email")) && isStickyPriceExpEnabled) {
                pdpFooterView.setEmailAddress(result.getString("Email"))
            }
        } else if (requestKey == "AlterationBottomSheet.open_whatsapp") {
            openWhatsApp()
        } else if (requestKey.equals("open_offers_plp", ignoreCase = true)
        ) {
            val coupon = result.getParcelable<Coupon>("result")
            // A missing type defaults to 1, which is handled as an offer; any other value is
            // handled as a coupon.
            val type = result.getInt("type", 1)
            val index = result.getInt("position", -1)
            if (coupon != null) {
                val meta: PageMeta.PageState = currentPageMeta
                val operation =
                    if (type == 1) "pdp_offers_widget_see_details" else "pdp_coupons_widget_see_details"
                MixpanelEvents.setCouponOffersNavigation(meta, operation)
                val brand = if (type == 1) ":offer" else ":coupon:BS"
                // The route id prefers the offer id, then the coupon id, then 0. For example, type
                // 1 opens "productpage:offer" with the coupon flag false, and type 2 opens
                // "productpage:coupon:BS" with the flag true.
                val id = coupon.offerId ?: coupon.couponId ?: 0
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
        // Sharing is ignored until loading is complete.
        if (isLoadingComplete && menuItem.itemId == R.id.action_share) {
            shareProduct()
        }
    }

    final override fun onPause() {
        pageTrace = null
        // This reads the cached field directly, so the screenshot watchers are stopped only if
        // pdpConfig was read earlier in this fragment's life.
        val config = cachedPdpConfig
        if (config != null && config.isScreenshotShareEnabled()) {
            val screenshotWatcher = ScreenshotWatcher.getInstance()
            screenshotWatcher.observers?.forEach { it.stopWatching() }
            screenshotWatcher.watching = false
        }
        super.onPause()
    }

}
