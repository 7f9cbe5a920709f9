package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentResultListener
import butterknife.BindView
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelHelper
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import com.fsn.nds.app.analytics.nf.ImpressionReporter
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.PdpState
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.objects.WidgetCategory
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.ActionAwareButton
import com.fsn.nds.app.widgets.ActionAwareButton.ButtonAction
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.LayoutPdpBinding
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.t5

class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener, NotifyMeFragment.ProceedListener,
    StickyButtonController.StickyButtonListener,
    DisplayUnitListener, PdpReviewBridge.ReviewPageCallback,
    ImpressionTracker.ImpressionSource<ImpressionRecord>, ScrollHost, FragmentResultListener {
    lateinit var impressionSource: ProductImpressionPublisher
    var productViewModel: ProductViewModel? = null
    var selectedIndex = 0
    var sectionHelper: PdpSectionHelper? = null
    lateinit var sizeAdapter: SelectSizeBottomSheet.SizeAdapter
    var mixpanelHelper: MixpanelHelper? = null
    var pageSource: String? = null
    var pdpState: PdpState? = null
    var gradientDrawable: GradientDrawable? = null

    @BindView(R.id.btn_follow)
    lateinit var btnFollow: TextView

    @BindView(R.id.btn_primary_action)
    lateinit var btnPrimaryAction: ActionAwareButton
    lateinit var scrollHelper: StickyButtonController
    var lastTimestamp = 0L

    @BindView(R.id.fl_wishlist)
    lateinit var flWishlist: FrameLayout

    @BindView(R.id.follow_loader)
    lateinit var followLoader: NykaaLottieAnimationLoader
    var isLoaded = false
    var sourceName: String? = null
    lateinit var product: Product
    var isRestored = false

    @BindView(R.id.pdp_footer_view)
    lateinit var pdpFooterView: PDPFooterView
    var coroutineJob2: kotlin.j1? = null
    lateinit var binding: LayoutPdpBinding
    val eventSubject = io.reactivex.subjects.j<Any>()
    val pendingViews = ArrayList<NamedProductList>()
    var isFirstLoad = true
    val dataMap = HashMap<Any, Any>()
    var isScrollHandled = false
    val trackedIds = HashSet<Any>()
    val apiConfig: ApiConfig = Environment2
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.camera.camera2.internal.compat.workaround.a_2(this, 4)
    )
    val handler = Handler()
    var isHandled = false

    override fun getImpressionPublisher(): Flowable<ImpressionRecord> =
        impressionSource.impressionPublisher.e(
            FragmentFunction(this, 12),
            Flowable.a,
            Flowable.a
        )

    override fun getScrollPublisher(): Flowable<Any> =
        t5(scrollHelper.scrollFlowable, androidx.constraintlayout.core.state.b(15))

    /**
     * Gson fills these fields by their serialized names. Absent keys keep false and 0.0.
     */
    class ScrollConfig {
        @SerializedName("shouldScrollToWidgets")
        var shouldScrollToWidgets = false

        @SerializedName("imageViewRatio")
        var imageViewRatio = 0.0
    }


    fun loadProductSpecificData(data: ProductWithRelatedResponse?) {
        val alterationOnPdpEnabled = isAlterationAvailable()
        val includeTypes: MutableList<String> = ArrayList()
        // A+ description is requested only for products with a hero image.
        if (data != null && data.product.hasHeroImage()) {
            includeTypes.add("aplus_description")
        }

        //Ecomm Details
        val pdpConfig = RemoteConfigs.getPdpConfig()
        // The policy path needs data, an in-stock product and the new ecom policy config together.
        var policyEnabled = data != null && !data.product.isOOS() && pdpConfig.isNewEcomPolicy()
        var eComPolicyData: List<Product.EcommPolicy> = emptyList()
        if (policyEnabled) {
            eComPolicyData = data!!.product.ecomPolicyData
            // An empty policy list turns the policy path off, so the fixed default types are
            // requested instead.
            if (eComPolicyData.isEmpty()) {
                policyEnabled = false
            }
        }

        if (policyEnabled) {
            val policyNames = StringBuilder()
            // Builds a comma-joined list without alteration, which is requested on its own further
            // down. For example, ["Returns", "Alteration", "COD"] becomes "Returns,COD".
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
            // If every policy was alteration, no ecom type is added at all.
            if (!TextUtils.isEmpty(policyNames)) {
                includeTypes.add(policyNames.toString())
            }
        } else {
            if (data != null && !data.product.isOOS()) {
                // The default ecom detail types are used only for in-stock products. Out-of-stock
                // products get no ecom details.
                includeTypes.add("delivery_details,cash_on_delivery,return_and_exchanges")
            }
        }

        // Rating
        if (pdpConfig.showReviewSection()) {
            pdpConfig.hideRating()
            includeTypes.add("review_rating_json,design_code")
        }

        //Alteration
        if (data != null && alterationOnPdpEnabled && !data.product.isOOS()) {
            includeTypes.add("alteration")
        }
        val viewModel = productViewModel
        // With nothing to request, no view model or no data, only the page view is tracked and no
        // observers are attached.
        if (includeTypes.size == 0 || viewModel == null || data == null) {
            trackPdpView(isFirstLoad)
            return
        }
        val brandBook = data.product.getBrandBook()

        var widgetId: String? = null
        // The widget id is the identifier of the first clickable item in the first
        // horizontal_widget of the brand book. It is both appended to includeTypes and passed
        // separately.
        if (RemoteConfigs.getBrandBookConfig().getPdpEnabled() && brandBook != null) {
            val getFirstHorizontal = brandBook
                .find { it.getWidgetType().equals("horizontal_widget", ignoreCase = true) }
            widgetId = getFirstHorizontal?.getItems()
                ?.find { it.isClickable() == true }
                ?.getIdentifier()
        }
        // Add the widget_id to the data fetch call
        widgetId?.let { includeTypes.add(it) }
        viewModel.getProductSpecificData(
            data.product.id,
            AppUtils.buildIncludeParam(includeTypes),
            includeTypes,
            widgetId
        )
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed
        // rather than when the fragment is.
        viewModel.getAPlusContent()
            .observe(viewLifecycleOwner, ShowProductToolbar2(this, 5))
        viewModel.getTopReviews()
            .observe(viewLifecycleOwner, ShowProductToolbar2(this, 6))
        viewModel.getEcommDetails()
            .observe(viewLifecycleOwner, ShowProductToolbar2(this, 7))
        viewModel.getPageLoad().observe(viewLifecycleOwner, ShowProductToolbar2(this, 8))
        viewModel.selectedSizeEvent()
            .observe(viewLifecycleOwner, ShowProductToolbar2(this, 9))
        viewModel.getBestPriceLoadingState()
            .observe(viewLifecycleOwner, ShowProductToolbar2(this, 10))
        coroutineJob2 = viewModel.bestCoachData
    }
    override fun onProductClicked(position: Int, item: Product, section: String?) {
        // The rank is 1-based, so position 0 reports rank 1.
        val rank = position + 1
        var widgetPosition = 0
        var pageName: String? = ""
        // The first list whose widget type equals the section and whose first equal product sits
        // at this position wins. With no match, widgetPosition stays 0 and pageName stays "".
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
            product.parentId, pageName, item.id, widgetPosition, rank, null
        )
        // report takes a set, so the single click event is wrapped in one.
        val impressionEvents: MutableSet<ImpressionEvent> = LinkedHashSet()
        impressionEvents.add(impressionEvent)
        ImpressionReporter.getInstance().report(impressionEvents)
        var clickSection = section
        // A section containing the "fromViewSimilar:" tag is split off. The rest, e.g. "cart" from
        // "fromViewSimilar:cart", goes to Mixpanel, and super receives a null section.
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

    override fun onNotificationPermissionDenied(product: Product?) {
        if (product != null) {
            // Moves the size selection onto the denied product, keeping the old position in
            // previousPosition. Nothing is refreshed when it is already selected.
            for (i in 0 until sizeAdapter.items.size) {
                if ((sizeAdapter.items[i] as Product).id == product.id) {
                    val position = sizeAdapter.position
                    if (position != i) {
                        sizeAdapter.previousPosition = position
                        sizeAdapter.position = i
                        sizeAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
        // Only out-of-stock products need the notify-me button refreshed.
        if (product != null && product.isOOS) {
            updateNotifyMeButton()
        }
    }


    fun setupFooterButton() {
        // Precedence is sticky price experiment first, then the wishlist config, then the default
        // primary button.
        if (isStickyPriceExpEnabled()) {
            pdpFooterView.updateButtonState(ButtonAction.ViewBag, false)
        } else if (PdpWishlistConfig.isEnabled) {
            binding.secondaryButton.setButtonAction(
                ButtonAction.ViewBag,
                R.drawable.selector_rounded_pink
            )
        } else {
            // context!! throws if this runs while the fragment is detached.
            getWishListIcon().background = ContextCompat.getDrawable(context!!, R.drawable.drawable_offer_border)
            btnPrimaryAction.setButtonAction(ButtonAction.ViewBag, R.drawable.selector_rounded_pink)
        }
    }

    fun adjustWishlistLayout(isViewSimilarAvailable: Boolean) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // With view-similar shown, the wishlist sits above it with no bottom margin. Otherwise it
        // aligns to the bottom of the media with a 16 margin.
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

    fun isSizeChartAvailable(): Boolean {
        val sizeChartRevampConfig = getSizeChartRevampConfig()
        return sizeChartRevampConfig != null && sizeChartRevampConfig.isEnabled &&
                sizeChartRevampConfig.isSizeChartUrlEnabled
    }

    /**
     * This is false when the PDP config, the alteration config or its flag is missing.
     */
    fun isAlterationAvailable(): Boolean {
        val pdpConfig = getPdpConfig() ?: return false
        val viewingEnabled = pdpConfig.alterationConfig?.isAlterationEnabled
        return if (viewingEnabled != null && viewingEnabled) true else false
    }

    // Swaps the follow button for the loader animation while a follow request runs
    fun setFollowLoading(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps the button's space so the layout does not shift while the loader
            // shows. Disabling clicks stops repeat follow requests.
            btnFollow.visibility = View.INVISIBLE
            btnFollow.isClickable = false
            followLoader.visibility = View.VISIBLE
            followLoader.playAnimation()
        } else {
            followLoader.visibility = View.GONE
            btnFollow.visibility = View.VISIBLE
            btnFollow.isClickable = true
        }
    }

    override fun isProductActionEnabled(): Boolean {
        return RemoteConfigs.getProductActionConfig().isEnabled() == true
    }

    override fun inflateInto(inflater: LayoutInflater, parent: BaseView, position: Int) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pdp, parent.contentView, true)
        binding.root
    }

    /**
     * Positions here count only lists that have products or categories and come before the list
     * whose title matches. Both values are 1-based. With lists [A empty, B with products, C
     * matching], C reports position 2. If no title matches, every non-empty list is counted and
     * rank stays 0. A category missing from the matching list gives indexOf -1, so the reported
     * rank is 0.
     */
    fun buildWidgetImpression(category: WidgetCategory, pageName: String?): ImpressionEvent {
        var widgetPosition = 0
        var rank = 0
        for (pvItem in pendingViews) {
            if (pageName == pvItem.title) {
                rank = pvItem.categories.indexOf(category)
                break
            }
            if (pvItem.products.isNotEmpty() || pvItem.categories.isNotEmpty()) ++widgetPosition
        }
        return ImpressionEvent(
            "pdp:widget:impressions",
            product.id,
            pageName,
            "${category.id}|${category.filterData}",
            widgetPosition + 1,
            rank + 1,
            1
        )
    }

}
