package com.fsn.nds.app.modules.pdp.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.PdWidgetsVisibilityData
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.mixpanel.ProductReviewData
import com.fsn.nds.app.analytics.pages.PageTracker
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.pdp.ExploreMediaViewModel
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.adapter.OfferAdapter
import com.fsn.nds.app.modules.pdp.adapter.ProductWidgetAdapter
import com.fsn.nds.app.modules.pdp.model.SizeMeasurementData
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pdp.SizeMeasurementFormatter
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Coupon
import com.fsn.nds.app.objects.MeasurementUnits
import com.fsn.nds.app.objects.Offer
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.SpacingItemDecoration3
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.ActionAwareButton
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.timer.FomoTimerV2
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.databinding.DualListBinding
import com.google.gson.annotations.SerializedName

open class ProductDescriptionFragment : ProductActionFragment(),
        ProductMediaFragment.MediaPageListener,
        NotifyMeFragment.ProceedListener,
        StickyButtonController.StickyButtonListener,
        com.clevertap.android.sdk.displayunits.c,
        PdpReviewBridge.ReviewPageCallback,
        ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost,
        FragmentResultListener {

    var productViewModel: ProductViewModel? = null
    var currentSizeIndex: Int = 0
    var pdpListener: PdpReviewBridge? = null
    var footerVisible: Boolean = false
    lateinit var pinCodeViewModel: PinCodeViewModel
    @JvmField
    var pageData: ProductDescriptionPageData? = null
    var colorConfigHelper: ColorConfigHelper? = null
    var measurementUnits: MeasurementUnits? = null
    var pageName: String? = null
    @JvmField
    var pdpConfig: PdpConfig? = null
    var pendingJob: kotlin.j1? = null
    var mixpanelTracker: ProductReviewData? = null
    var pdpDelegate: ExploreMediaViewModel? = null
    var configChangedWithoutNetwork: Boolean = false
    var currentSection: String? = null
    var impressionTracker: ImpressionTracker? = null
    var alterationBackground: GradientDrawable? = null
    @BindView(R.id.btn_primary_action)
    internal lateinit var btnPrimaryAction: ActionAwareButton
    var delayDisposable: io.reactivex.disposables.c? = null
    @BindView(R.id.fomo_timer)
    internal lateinit var fomoTimer: FomoTimer
    @BindView(R.id.fomo_timer_v2)
    internal lateinit var fomoTimerV2: FomoTimerV2
    var wishlistQueuedSku: String? = null
    var relatedProductsAdapter: ProductWidgetAdapter? = null
    var product: Product? = null
    @BindView(R.id.layout_config_color)
    internal lateinit var layoutConfigColor: View
    var selectedVariant: Product? = null
    @BindView(R.id.pdp_footer_view)
    internal lateinit var pdpFooterView: PDPFooterView
    @BindView(R.id.price_reveal_patch)
    internal lateinit var priceRevealPatch: PriceRevealPatch
    var activeJob: kotlin.j1? = null

    var binding: BestPriceBinding? = null

    @BindView(R.id.txt_oos_note)
    internal lateinit var txtOOSNote: TextView
    var adapterRefreshCount: Int = 0

    var atbContainer: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.view_atb_divider_1)
    internal var viewAtbDivider1: View? = null
    var popupWindow: PopupWindow? = null
    var ecommPolicyAdapter: EcommPolicyAdapter? = null
    var adapter: PdpSectionAdapter? = null
    var screenName: String = ""
    val sectionDataMap = HashMap<Any?, Any?>()
    var primaryTrackingFlag: Boolean = false
    var variantTrackingFlag: Boolean = false
    var deeplinkUrl: String? = null
    val pdpSectionsTracking = ArrayList<Any?>()
    var lastLoggedImage: Int = 0

    /** Tracks whether at least one offers batch has been successfully bound (any type). */
    var hasOffersLoaded: Boolean = false

    /**
     * Passed to every add-to-cart tracking call.
     */
    val seenProductIds = HashSet<String>()
    val uiHandler = Handler()
    var addToCartTracked: Boolean = false
    val impressionHelper: PdWidgetsVisibilityData = PdWidgetsVisibilityData()

    /**
     * The SerializedName keys must match the JSON field names for Gson to fill these fields; a
     * missing key leaves false and 0.0.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets: Boolean = false

        @SerializedName("imageViewRatio")
        var imageViewRatio: Double = 0.0
    }

    /**
     * This is the counterpart of onButtonLifted. With the wishlist config on, only the binding
     * divider is toggled; otherwise the scrim and the ATB divider are swapped, and that happens
     * only when both views exist.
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
     * Toasts appear only when the wishlist config is on and a deeplink URL is set. States other
     * than Result and Error show nothing.
     */
    override fun onStateChanged(state: State) {
        if (!PdpWishlistConfig.isEnabled() || deeplinkUrl == null) {
            return
        }
        // The toast sits higher while the footer is hidden: 88dp, against 16dp once onButtonLifted
        // has set footerVisible.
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
            is State.Error -> {
                val errorMessage = ApiError(state.exception).shortMessage
                DialogToastUtils.showIconToast(context, errorMessage, R.drawable.ic_cancel_red, offsetY)
            }
        }
    }

    /**
     * Only the bottom margin is set, to 10dp, and only while the colour layout is visible. Nothing
     * here resets it when neither a disclaimer nor model details exist.
     */
    fun updateConfigColorMargin(product: Product) {
        if (layoutConfigColor.visibility == View.VISIBLE) {
            if (productViewModel!!.isDisclaimerAvailable(product) || product.modelDetails != null) {
                setViewMargins(layoutConfigColor, 0, 0, 0, AppUtils.dpToPx(10))
            }
        }
    }

    /**
     * Marks the bridge finished once. A null or already finished bridge is left as it is.
     */
    override fun onReviewPageDismissed() {
        val bridge = pdpListener
        if (bridge != null && !bridge.isFinished) {
            bridge.isFinished = true
        }
    }

    /**
     * Every entry whose type is exactly "Delivery Policy" gets the text, and changedIndex ends at
     * the last such entry. A null adapter or list, or no match, leaves everything untouched.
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

    /**
     * With the wishlist config on, the secondary button in the binding carries the action.
     * Otherwise the wishlist icon background and the primary button are updated.
     */
    fun updateAddToBagButton() {
        if (PdpWishlistConfig.isEnabled()) {
            binding!!.secondaryButton.setAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_rounded_dark_navy_blue)
        } else {
            getWishListIcon().background = ContextCompat.getDrawable(requireContext(), if (isStickyPriceExpEnabled()) R.color.white else R.drawable.drawable_offer_border)
            btnPrimaryAction.setAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_rounded_black_grey_button)
        }
    }

    /**
     * The measurement columns come from the page's product, but the values come from the variant
     * passed in. The ATB container is hidden when the product has no units, the size chart label
     * is turned off, or the built text is empty.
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
                    // A unit with a null id never counts as still available, so the selection then
                    // falls back to the first unit.
                    val isStillAvailable = currentProduct.getMeasurementUnits().any { it.id != null && it.id == selectedUnit.id }
                    if (!isStillAvailable) {
                        measurementUnits = currentProduct.getMeasurementUnits().get(0)
                    }
                } else {
                    measurementUnits = currentProduct.getMeasurementUnits().get(0)
                }
                val sizeMeasurementList = ArrayList<SizeMeasurementData>()
                val columns = currentProduct.getMeasurementColumns()
                val units = product.getSizeDataMap()
                for (column in columns) {
                    sizeMeasurementList.add(SizeMeasurementData(column, units.get(column.getId())))
                }
                val freeColumns = getSizeChartRevampConfig()
                // When there is no revamp config, -1 is passed as the column limit.
                val maxColumns = freeColumns?.getAttributesCount() ?: -1
                val sizeChartDescription: SpannableStringBuilder? = SizeMeasurementFormatter.buildSizeMeasurementText(
                    context,
                    sizeMeasurementList,
                    maxColumns,
                    measurementUnits
                )
                if (TextUtils.isEmpty(sizeChartDescription)) {
                    atbContainer!!.visibility = View.GONE
                } else {
                    binding!!.priceBlock.sizeChartSection.measurementLabel.labelText.text = sizeChartDescription
                    atbContainer!!.visibility = View.VISIBLE
                    binding!!.priceBlock.sizeChartSection.measurementLabel.labelContainer.visibility = View.VISIBLE
                }
            } else {
                atbContainer!!.visibility = View.GONE
            }
        } else {
            atbContainer!!.visibility = View.GONE
        }
    }

    /** Binds coupons to the coupons partial ([DualListBinding]). Horizontal RecyclerView + OfferAdapter. */
    fun bindCouponsSection(section: DualListBinding, coupons: List<Coupon>) {
        hideFollowLoader(section)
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
        val adapter = section.firstAdapter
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
            recyclerView.addItemDecoration(SpacingItemDecoration3(context))
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Turning off the measurement cache makes the layout manager re-measure items on every
            // layout pass instead of reusing earlier sizes.
            layoutManager.isMeasurementCacheEnabled = false
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(LayoutRequestScrollListener(layoutManager))
        } else {
            adapter.offers = coupons
            adapter.notifyDataSetChanged()
            adapter.setCoupons(coupons)
        }
        // The shared loader is hidden only after a non-empty batch; the empty path returns before
        // reaching this line.
        binding!!.priceBlock.offersLoader.visibility = View.GONE
    }

    /**
     * The new margins are written into the view's existing MarginLayoutParams; a view whose params
     * are not MarginLayoutParams fails the cast.
     */
    fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(left, top, right, bottom)
    }

    /**
     * Exactly one of the two offer blocks is visible afterwards. Returns true when offers sit
     * above the price details, which is also the result when there is no config.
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
     * With the sticky price experiment, the footer view takes the Notify Me state instead of the
     * primary button. The OOS note is hidden, though its text is still reset.
     */
    fun updateNotifyMeButton() {
        if (PdpWishlistConfig.isEnabled()) {
            binding!!.secondaryButton.setAction(ActionAwareButton.ButtonAction.NotifyMe, R.drawable.selector_rounded_dark_navy_blue)
        } else {
            getWishListIcon().background = ContextCompat.getDrawable(requireContext(), if (isStickyPriceExpEnabled()) R.color.white else R.drawable.drawable_offer_border)
            if (isStickyPriceExpEnabled()) {
                pdpFooterView.updateButtonState(ActionAwareButton.ButtonAction.NotifyMe, true)
            } else {
                btnPrimaryAction.setAction(ActionAwareButton.ButtonAction.NotifyMe, R.drawable.selector_rounded_black_grey_button)
            }
        }
        txtOOSNote.visibility = View.GONE
        txtOOSNote.setText(R.string.note_oos)
    }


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
     * Horizontal lists are refreshed only when the related products adapter has items and
     * adapterRefreshCount is above zero.
     */
    override fun onRefresh2() {
        refreshSections()
        var adapter: ProductWidgetAdapter? = this.relatedProductsAdapter
        if (adapter != null && adapter.getItemCount() > 0 && adapterRefreshCount > 0) {
            adapter.refreshHorizontalLists()
        }
    }

    /** Binds offers to the offers partial (DualListBinding). Horizontal RecyclerView + OfferAdapter. */
    fun bindOffersSection(section: DualListBinding, offers: List<Offer>) {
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
        val adapter = section.secondAdapter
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
            recyclerView.addItemDecoration(SpacingItemDecoration3(context))
        } else {
            adapter.offers = offers
            adapter.notifyDataSetChanged()
            adapter.setCoupons(offers)
        }
        binding!!.priceBlock.offersLoader.visibility = View.GONE
    }


    /**
     * With pageData, the listing context (positions, source, page number) is copied and the live
     * page state is added on top. Without it, only the product and dynamic offer data are sent.
     * addToCartTracked is set on both paths.
     */
    override fun trackAddToCartEvent(cartData: CartResponse2?, pid: String?, product: Product) {
        EventTracker.trackAddToCartRetina(
            context,
            product,
            getAnalyticsPage(),
            getPreviousPageMeta() as PageTracker.PageTrackingData?,
            getPageInfo(),
            getCategoryId(),
            pageName
        )
        val data = pageData
        if (data != null) {
            val trackingData: DynamicOfferTrackingData? = viewModel?.getTrackingData()
            val addToCartData = ProductDescriptionPageData(
                product,
                data.isNewLaunch,
                data.isBestseller,
                data.isFeatured,
                data.isOffer,
                data.isSponsored,
                data.position,
                data.verticalPosition,
                data.horizontalPosition,
                data.widgetPosition,
                data.sectionPosition,
                data.source,
                data.pageNumber,
                null,
                trackingData
            )
            // Refresh the values that may have changed since the page data was built.
            addToCartData.deliveryPincode = getDeliveryPinCode()
            // True when either the original or the V2 countdown timer is on screen.
            addToCartData.hasCountdownTimer = fomoTimer.isShown() || fomoTimerV2.isShown()
            addToCartData.salePriceLiveShown = productViewModel!!.isSalePriceLiveShown(product)
            // This uses the page's product field, not the product parameter, so a null product
            // field throws here even when a product was passed in.
            addToCartData.alterationWidgetShown = isAlterationWidgetShown() && !this.product!!.isOOS()
            val model = productViewModel
            addToCartData.inventoryMessage = model?.getInventoryMsgForTracking(this.product)
            addToCartData.bestOfferReceived = model != null && model.isBestOfferReceived()
            // Either of the two offer strips, the top-level one or the one in the price block,
            // counts as shown.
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
                getPreviousPageMeta() as PageTracker.PageTrackingData?,
                seenProductIds,
                false,
                primaryTrackingFlag,
                variantTrackingFlag && !this.product!!.isConfigurable()
            )
        } else {
            MixpanelEvents.trackAddToCart(
                ProductDescriptionPageData(
                    product,
                    dynamicOfferTrackingData = viewModel?.getTrackingData()
                ),
                getAnalyticsPage(),
                getPreviousPageMeta() as PageTracker.PageTrackingData?,
                seenProductIds, false, primaryTrackingFlag, variantTrackingFlag
            )
        }
        addToCartTracked = true
    }


    /**
     * The observers are tied to the view lifecycle, so this must run while the fragment has a
     * view; getViewLifecycleOwner throws otherwise.
     */
    fun initPinCodeViewModel() {
        pinCodeViewModel =
            ViewModelProviders.of(this).get(PinCodeViewModel::class.java)
        val pdpConfigg: PdpConfig? = getPdpConfig()
        // A missing config counts as the V2 pincode UI, and the loading state is observed only in
        // that mode.
        val newPinCodeUiV2: Boolean = pdpConfigg == null || pdpConfigg.showNewPincodeUiV2()
        pinCodeViewModel.getPinCodeResponse()
            .observe(getViewLifecycleOwner(), PinCodeObserver(this, newPinCodeUiV2))
        pinCodeViewModel.getNonServiceablePinCodeState().observe(
            getViewLifecycleOwner(),
            ProductDescriptionObserver(
                this,
                5
            )
        )
        if (newPinCodeUiV2) {
            pinCodeViewModel.getLoadingState()
                .observe(
                    getViewLifecycleOwner(),
                    ProductDescriptionObserver(
                        this,
                        6
                    )
                )
        }
        pinCodeViewModel.getDeliveryDetails()
            .observe(getViewLifecycleOwner(), ProductDescriptionObserver(this, 7))
        pinCodeViewModel.getPincodeTrackEvent()
            .observe(getViewLifecycleOwner(), ProductDescriptionObserver(this, 8))
    }

    /**
     * This sends the unfollow interaction and the unfollow event. Nothing is tracked when the page
     * data has no product.
     */
    override fun trackBrandFollow(brandName: String?, sourcePage: String,
        source: String) {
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

}
