/*
 * Product listing screen that pages products into a grid and keeps its sort, filter and tracking
 * state. onCreate takes two activity-scoped view models, then initPresenter builds
 * filterController, the request source that every page fetch reads. onViewCreated attaches the
 * scroll, sort and zoom-event listeners and loads the first page only while firstLoad holds.
 * fetchPage sends page 1 through ProductListCallback and later pages through
 * NextPageProductListCallback. Filter state lives in selectedFilterValues, filterSelections and
 * appliedFilterMap2; applyFilters and onActivityResult rebuild the query from them, hand a copy to
 * filterController and reload. Many open members are hooks that subclasses override.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.plp.dialogs.PlpPincodeBottomSheet
import com.fsn.nds.app.modules.plp.FomoTimerHelper
import com.fsn.nds.app.modules.plp.ItemView
import com.fsn.nds.app.modules.plp.PLPMXTrackingData
import com.fsn.nds.app.modules.plp.PlpRequestParams
import com.fsn.nds.app.modules.plp.ProductListView
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant1
import com.fsn.nds.app.modules.plp.follow.viewmodel.FollowActions
import com.fsn.nds.app.modules.plp.follow.viewmodel.PlpFollowViewModel
import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValue
import com.fsn.nds.app.objects.FilterValueWrapper
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.PLPData
import com.fsn.nds.app.objects.PriceRange
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.MediaConfig
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.HorizontalProductList
import com.fsn.nds.app.widgets.ProductScrollCountView
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.evleno.ndn_sdk.utility.WidgetItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.perf.metrics.Trace
import com.google.gson.reflect.TypeToken
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Category listing: a paged product grid with sort, filters, a trending strip, banners and the
 * brand follow button. Views are bound by ProductListFragment_ViewBinding. The request is built by
 * filterController; ProductListCallback applies each response to this fragment.
 */
open class ProductListFragment : BaseProductListingFragmentWithTitleAndToggle<ProductListAdapter>(), ScrollHost {

    /**
     * These lateinit views are bound after the view exists; touching one earlier throws, which is
     * why updateTitleAndCount and pause check isInitialized first.
     */
    lateinit var bannerView: MediaBannerView2
    lateinit var layoutTrendingProductsList: HorizontalProductList
    lateinit var txtSort: TextView
    lateinit var txtSortValue: TextView
    lateinit var txtFilter: TextView
    lateinit var txtFilterValue: TextView
    lateinit var txtFilterCount: TextView
    lateinit var layoutSortBtn: View
    @JvmField var imgFilterIcon: ImageView? = null
    lateinit var appliedFilterViewPlaceHolder: View
    lateinit var quickFilterViewPlaceHolder: View
    lateinit var layoutFilterSortBar: View
    lateinit var appBarLayout: AppBarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var scrollCountView: ProductScrollCountView
    lateinit var txtBrandName: TextView
    lateinit var productCount: TextView
    lateinit var plpHeader: LinearLayout
    lateinit var txtMessage: TextView
    lateinit var appliedFilterHeader: FilterWidget
    lateinit var btnFollow: TextView
    lateinit var btnBrowseAll: AppCompatTextView
    lateinit var alphaView: View
    lateinit var containerTopWidget: FrameLayout
    lateinit var dummyViewEddHeader: View
    lateinit var fomoTimer: FomoTimer

    /**
     * Set in initPresenter from onCreate; fetchPage, getSelectedSortKey, getFilterMap and
     * buildPlpData all read it.
     */
    lateinit var filterController: PlpRequestParams
    lateinit var eddViewModel: EddViewModel
    /**
     * Activity scope makes this the same instance the zoom dialog sends its events to.
     */
    lateinit var listingView: PlpAndZoomViewSharedViewModel
    lateinit var ndnComponentHelper: NdnComponentManagerHelper
    lateinit var coachMarkPopup: CoachMarkPopup

    @JvmField var categoryId: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var pageSource: String? = null
    /**
     * The brand id on brand listings, otherwise null.
     */
    @JvmField var sortOrder: String? = null
    /**
     * On brand listings, whether the brand is followed.
     */
    @JvmField var isLoadingTrending = false
    @JvmField var isBrandListing = false
    @JvmField var brandTitle: String? = null
    /**
     * hasMorePages compares the loaded item count with this value, so while it is 0 no further
     * page is asked for.
     */
    @JvmField var totalProductCount = 0
    @JvmField var hybridAdProductId: String? = null
    @JvmField var analyticsPageTracker: SearchAnalyticsData? = null
    @JvmField var trackingData: PLPMXTrackingData? = null
    @JvmField var listingTrace: Trace? = null
    @JvmField var fomoTimerPresenter: FomoTimerHelper? = null
    @JvmField var followView: PopupWindow? = null
    @JvmField var appliedFilterPopup: PopupWindow? = null
    @JvmField var fadeAnimation: Animation? = null
    @JvmField var btnFollowRunnable: Runnable? = null
    @JvmField var appliedFilters: Runnable? = null
    @JvmField var pendingNotifyRunnable: Runnable? = null
    @JvmField var cameraProcessor: Runnable? = null
    /**
     * A main-looper handler, created together with the fragment.
     */
    @JvmField var handler: Handler? = Handler(Looper.getMainLooper())
    @JvmField var eddHeaderView: ItemView? = null
    @JvmField var headerView: ProductListView? = null
    @JvmField var localDeliveryDetails: LocalDeliveryDetails? = null
    @JvmField var eddDisplayMode: String? = null
    @JvmField var filterPopupController: FilterWidget.FilterOption? = null
    @JvmField var pendingFilters: ArrayList<*>? = null
    @JvmField var pendingProduct: Product? = null
    @JvmField var pageLabel: String = ""
    @JvmField var mixpanelPageType: EventTracker.PageType? = null
    @JvmField var isFilterResultPending = false
    @JvmField var isAutoScroll = true
    @JvmField var isHybridEnabled = false
    @JvmField var isEmptyState = false
    @JvmField var isFirstInteraction = true
    @JvmField var isAdPlatformLoaded = false
    @JvmField var isCoachmarkVisible = false
    @JvmField var isAtTop = true
    @JvmField var isPageLoading = false
    @JvmField var inlineFilterApplied = false
    /**
     * Cleared by onProductsAppended; onViewCreated loads only while it is true, so a view
     * recreated after the first load does not fetch again.
     */
    @JvmField var firstLoad = true
    /**
     * The tracking string of the last search event sent for this listing.
     */
    @JvmField var trackingParams: String? = null
    /**
     * Starts empty. A response that carries filters replaces it and one without filters keeps it;
     * it is what the filter screen opens with.
     */
    @JvmField var filterList: ArrayList<Filter>? = ArrayList()
    @JvmField val productIdToFieldMap = HashMap<String, Any?>()
    @JvmField val itemCache = HashMap<String, WidgetItem>()
    /**
     * getScrollPublisher exposes this with LATEST backpressure, so a slow subscriber sees only the
     * newest position.
     */
    @JvmField val scrollSubject: PublishSubject<ScrollHost.ScrollPosition> = PublishSubject.create()
    /**
     * Parent values chosen through a deeplink or a guide, by hash code.
     */
    @JvmField val filterSelections = LinkedHashMap<Int, Any>()
    /**
     * Applied filter values by hash code, in the order they were added (the form the filter screen
     * takes as "applied-filters").
     */
    @JvmField val selectedFilterValues = LinkedHashMap<Int, FilterValueWrapper<*>>()
    /**
     * The applied filter query, filter key to values joined by "_".
     */
    @JvmField val appliedFilterMap2 = HashMap<String, String>()

    open val analyticsPageName: String
        get() = "productListingPage"

    open val emptyText: String
        get() = categoryName ?: ""

    /**
     * Built from categoryId and entityIdOrEmpty, with "" standing for a null category id.
     */
    open val trackerSource: String
        get() = EventTracker.buildCategoryKey("Listing", categoryId ?: "", entityIdOrEmpty)

    open val trackingListingType: String?
        get() = if (isBrandListing) "brand" else "category"

    open val trackingListingValue: String?
        get() = entityIdOrEmpty

    val enableBottomQuickFilters: PlpConfig?
        get() = RemoteConfigs.getPlpConfig()

    /**
     * brandTitle wins over categoryName; when both are null the result is "".
     */
    val entityIdOrEmpty: String
        get() = brandTitle ?: categoryName ?: ""

    open val pageType3: EventTracker.PageType
        get() = if (isBrandListing) EventTracker.PageType.BrandListing else EventTracker.PageType.ProductListing

    /** The listing's page for tracking; subclasses with their own page override it. */
    override fun getCurrentPage(): Any = pageType3

    override fun getLayoutId(): Int = R.layout.fragment_product_list

    override fun handleBundle() {
        super.handleBundle()
        // Without arguments, categoryId, pageSource and categoryName stay null. The keys match
        // those that newArguments writes.
        val args = arguments ?: return
        categoryId = args.getString(CATEGORY_ID)
        pageSource = args.getString(SOURCE)
        categoryName = args.getString(TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity. initPresenter runs after them, so a
        // subclass override can already use them.
        eddViewModel = ViewModelProvider(requireActivity())[EddViewModel::class.java]
        listingView = ViewModelProvider(requireActivity())[PlpAndZoomViewSharedViewModel::class.java]
        initPresenter()
    }

    /**
     * Builds the request for this listing; subclasses add their own parameters after calling it.
     */
    open fun initPresenter() {
        filterController = ProductListSource(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eddHeaderView = activity as? ItemView
        headerView = activity as? ProductListView
        // Listeners are added on each view creation, to the list the base class provides.
        rProductList.addOnScrollListener(PlpScrollListener(this))
        layoutSortBtn.setOnClickListener(SortClickListener(this))
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not doubled
        // when the view is recreated.
        listingView.eventData.observe(viewLifecycleOwner, ProductListObserver(this, 15))
        updateTitleAndCount()
        // Only the first creation loads; a later one keeps the items already in the adapter.
        if (firstLoad) {
            loadPage(false)
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val listAdapter = ProductListAdapter(requireContext(), ProductListAdapter.LayoutType.GRID, categoryId)
        listAdapter.filterGuideListener = FilterCallbacks(this)
        listAdapter.quickFilterListener = FilterAdapterListener(this)
        // The adapter's lifecycle owner is the fragment, not the view lifecycle.
        listAdapter.lifecycleOwner = this
        listAdapter.scrollPublisherOwner = this
        return listAdapter
    }

    /**
     * The first page goes through ProductListCallback, which also sets up the header, banners and
     * tracking; later pages only append through NextPageProductListCallback.
     */
    override fun fetchPage(pageKey: Long, nextPage: Boolean) {
        // handleProductListResponse sets this back to false.
        isPageLoading = true
        val callback = FragmentApiCallback(this, nextPage)
        ApiClientFactory.createProvider().loadProductList(
            filterController.buildPageParams(pageKey),
            if (pageKey == 1L) createLoadCallback(callback, pageKey) else NextPageProductListCallback(this, callback, pageKey),
            false
        )
    }

    fun createLoadCallback(callback: FragmentApiCallback, requestTime: Long): ApiCallback<*> =
        ProductListCallback(this, this, callback, requestTime)

    override fun hasMorePages(): Boolean {
        // Elvis binds tighter than <, so the test reads (size ?: 0) < totalProductCount. For
        // example, 40 loaded of 120 gives true, and a missing adapter counts as 0 loaded.
        return isPagingEnabled() && (adapter as ProductListAdapter?)?.items?.size ?: 0 < totalProductCount
    }

    open fun isPagingEnabled(): Boolean = true

    /**
     * Subclasses take over a response that is a redirect; a plain listing shows every response.
     */
    open fun isSuggestionSelectable(suggestion: SearchSuggestion?): Boolean = false

    open fun handleProductListResponse(data: ProductListResponse?) {
        isPageLoading = false
        if (data != null) {
            @Suppress("UNCHECKED_CAST")
            filterList = (data.filters as ArrayList<Filter>?) ?: filterList
        }
    }

    /**
     * Tracks the loaded listing through the subclasses' hooks.
     */
    open fun onProductListLoaded(response: ProductListResponse?) {
        if (response != null) {
            trackListingResponse(response)
            trackListingLoaded(response)
        }
    }

    open fun onProductsLoaded(page: Long, products: ArrayList<Product?>) {}

    open fun onProductsAppended(requestStartTime: Long, products: ArrayList<Product>?) {
        firstLoad = false
        // Products without an id are skipped; a repeated id overwrites the earlier entry.
        products?.forEach { product -> product.id?.let { productsById[it] = product } }
    }

    open fun notifyTraceReady() {
        // The field is nulled after stopping, so a second call passes null.
        BaseNdsFragment.stopTrace(listingTrace)
        listingTrace = null
    }

    /**
     * Opens the product page for a product of this listing.
     */
    open fun openProductDescription(
        fallbackProduct: Product?,
        skuId: String?,
        pos: Int,
        forceNewPage: Boolean,
        viewedPlpListingState: PageTrackingData.PageState?,
        shouldTrackPdpLoad: Boolean,
        plpToPdpTrackingData: PlpToPdpTrackingData?,
        hasMore: Boolean
    ) {
        // With no product nothing opens. skuId and the remaining flags are ignored here.
        val product = fallbackProduct ?: return
        // A non-empty parent id wins; for example, parentId "" falls back to id.
        val id = if (!TextUtils.isEmpty(product.parentId)) product.parentId else product.id
        startActivity(
            ScreenRouter.createProductDescriptionByIdWithPositionIntent(activity, id, null, pos, viewedPlpListingState)
        )
    }

    /**
     * A tap on a product card of the list: tracked, then its product page opens.
     */
    override fun onProductClicked(position: Int, product: Product, sourceField: String?) {
        // The click is tracked before navigation and clears isFirstInteraction.
        trackProductClick(position, product, sourceField, false, false)
        openProductDescription(product, product.id, position, false, getCurrentPageMeta(), true, null, false)
    }

    open fun trackListingLoaded(response: ProductListResponse) {}

    open fun trackListingResponse(response: ProductListResponse) {}

    /**
     * Null when no sort option is set.
     */
    open fun getSelectedSortKey(): String? = filterController.sortOption?.getServerValue()

    open fun getFilterMap(): HashMap<*, *> = filterController.filterParams

    open fun getFilterMode(): String? = filterController.getMode()?.name

    open fun getClickSourceName(): String =
        EventTracker.buildCategoryKey("Listing", categoryId ?: "", entityIdOrEmpty)

    open fun isAnalyticsEnabled(): Boolean = true

    open fun fillAnalyticsParams(params: HashMap<String, String>) {
        params["source"] = trackerSource
    }

    open fun getDefaultQuery(): String = ""

    open fun isProductListing(): Boolean = true

    open fun getCustomFilterKey(): String = buildFilterKey()

    /**
     * For example, categoryId "12" gives "listing:12", and a null id gives "listing:".
     */
    open fun buildFilterKey(): String = "listing:" + (categoryId ?: "")

    /**
     * Opens the filter screen with the listing's filters and the applied values; its result comes
     * back to onActivityResult with request code 100.
     */
    open fun openFilters(screenName: String?) {
        val intent = AppScreen.V2FilterScreen.getIntent(activity).putExtras(
            FiltersFragment.newArguments(filterList, selectedFilterValues, categoryId, entityIdOrEmpty, screenName)
        ).putExtras(NdsBaseActivity.addPreviousPageMeta(getCurrentPageMeta(), previousPageMetas))
        startActivityForResult(intent, FILTER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves every filter as it was.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Without a query map the method returns before anything is cleared.
            val queryMap = data.getSerializableExtra("result-query-map") as Map<*, *>? ?: return
            appliedFilterMap2.clear()
            // Keys and values are stored as strings; entries with a null key or value are dropped.
            queryMap.forEach { (key, value) -> if (key != null && value != null) appliedFilterMap2[key.toString()] = value.toString() }
            // The picked values come back as the screen's applied filters: they become the list's selection.
            selectedFilterValues.clear()
            filterSelections.clear()
            // The applied filters arrive as a JSON string. When nothing parses, the selection
            // stays empty after the clears above.
            val applied: LinkedHashMap<Int, FilterValueWrapper<*>>? = GsonHelper.getInstance().gson.fromJson(
                data.getStringExtra("result-applied-filters"), object : TypeToken<LinkedHashMap<Int, FilterValueWrapper<*>>>() {}.type)
            // FilterValue entries go through PlpFunction with kind 4; other wrappers, such as
            // price ranges, are added directly.
            applied?.values?.forEach { if (it is FilterValue) PlpFunction(this, 4).apply(it) else addFilterValue(it) }
            isFilterResultPending = true
            // A copy is passed, so a later clear of appliedFilterMap2 cannot change the
            // controller's parameters.
            filterController.setFilterParams(HashMap(appliedFilterMap2))
            // The badge shows only when the returned query is non-empty and at least one value is
            // selected.
            updateFilterCount(appliedFilterMap2.isNotEmpty())
            loadPage(false)
        }
    }

    fun onFilterClick() {
        // The banner and the list are paused before the filter screen covers them.
        pause()
        openFilters(null)
    }

    /**
     * A search query, when present, wins over the category name.
     */
    fun currentQuery(): String? = analyticsPageTracker?.searchQuery ?: categoryName

    fun getFollowConfig(): FollowActions = getFollowViewModel()

    fun followFeature(): FollowActions = getFollowViewModel()

    /**
     * Counts one interaction of the given kind on trackingData and returns it (null before the
     * listing is known): 6 inline-widget and 12 view-similar clicks count as clicks, 7 sort, 9
     * filter guide and 11 quick filter as filters; 13 (the tracking provider) only reads it.
     */
    fun incrementTrackingCounter(key: Int): PLPMXTrackingData? {
        // With no trackingData nothing is counted and null is returned. For example, two calls
        // with 7 raise sortCount by 2, while any unlisted key changes nothing.
        trackingData?.let {
            when (key) {
                6, 12 -> it.clickCount++
                7 -> it.sortCount++
                9, 11 -> it.filterCount++
            }
        }
        return trackingData
    }

    open fun updateTitleAndCount() {
        // Returns quietly when called before the views are bound.
        if (!this::txtBrandName.isInitialized) return
        txtBrandName.text = brandTitle ?: categoryName ?: ""
        // A count of 0 leaves the text empty.
        productCount.text = if (totalProductCount > 0) getString(R.string.plp_products_count, totalProductCount.toString()) else ""
    }

    fun updateToolbarMinHeight() {
        // Keeps the collapsing toolbar from shrinking below the filter/sort bar; that height is 0
        // before layout.
        collapsingToolbarLayout.minimumHeight = layoutFilterSortBar.height
    }

    fun updateScrollCountMargin(withHeader: Boolean) {
        val params = scrollCountView.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        // The margin is the delivery header's height; it is 0 when the activity has no such header
        // or it is not asked for.
        params.topMargin = if (withHeader) (eddHeaderView?.view?.height ?: 0) else 0
        scrollCountView.layoutParams = params
    }

    fun setQuickFilterVisible(visible: Boolean) {
        headerView?.setFiltersVisible(visible)
    }

    fun updateProductList(products: ArrayList<*>?) {
        if (products == null) return
        (adapter as ProductListAdapter).setItems(products.filterIsInstance<Product>().toMutableList())
    }

    fun addFilterValue(value: FilterValueWrapper<*>) {
        // Keyed by hash code, so an equal value replaces the earlier entry and values with the
        // same hash share one slot.
        selectedFilterValues[value.hashCode()] = value
    }

    /**
     * A chip tap adds the value or, when it is applied already, removes it; the list reloads.
     */
    fun toggleFilter(option: FilterWidget.FilterOption) {
        val value = option as? FilterValueWrapper<*> ?: return
        // A non-null remove means the value was applied, so the tap turns it off.
        // inlineFilterApplied is set only when a value is added.
        if (selectedFilterValues.remove(value.hashCode()) != null) {
            filterSelections.remove(value.hashCode())
        } else {
            addFilterValue(value)
            inlineFilterApplied = true
        }
        applyFilters()
    }

    /**
     * Sends the applied values as the filter query, as the filter screen builds it (filter key to
     * values joined by "_"), and reloads the first page.
     */
    fun applyFilters() {
        // Rebuilt from scratch in insertion order. For example, FilterValues "a" and "b" under key
        // "brand" plus one price range "p" give {brand=a_b, price_filter=p}.
        appliedFilterMap2.clear()
        for (value in selectedFilterValues.values) {
            // Wrappers that are neither PriceRange nor FilterValue have no key and are left out of
            // the query.
            val key = filterKeyOf(value) ?: continue
            val current = appliedFilterMap2[key]
            appliedFilterMap2[key] = if (current == null) value.toString() else current + "_" + value
        }
        filterController.setFilterParams(HashMap(appliedFilterMap2))
        // Unlike onActivityResult, the badge here depends only on whether any value is selected.
        updateFilterCount(hasHiddenProducts())
        loadPage(false)
    }

    fun hasHiddenProducts(): Boolean = selectedFilterValues.isNotEmpty()

    /**
     * The listing state the filter screens are opened with.
     */
    fun buildPlpData(): PLPData =
        PLPData(filterController.getStore(), pageLabel, pageType3).also { it.selectedFilterMap = HashMap(appliedFilterMap2) }

    fun updateFilterCount(filtered: Boolean) {
        val count = selectedFilterValues.size
        txtFilterCount.text = count.toString()
        // For example, 3 selected values with filtered false still hide the badge.
        txtFilterCount.visibility = if (filtered && count > 0) View.VISIBLE else View.GONE
    }

    fun pause() {
        if (this::bannerView.isInitialized) bannerView.pause()
        (adapter as ProductListAdapter?)?.pause()
    }

    fun prepareTracking() {
        if (trackingData == null) {
            // Created once; later calls keep the counts already gathered.
            trackingData = PLPMXTrackingData(analyticsPageName, emptyText)
        }
    }

    fun addCurrentParams(params: HashMap<String, String>) {
        // Entries with a null key or value are skipped; the rest are stored as strings.
        for ((key, value) in filterController.params) {
            if (key != null && value != null) params[key.toString()] = value.toString()
        }
    }

    fun buildTrackingModel(product: Product): Any? = product

    fun trackProductImpressions() {}

    open fun trackProductClick(position: Int, product: Product?, source: String?, isSponsored: Boolean, isBrandSpecific: Boolean) {
        // Any product click or filter-guide click ends the first interaction.
        isFirstInteraction = false
        trackProductClick(product)
    }

    fun trackFilterGuideClick(
        isQuick: Boolean, alias: String?, row: Int, column: Int, option: FilterWidget.FilterOption?,
        counter: PLPMXTrackingData?, isHybrid: Boolean
    ) {
        isFirstInteraction = false
    }

    override fun getScrollPublisher(): Flowable<*> = scrollSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun getDisposables(): CompositeDisposable = disposables

    /**
     * Whether the view is on screen below the top `offset` pixels, with at most `slack` pixels of
     * it cut off.
     */
    override fun onScrolled(offset: Int, target: View, slack: Int): Boolean {
        val visible = Rect()
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!target.getGlobalVisibleRect(visible)) return false
        // For example, with offset 100, a view 300 high and slack 20, a visible rect with top 120
        // and height 290 passes, while height 270 fails.
        return visible.top >= offset && visible.height() >= target.height - slack
    }

    fun highlightProductIcons(holder: RecyclerView.ViewHolder, signal: Any?) {
        // NO_POSITION means the holder is not bound, for example while it is being removed; signal
        // is not read.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            (adapter as ProductListAdapter).notifyItemChanged(position)
        }
    }

    /**
     * The listing's delivery sheet is the pincode sheet; callers check its tag before showing it.
     */
    fun showEddBottomSheet(input: EddBottomSheet.Input) {
        val sheet = PlpPincodeBottomSheet()
        // The input travels under the "EddBottomSheet.input" key, and the class name is the tag
        // callers look for.
        sheet.arguments = Bundle().apply { putParcelable("EddBottomSheet.input", input) }
        sheet.show(parentFragmentManager, PlpPincodeBottomSheet::class.java.name)
    }

    fun showSimilarProductSheet(product: Product, fromZoom: Boolean) {
        // A similar product picked in the sheet opens its product page at position 0.
        ViewSimilarBottomSheet.newInstance(
            product, null, ViewSimilarBottomSheet.DialogRequestSource.Plp, 1, "", fromZoom
        ) { similar ->
            openProductDescription(similar, similar.id, 0, false, getCurrentPageMeta(), true, null, false)
        }.show(parentFragmentManager, ViewSimilarBottomSheet::class.java.name)
    }

    /**
     * Opens the trending strip's products as a new-arrivals collection of this category.
     */
    open fun openCollectionListing() {
        // The collection is titled with the trending strip's title and carries this category's id
        // and name.
        startActivity(
            AppScreen.NewCollectionProductListingScreen.getIntent(activity)
                .putExtras(newArguments(categoryId, layoutTrendingProductsList.getTitle(), categoryName))
        )
    }

    /**
     * Applies the configured video settings to the video entries of the banner media.
     */
    fun applyMediaConfig(media: MutableList<Media>, config: MediaConfig) {
        for (item in media) {
            // Only video entries change; images keep their settings.
            if (item.getMediaType() == Media.MediaType.Video) {
                item.setShowVideoControls(config.showVideoControls())
                item.setVideoAutoPlay(config.videoAutoPlay())
                item.setSoundControl(config.soundControl)
                item.setVideoFormat(config.videoFormat)
            }
        }
    }

    /**
     * Called with the section ids of the listing's widgets once they are known.
     */
    fun onSectionIdsUpdated(sectionIds: HashMap<String, String?>) {
        // Keys are parsed as positions; non-numeric keys and null ids are dropped. For example,
        // {"3"="w1", "x"="w2", "5"=null} becomes {3="w1"}.
        val widgets = HashMap<Int, String>()
        for ((position, widgetId) in sectionIds) {
            val index = position.toIntOrNull()
            if (index != null && widgetId != null) widgets[index] = widgetId
        }
        (adapter as ProductListAdapter?)?.setWidgets(widgets)
    }

    /**
     * Every price range shares the "price_filter" key, while a FilterValue uses its own key.
     */
    private fun filterKeyOf(value: FilterValueWrapper<*>): String? = when (value) {
        is PriceRange -> "price_filter"
        is FilterValue -> value.key
        else -> null
    }

    companion object {
        const val LOADER_ID = 0
        const val INITIAL_STATE = 0
        const val FILTER_REQUEST_CODE = 100
        /**
         * Argument keys are private; newArguments writes them and handleBundle reads them.
         */
        private const val CATEGORY_ID = "ProductListFragment.categoryId"
        private const val SOURCE = "ProductListFragment.source"
        private const val TYPE = "ProductListFragment.type"

        @JvmStatic
        fun newArguments(categoryId: String?, source: String?, type: String?): Bundle {
            return Bundle().apply {
                putString(CATEGORY_ID, categoryId)
                putString(SOURCE, source)
                putString(TYPE, type)
            }
        }

        @JvmStatic
        fun getFollowViewModelOf(fragment: ProductListFragment): PlpFollowViewModel =
            ViewModelProvider(fragment)[PlpFollowViewModel::class.java]

        @JvmStatic
        fun showFollowPopup(fragment: ProductListFragment, popup: CoachmarkPopupVariant1?) {
            // Without a popup or an attached activity nothing is shown and followView stays as it
            // was.
            if (popup == null || fragment.activity == null) return
            fragment.followView = popup
            popup.showAsDropDown(fragment.btnFollow)
        }

        @JvmStatic
        fun dismissFollowPopup(fragment: ProductListFragment) {
            fragment.followView?.dismiss()
            // Nulled so the next show starts fresh, and the coachmark is hidden through the follow
            // config.
            fragment.followView = null
            fragment.getFollowConfig().hideCoachmark()
        }

        @JvmStatic
        fun showAppliedFilterPopup(fragment: ProductListFragment) {
            val anchor = fragment.appliedFilterViewPlaceHolder
            // With no popup prepared, nothing is shown.
            val popup = fragment.appliedFilterPopup ?: return
            popup.showAsDropDown(anchor)
        }

        @JvmStatic
        fun restoreFilterSelection(fragment: ProductListFragment, value: FilterValue) {
            // Stored in both maps, so a later toggleFilter removes it from both.
            fragment.filterSelections[value.hashCode()] = value
            fragment.addFilterValue(value)
        }

        @JvmStatic
        fun onFilterValueRemoved(fragment: ProductListFragment, position: Int, option: FilterWidget.FilterOption) {
            fragment.toggleFilter(option)
        }

        @JvmStatic
        fun toggleCoachmark(fragment: ProductListFragment, visible: Boolean) {
            fragment.isCoachmarkVisible = visible
        }

        @JvmStatic
        fun trackSimilarProductView(fragment: ProductListFragment, product: Product) {
            fragment.showSimilarProductSheet(product, false)
        }

        @JvmStatic
        fun showGenderTooltip(fragment: ProductListFragment, event: Event<*>?) {
            // Only string content is shown; anything else leaves the message unchanged.
            val message = event?.getContentIfNotHandled() as? String ?: return
            fragment.txtMessage.text = message
            fragment.txtMessage.visibility = View.VISIBLE
        }

        @JvmStatic
        fun applyBestPriceOffers(fragment: ProductListFragment, offers: Pair<*, *>?) {
            // The offers are not read; a non-null pair only redraws the whole list.
            if (offers == null) return
            (fragment.adapter as ProductListAdapter?)?.notifyDataSetChanged()
        }

        @JvmStatic
        fun resetBestPriceForPage(fragment: ProductListFragment, page: Long?) {
            (fragment.adapter as ProductListAdapter?)?.notifyDataSetChanged()
        }

        @JvmStatic
        fun updateStickyHeaderOnScroll(fragment: ProductListFragment, dy: Int) {
            // canScrollVertically(-1) is false once the list cannot scroll further up, that is, at
            // the top.
            fragment.isAtTop = !fragment.rProductList.canScrollVertically(-1)
        }

        @JvmStatic
        fun awaitUrgencyTags(products: List<Product?>?): Int =
            products?.count { it != null && it.isUrgencyTagShown() } ?: 0

        @JvmStatic
        fun hasPriceRevealProduct(products: List<Product?>?): Boolean =
            products?.any { it?.getPriceRevealData() != null } ?: false

        @JvmStatic
        fun hasSalePriceLiveProduct(products: List<Product?>?): Boolean =
            products?.any { it != null && it.getSalePriceLiveFlag() } ?: false
    }
}
