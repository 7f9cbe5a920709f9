/*
 * Shows a grid of recommended products for one widget as a view-all listing, under a header that
 * describes the product the widget belongs to. It can be opened in two ways: an Input parcel,
 * which fills the header from its own fields and loads products starting at page 1, or a preloaded
 * widget item with its parent product, which is pushed straight into the view model. The view
 * model's related-products LiveData and loading state are observed and drive the adapter.
 * fetchPage asks for more products using widgetJson, which findWidgetConfig picks out of remote
 * config by widget type. Product clicks and impressions go to ImpressionReporter and the tracker,
 * and onStop flushes them when the impression config is enabled. disposables12 exists only from
 * onViewCreated until onDestroyView.
 */
package com.fsn.nds.app.modules.recommendationWidgets

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewBoundsCheckDelegate

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import com.fsn.nds.app.analytics.nf.ImpressionReporter
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.retina.getTimeInDecimalFormat
import com.fsn.nds.app.events.ProductBatchEvent
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback
import com.fsn.nds.app.modules.plp.GridSpacingDecoration
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpImpressionConfig
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonNull

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.parcel.Parcelize

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * As a ScrollHost, the fragment hands the adapter a scroll publisher backed by scrollSubject and
 * decides in onScrolled whether an active view is inside the list's visible area.
 */
class WidgetProductListFragment :
    RecyclerViewBaseFragment<Product, ProductListAdapter>(), ScrollHost {

    /**
     * Set on both entry paths; onPageMetaReady uses an empty string in its place when it is null.
     */
    private var widgetType: String? = null
    /**
     * Only the widget-item path assigns this, so on the Input path buildTrackingModel's pageName
     * and getBrandFilter fall back to an empty string.
     */
    var parentProduct: Product? = null

    val scrollSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Calling getDisposables or onDestroyView before onViewCreated throws, because a lateinit
     * property is read before it is assigned.
     */
    private lateinit var disposables12: io.reactivex.disposables.CompositeDisposable
    /**
     * fetchPage sends this field, not its own argument; the Input path resets it to 1 before the
     * first load.
     */
    var pageNumber: Int = 2
    private var productViewModel: ProductViewModel? = null
    /**
     * Holds a one-element JSON array with the remote config entry that matches the widget type,
     * and stays null when no entry matches.
     */
    private var widgetJson: String? = null
    var pageId: String? = null
    var productId: String? = null
    private var pageSource: String? = null
    var analyticsModel: PageLoadPojo? = null
    var widgetTitle: String? = null

    val impressionsEventName = "pdp:widget:impressions:viewall"
    private val clicksEventName = "pdp:widget:clicks:viewall"

    private var impressionTracker: ImpressionTracker.RecyclerImpressionSource<Product>? = null
    var defaultState = ViewSimilarBottomSheet.DialogRequestSource.UnKnown
    /**
     * The item's index in the adapter list, or -1 if it is absent; the offer position is always
     * -1. For example, the third product gives (2, -1).
     */
    override fun getPositionPair(item: Product?): Pair<Int?, Int?> {
        val offerPosition = -1
        val itemPosition = (adapter as ProductListAdapter).items.indexOf(item)
        return Pair(itemPosition, offerPosition)
    }


    /**
     * pageSource is set before the call to super so that getPageType reports "PlpViewAll" from the
     * first add-to-cart on; until then it returns null.
     */
    override fun onAddToCart(
        action: String?,
        product: Product?,
        position: Int,
        isProductOnSale: BooleanCallback<*>?
    ) {
        LoginLocationStore.lastLocation = LoginLocation("recoWidget", "wishlistIcon_product", null)
        pageSource = "PlpViewAll"
        super.onAddToCart(action, product, position, isProductOnSale)
    }

    /**
     * Rebinds every visible row in place without replacing the list; an empty or missing adapter
     * does nothing. Runs on resume and on product batch events from other pages.
     */
    override fun onRefresh2() {
        adapter?.let {
            if (it.itemCount > 0) {
                it.notifyItemRangeChanged(0, it.itemCount)
            }
        }
    }


    /**
     * The widget name is read back from the title view, so it is empty on the Input path. The
     * event position is 1-based: a tap on position 0 is reported as 1.
     */
    override fun onProductClicked(position: Int, product: Product, filterType: String?) {
        val widgetName =
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtListTitle).text.toString()
        val event = ImpressionEvent(
            clicksEventName,
            productId,
            widgetName,
            product.id,
            null,
            position + 1,
            null)
        // accept2 takes a set, so the single click event is wrapped in one.
        val mobEvent: MutableSet<ImpressionEvent> = mutableSetOf()

        mobEvent.add(event)
        ImpressionReporter.getInstance().accept2(mobEvent)
        val tracker = TrackerProvider.getTracker()
        if (tracker != null) {
            val productImpression = buildTrackingModel(position, product, filterType)
            // Only sent when a tracker is available; the reporter event above is sent either way.
            tracker.trackProductClick(productImpression)
        }
        super.onProductClicked(position, product, filterType)
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        // With no item animator, the full-range change in onRefresh2 rebinds rows without change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.plp_card_item_margin))
        )
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return PlpProductAdapter(requireContext(), ProductListAdapter.LayoutType.GRID).apply {
            lifecycleOwner = viewLifecycleOwner
            scrollPublisherOwner = this@WidgetProductListFragment
            // The wishlist icon appears only when the wishlist config exists and enables it; a
            // null config turns it off.
            wishlistEnabled = WishlistConfig.getConfig()?.showWishlistIconOnPlpProducts() == true
            showWishlistSnackbar = false
        }
    }

    /**
     * Builds the navigation location as "widget:<title>:<type>". For example, title "Top Picks"
     * and type "similar" give "widget:Top Picks:similar". Coming from wishlist, home, search or
     * cart tags it "plpWidget", coming from the product page tags it "pdpWidget", and any other
     * source adds no navigation meta. The alias is set in every case.
     */
    override fun onPageMetaReady(currentPageMeta: PageState) {
        val widgetName =
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtListTitle).text.toString()
        val widgetType = widgetType ?: ""
        val previousPageType = previousPage as PageType?
        val location = "widget:$widgetName:$widgetType"
        when (previousPageType) {

            PageType.WishList,
            PageType.Homepage,
            PageType.Search,
            PageType.Cart,
            -> {
                MixpanelEvents.putSiteNavigationMeta(
                    currentPageMeta,
                    "plpWidget",
                    location
                )
            }

            PageType.ProductDetailPage -> {
                MixpanelEvents.putSiteNavigationMeta(
                    currentPageMeta,
                    "pdpWidget",
                    location
                )
            }

            else -> {
            }
        }
        currentPageMeta.alias = PageType.WidgetListingPage
    }

    /**
     * Arguments for the Input path; the SerializedName keys let Gson map snake_case JSON onto
     * these fields.
     */
    @Parcelize
    data class Input(
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("widget_type") val widgetType: String? = null,
        @SerializedName("product_title") val productTitle: String? = null,
        @SerializedName("product_subtitle") val productSubtitle: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null
    ) : Parcelable

    /**
     * Skips the request while a load is already in progress, so repeated scroll triggers do not
     * stack calls. The pageNumber and forceFetch arguments are not used.
     */
    override fun fetchPage(pageNumber: Long, forceFetch: Boolean) {
        if (productViewModel?.relatedProductsLoadingState?.value == LoadingState.LOADING) {
            return
        }
        productViewModel?.getWidgetProducts(productId, widgetJson, this.pageNumber)
    }

    /**
     * Expects the config to be a JSON array of objects, each keyed by a widget type, and compares
     * only the first name of each object. For example, [{"similar":{…}},{"bought":{…}}] with
     * "bought" sets widgetJson to [{"bought":{…}}]. The first match wins, and a null key never
     * matches.
     */
    fun findWidgetConfig(widgetType: String) {
        try {
            val json = RemoteConfigManager.getStringValue("pdpWidgetRecommendation")
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                val key = obj.names()?.getString(0)
                if (key.equals(widgetType)) {
                    widgetJson = JSONArray().put(obj).toString()
                    break
                }
            }
        } catch (e: Exception) {
            // a missing or malformed config leaves widgetJson unchanged
        }
    }

    override fun onDestroyView() {
        // Disposed before super so subscriptions end while the view still exists.
        disposables12.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        onRefresh2()
    }

    override fun onStop() {
        super.onStop()
        // Pending impressions are sent to the config's target URL only when the config exists and
        // is enabled.
        val config = PdpImpressionConfig.get()
        if (config != null) {
            if (config.isEnabled) {
                ImpressionReporter.getInstance().sendImpressions(config.targetUrl)
            }
        }
    }

    /**
     * Because the subscription is sticky, the last posted batch event is delivered as soon as it
     * registers. Events raised by this listing page itself are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUpdateView(updateView: ProductBatchEvent<Product>) {
        if (updateView.source != PageType.WidgetListingPage) {
            onRefresh2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created first because the rest of setup and the base class may ask for getDisposables.
        disposables12 = io.reactivex.disposables.CompositeDisposable()
        initViews()

        setupLayoutManagers()

        // Observers are attached before the arguments are read, so setWidgetProducts on the
        // widget-item path reaches the adapter through them.
        productViewModel = ViewModelProviders.of(this).get(ProductViewModel::class.java)
        productViewModel?.let {
            it.relatedProducts.observe(viewLifecycleOwner, ProductListObserver(this, 0))
            it.relatedProductsLoadingState.observe(viewLifecycleOwner, ProductListObserver(this, 1))
        }
        // Input takes precedence; the widget-item branch needs both the "widgetItem" and
        // "parentProductItem" arguments, since each non-null cast fails if its argument is absent.
        val request = arguments?.getParcelable<Input>("input")
        if (request != null) {
            productId = request.productId
            widgetType = request.widgetType
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtBrandName).text =
                request.productTitle

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtProductTitle).let { titleView ->
                titleView.text = request.productSubtitle
                // The subtitle line is removed from the layout when it is empty, instead of being
                // shown blank.
                titleView.visibility = if (request.productSubtitle.isNullOrEmpty())
                    View.GONE
                else View.VISIBLE
            }

            val imageUrl: String? = request.imageUrl
            val optimizedUrl = RemoteConfigImageOptimizer.optimizeUrl(
                resources.getDimensionPixelSize(R.dimen.widget_product_listing_header_image_width),
                imageUrl
            )
            ImageLoaderHolder.getImageLoader().loadWithSize(
                requireView().findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgProduct),
                optimizedUrl ?: "",
                R.drawable.ic_placeholder_odd_grid,
                R.drawable.ic_placeholder_odd_grid
            )
            // Only when both title and image are empty does the header jump to its collapsed end
            // state, lock there with the collapse transition disabled, and hide topView; otherwise
            // topView stays visible.
            if (request.productTitle.isNullOrEmpty()) {
                if (request.imageUrl.isNullOrEmpty()) {
                    requireView().findViewById<MotionLayout>(ResourceIds.ViewIds.motionLayout)
                        .transitionToEnd()
                    requireView().findViewById<MotionLayout>(ResourceIds.ViewIds.motionLayout)
                        .getTransition(R.id.transition_expand_to_callapsed)
                        ?.setEnabled(false)
                    requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.topView).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.topView).visibility =
                        View.VISIBLE
                }

            } else {
                requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.topView).visibility =
                    View.VISIBLE
            }

            requireView().findViewById<CardView>(ResourceIds.ViewIds.parentProductView)
                .setOnClickListener {
                    onBackPressed()
                }

            findWidgetConfig(request.widgetType ?: "")
            (adapter as ProductListAdapter).listId = request.widgetType
            // Restarts paging at 1 for the loadPage call made at the end of this method.
            pageNumber = 1
        } else {
            val widgetItem = arguments?.getParcelable<NamedProductList>("widgetItem") as NamedProductList
            widgetType = widgetItem.widgetType
            val parentProductItem = arguments?.getParcelable<Product>("parentProductItem") as Product
            parentProduct = parentProductItem
            productId = parentProductItem.id

            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtBrandName).text =
                parentProduct?.title
            requireView().findViewById<TextView>(ResourceIds.ViewIds.txtProductTitle).text =
                parentProduct?.subTitle

            val imageUrl: String? = parentProduct?.imageUrl
            val optimizedUrl = RemoteConfigImageOptimizer.optimizeUrl(
                resources.getDimensionPixelSize(R.dimen.widget_product_listing_header_image_width),
                imageUrl
            )
            ImageLoaderHolder.getImageLoader().loadWithSize(
                requireView().findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgProduct),
                optimizedUrl ?: "",
                R.drawable.ic_placeholder_odd_grid,
                R.drawable.ic_placeholder_odd_grid
            )

            requireView().findViewById<CardView>(ResourceIds.ViewIds.parentProductView)
                .setOnClickListener {
                    onBackPressed()
                }

            findWidgetConfig(widgetItem.widgetType ?: "")
            // Seeds the view model with the already fetched widget, so this path does no initial
            // network load.
            productViewModel?.setWidgetProducts(listOf(widgetItem))

            (adapter as ProductListAdapter).listId = widgetItem.widgetType
        }

        (adapter as ProductListAdapter?)?.tagFormatter = this
        val boundaryDelegate =
            ViewBoundsCheckDelegate(getRecyclerView(), AppUtils.getActionBarHeight(activity), 0)
        // The same recycler source feeds both trackers built below; the second one adds a filter.
        impressionTracker = ImpressionTracker.RecyclerImpressionSource(
            getRecyclerView(),
            adapter as ImpressionTracker.ItemsProvider<Product>?,
            CallbackDispatcher(3, this, boundaryDelegate),
            1000L
        )
        ImpressionTracker.Builder(viewLifecycleOwner, impressionTracker!!, ImpressionMapper(this, 0), ContentCallback(23)).build()
        ImpressionTracker.Builder(viewLifecycleOwner, impressionTracker!!, ImpressionMapper(this, 1), ContentCallback(24))
            .apply { filter = ContentCallback(25) as ImpressionTracker.Filter<Any?> }
            .build()

        getRecyclerView().addOnScrollListener(ScrollTrackingListener(this))
        // Only the Input path starts an initial fetch; the widget-item path already has its first
        // page.
        if (request != null) {
            loadPage(false)
        }
    }

    /**
     * The list title comes from the widget item; the Input path carries none, so its title stays
     * empty. Click and impression tracking read it back from the view.
     */
    private fun initViews() {
        val widgetItem = arguments?.getParcelable<NamedProductList>("widgetItem")
        requireView().findViewById<TextView>(ResourceIds.ViewIds.txtListTitle).text = widgetItem?.title ?: ""
    }

    fun buildTrackingModel(position: Int, product: Product, filterType: String?): ProductImpression {
        val tPModel = ProductImpression()
        tPModel.productId = product.id
        tPModel.productSku = product.sku
        tPModel.productName = product.subTitle
        tPModel.productBrand = product.title
        tPModel.productMrp = if (product.price.isEmpty()) 0.0 else product.price.toDouble()
        tPModel.productDp = if (product.discountedPrice.isEmpty()) 0.0 else product.discountedPrice.toDouble()
        if (product.tags != null && product.tags.isNotEmpty()) {
            val tagList = ArrayList<String>()
            for (item in product.tags) tagList.add(item.title)
            tPModel.productTags = tagList
        }
        tPModel.productInventory = product.quantity
        tPModel.productPosition = position
        tPModel.pageName = parentProduct?.subTitle ?: ""
        tPModel.pageType = filterType?.plus("_view_all")

        tPModel.hitRecordedTimeInMilli = getTimeInDecimalFormat()
        val additionalTrackingMetadata = product.trackingData
        // A JSON null in trackingData is not copied, so the model's metadata is left at its
        // default.
        if (additionalTrackingMetadata != null && additionalTrackingMetadata !is JsonNull) tPModel.trackingMetaData = product.trackingData
        return tPModel
    }

    /**
     * Trims the list's hit rect by bottomMargin and checks whether it overlaps the active view's
     * visible rect. For example, a list rect of 0..1000 with a margin of 200 becomes 0..800, and a
     * view at 850..950 then gives false. A view with no visible part also gives false.
     */
    override fun onScrolled(scroll: Int, activeView: View, bottomMargin: Int): Boolean {
        val recyclerViewHitRect = Rect()
        val activeViewHitRect = Rect()
        getRecyclerView().getHitRect(recyclerViewHitRect)
        recyclerViewHitRect.top += 0
        recyclerViewHitRect.bottom -= bottomMargin

        return if (activeView.getGlobalVisibleRect(activeViewHitRect))
            // intersect also shrinks recyclerViewHitRect to the overlap, but only the boolean
            // result is used.
            recyclerViewHitRect.intersect(activeViewHitRect)
        else
            false
    }


    override fun forwardsActivityResult(): Boolean = false
    override fun getRecyclerView(): RecyclerView = requireView().findViewById(ResourceIds.ViewIds.rWidgetProducts)

    override fun hasMorePages(): Boolean {
        // Reports no more pages when the view model is missing.
        return productViewModel?.hasMoreWidgetProducts() ?: false
    }

    override fun getLayoutId() = R.layout.layout_widget_products

    override fun getBrandFilter(): String =
        parentProduct?.subTitle ?: ""

    override fun getDisposables(): io.reactivex.disposables.CompositeDisposable = disposables12

    /**
     * LATEST keeps only the newest scroll signal when the subscriber falls behind.
     */
    override fun getScrollPublisher(): Flowable<Any> =
        scrollSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun getTitleResId(): Int = 0

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun hasToolbar(): Boolean = true
    override fun isInfiniteScroll(): Boolean = true
    override fun onBackPressed(): Boolean = false
    override fun onMenuItemClicked(menuItem: MenuItem?) {
    }

    override fun isHomeAsUpEnabled() = true
    override fun getPageType(): String? {
        // Null until onAddToCart sets it.
        return pageSource
    }

    override fun getCurrentPage(): Any {
        return PageType.WidgetListingPage
    }


    override fun getScreenName2(): String {
        // An empty string when pageId is null; this class never assigns pageId itself.
        return pageId ?: ""
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
