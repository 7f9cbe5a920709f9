/*
 * Shows a grid of widget models in a RecyclerView inside a FrameLayout, theming its context by
 * store type before inflating the layout. When built with a request, it asks the repository for a
 * widget list, drops EMPTY widgets and gives inventories and item decoration to a
 * WidgetViewAdapter. When given an anchor view, it attaches a NdnParentViewScrollHandler to the
 * anchor's scroll events and runs Rx pipelines that debounce those events before the handler's
 * impression callbacks act on them. Lifecycle calls start a two-second tick stream, clear it and
 * the tracker's visited map on stop, and detach the scroll pipelines and listeners on destroy.
 * Paged tiles arrive through onItemsLoaded, and a picture-in-picture mode fixes the measured size
 * from the request's aspect ratio.
 */
package com.evleno.ndn_sdk.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.fragment.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.evleno.ndn_sdk.AppComponentHolder
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.config.AppConfig2
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig
import com.evleno.ndn_sdk.config.StoreType
import com.evleno.ndn_sdk.di.DaggerAppComponent
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.impression_tracking.VisitTracker
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.ImpressionListener
import com.evleno.ndn_sdk.NdnSdk.ListenerMarker
import com.evleno.ndn_sdk.NdnSdk.Refreshable
import com.evleno.ndn_sdk.NdnSdk.ResultCallbacks
import com.evleno.ndn_sdk.NdnSdk.UrlResolver
import com.evleno.ndn_sdk.NdnSdk.WidgetAdapterCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.NdnSdk.WishlistProvider
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.repository.Repository
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.ImpressionSink
import com.evleno.ndn_sdk.utility.ListCallback
import com.evleno.ndn_sdk.utility.LoadState
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnParentViewScrollHandler
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.ScrollHandlerCallback
import com.evleno.ndn_sdk.utility.ScrollPositionListener
import com.evleno.ndn_sdk.utility.decorators.GridItemDecoration
import com.evleno.ndn_sdk.view.adapter.NdnGridLayoutManagerWrapper
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Serves as a lifecycle observer through start, stop and destroy, and as the ListCallback that the
 * adapter receives in init, so loaded product tiles come back through onItemsLoaded.
 */
open class NdnRealEstateView : FrameLayout, MyLifecycleObserver, ListenerMarker, ListCallback<ProductTile> {
    var viewContext: Context? = null
    var gson: Gson? = null
    var parentLayout: FrameLayout? = null
    var impressionTracker: VisitTracker? = null
    var repository: Repository? = null
    var recyclerView: RecyclerView? = null
    var widgetAdapter: WidgetViewAdapter? = null
    var impressionListener: ImpressionListener? = null
    @JvmField
    var apiStatusListener: ResultCallbacks? = null
    var itemDecoration: GridItemDecoration? = null
    var remoteConfigListener: UrlResolver? = null
    /**
     * Created empty in init and then changed in place by init, removeEmptyWidgets and
     * onItemsLoaded. The adapter gets it through setWidgets, which refreshAdapter and
     * onItemsLoaded call.
     */
    lateinit var widgets: ArrayList<WidgetModel>
    var scrollSubject: PublishSubject<Any?>? = null
    /**
     * Holds a copy of the repository's inventoriesById, made in init and handed to the adapter.
     */
    var tagMap: HashMap<Any, Any> = HashMap<Any, Any>()
    var anchorView: View? = null
    /**
     * Next sortOrder that removeEmptyWidgets assigns. It is never reset, so numbering keeps
     * counting up across calls.
     */
    var nextIndex = 0
    /**
     * Stays DEFAULT_INT until setNkRemoteConfigListener reads "columns" from prefs. Only later
     * calls to refreshAdapter or createLayoutManager use the new value.
     */
    var columns: Int = DEFAULT_INT
    var parentScrollHandler: NdnParentViewScrollHandler? = null
    var hasPendingState: Boolean = false
    var slicingEnabled: Boolean = false
    var useNewLayout: Boolean = false
    /**
     * Receives values only through emitScrollState, and only when v2ScrollEnabled is set. init
     * reads it through v2ScrollPublisher.
     */
    val v2ScrollSubject = PublishSubject.create<Boolean>()

    var isPipMode = false
    @JvmField
    var aspectRatio: Float? = 0f
    var pipWidth: Int = 0
    var pipHeight: Int = 0
    @JvmField
    var takeOverProvider: Refreshable? = null

    /**
     * Fixed in the constructors. The XML path uses 50, and the full constructor uses 50 for any
     * non-positive value.
     */
    val maxItems: Int
    var v2ScrollEnabled: Boolean = false
    var useCustomLayoutManager = false
    /**
     * Only the full constructor creates this. On the XML path it stays null, so the ?. calls in
     * start and stop do nothing.
     */
    var disposables: CompositeDisposable? = null
    var lifecycleOwner: LifecycleOwner? = null
    var widgetId = 0
    var request: InventoryItem? = null
    @JvmField
    var widgetSubAdapter: WidgetAdapterCallbacks? = null
    var errorListener: ErrorCallbacks? = null
    /**
     * Holds the scroll pipelines that init subscribes. Unlike disposables, stop does not clear it;
     * only destroy does.
     */
    private val scrollDisposables = CompositeDisposable()
    /**
     * Kept so that destroy removes the same listener instance that init added to the anchor.
     */
    private var appBarOffsetListener: AppBarOffsetListener? = null
    private var scrollPositionListener: ScrollPositionListener? = null

    /**
     * Delegates with a style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // On this path init runs with no anchor, request or lifecycle owner, so it sets up only
        // the theme, the grid and the adapter.
        maxItems = 50
        init(context, attrs)
    }

    constructor(
        context: Context,
        anchorView: View?,
        lifecycleOwner: LifecycleOwner,
        request: InventoryItem?,
        maxItems: Int,
        widgetId: Int,
        widgetSubAdapter: WidgetAdapterCallbacks?,
        errorListener: ErrorCallbacks?,
        v2ScrollEnabled: Boolean,
        useCustomLayoutManager: Boolean
    ) : super(
        context
    ) {
        // All fields must be assigned before init, because init reads anchorView, request,
        // lifecycleOwner, widgetSubAdapter, errorListener and the two scroll flags.
        this.anchorView = anchorView
        val remoteConfig = NdnSdkRemoteConfig.DEFAULT
        this.v2ScrollEnabled = v2ScrollEnabled
        this.disposables = CompositeDisposable()
        NdnSdk.getInstance()
        this.lifecycleOwner = lifecycleOwner
        this.widgetId = widgetId
        this.request = request
        this.useCustomLayoutManager = useCustomLayoutManager
        this.widgetSubAdapter = widgetSubAdapter
        this.errorListener = errorListener
        // For example, 0 or -3 becomes 50, while 20 stays 20.
        this.maxItems = if (maxItems <= 0) 50 else maxItems

        // Registered before init, which then adds the adapter, scroll handler and repository to
        // the same lifecycle.
        lifecycleOwner.lifecycle.addObserver(this)
        init(context, null)
    }

    /**
     * Copies the request source's inverted aspect ratio into aspectRatio and returns it. With no
     * request, widgetData or source, it returns the value already stored, which starts as 0f.
     */
    private fun getAspectRatio(): Float? {
        if (request != null && request!!.widgetData != null) {
            val source = request!!.widgetData.getSource()
            if (source != null) {
                aspectRatio = source.getInvertedAspectRatio()
            }
        }
        return aspectRatio
    }

    /**
     * Rebuilds the layout manager from the current columns and widgets, re-attaches the adapter
     * and pushes the whole list with a full change notice. It does nothing when widgets is empty
     * or there is no RecyclerView. Exceptions go to errorListener.
     */
    fun refreshAdapter() {
        try {
            if (widgets != null && widgets.size > 0 && recyclerView != null) {
                recyclerView!!.setLayoutManager(
                    createLayoutManager(
                        columns,
                        context,
                        widgets
                    )
                )
                if (widgetAdapter != null) {
                    recyclerView!!.setAdapter(widgetAdapter)
                    widgetAdapter!!.setWidgets(widgets)
                    // Follows useNewLayout, which setNkRemoteConfigListener sets.
                    widgetAdapter!!.paginationEnabled = useNewLayout
                    widgetAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            if (errorListener != null) errorListener!!.onError(NdnUtils.wrapError(e))
        }
    }

    /**
     * Resets visibility and the impression-sent flags only when the handler's scrollable view is a
     * RecyclerView. emitScrollState(false) runs whenever a handler exists.
     */
    fun resetScrollState() {
        val handler = parentScrollHandler
        if (handler != null) {
            val parentView = handler.scrollableView
            if (parentView != null && parentView is RecyclerView) {
                handler.visible = false
                if (handler.initialImpressionSent) {
                    handler.initialImpressionSent = false
                }
                if (handler.impressionsV2Enabled) {
                    if (handler.v2ImpressionSent) {
                        handler.v2ImpressionSent = false
                    }
                    // The v2 pipeline in init passes only true after debouncing, so this false is
                    // not flushed. It does reset distinctUntilChanged, so the next true flows
                    // again.
                    handler.getVisibilityStream().onNext(false)
                }
            }
            emitScrollState(false)
        }
    }

    /**
     * Chooses NdnGridLayoutManagerWrapper when useCustomLayoutManager is set, and a plain
     * GridLayoutManager otherwise. A WidgetSpanSizeLookup is attached only for a non-empty list.
     * On an exception it reports the error and returns whatever was built, which can be null.
     */
    fun createLayoutManager(
        columns: Int,
        context: Context?,
        widgets: ArrayList<WidgetModel>?
    ): GridLayoutManager? {
        var layoutManager: GridLayoutManager? = null
        try {
            if (useCustomLayoutManager) layoutManager = NdnGridLayoutManagerWrapper(context, columns, errorListener)
            else layoutManager = GridLayoutManager(context, columns)
            if (widgets != null && widgets.size > 0) layoutManager!!.spanSizeLookup =
                WidgetSpanSizeLookup(widgets, columns)
            return layoutManager
        } catch (e: Exception) {
            if (errorListener != null) errorListener!!.onError(NdnUtils.wrapError(e))
            e.printStackTrace()
            return layoutManager
        }
    }

    /**
     * Splices a loaded page in after startIndex. For example, with startIndex 4, count 2 and six
     * tiles, it removes the entries at index 5 twice, lets buildTabbedGrid write the tiles into
     * widgets, then calls insertRange(5, 10) and notifyItemRangeInserted(5, 6).
     */
    final override fun onItemsLoaded(startIndex: Int, list: List<ProductTile>, count: Int) {
        try {
            for (i in 0..<count) {
                // Each pass removes at the same index because later entries shift down. The size
                // guard stops removal once nothing is left after startIndex.
                if (widgets.size > startIndex + 1) widgets.removeAt(startIndex + 1)
            }
            NdnUtils.buildTabbedGrid(startIndex, list, widgets)
            if (widgetAdapter != null) {
                val p2loadStartIndex = startIndex + 1
                widgetAdapter!!.insertRange(p2loadStartIndex, list.size + startIndex)
                widgetAdapter!!.setWidgets(widgets)
                widgetAdapter!!.notifyItemRangeInserted(p2loadStartIndex, list.size)
            }
        } catch (e: Exception) {
            if (errorListener != null) errorListener!!.onError(NdnUtils.wrapError(e))
            e.printStackTrace()
        }
    }


    /**
     * Order matters here. The theme is set on the context before inflation so that the inflated
     * views resolve its attributes, and the adapter is built only after the layout provides the
     * RecyclerView.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        this.viewContext = context
        val appComponent: DaggerAppComponent = AppComponentHolder.appComponent
        this.gson = appComponent.gsonProvider.get()
        this.repository = appComponent.getRepository()

        // Any store type that matches no listed case gets the default theme.
        if (AppConfig2.storeType == StoreType.FASHION.getStoreType()) {
            context.setTheme(R.style.NdnSdkFashionTheme)
        } else if (AppConfig2.storeType == StoreType.INTERNATIONAL_FASHION.getStoreType()) {
            context.setTheme(R.style.NdnSdkInternationalFashionTheme)
        } else if (AppConfig2.storeType == StoreType.NYKAA.getStoreType()) {
            context.setTheme(R.style.NdnSdkBeautyTheme)
        } else if (AppConfig2.storeType == StoreType.MEN.getStoreType()) {
            context.setTheme(R.style.NdnSdkMenTheme)
        } else {
            context.setTheme(R.style.NdnSdkDefaultTheme)
        }

        // Inflates with this view as the root, so the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.ndn_landing_fragment_layout, this)
        parentLayout = findViewById<FrameLayout>(R.id.parent)
        scrollSubject = PublishSubject.create<Any?>()
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Empty at this point, so the layout manager built below has no span-size lookup.
        widgets = ArrayList()
        // All adapter, scroll-handler and repository setup depends on the layout containing this
        // RecyclerView.
        recyclerView?.let {
            try {
                it.layoutManager = createLayoutManager(columns, context, widgets)
            } catch (e: Exception) {
                if (errorListener != null) errorListener!!.onError(NdnUtils.wrapError(e))
            }
            NdnUtils.getPrefs(getContext())
            val recycledViewPool = RecyclerView.RecycledViewPool()
            // A maximum of 0 for view type 23 means holders of that type are not kept in the pool
            // for reuse.
            recycledViewPool.setMaxRecycledViews(23, 0)
            widgetAdapter = WidgetViewAdapter(recycledViewPool)
            widgetAdapter!!.useCustomLayoutManager = useCustomLayoutManager
            widgetAdapter!!.listCallback = this
            widgetAdapter!!.globalVisibleRect = Rect()
            widgetAdapter!!.scrollSubject = scrollSubject
            val lifecycleOwner = this.lifecycleOwner
            widgetAdapter!!.lifecycleOwner = lifecycleOwner
            if (lifecycleOwner != null) lifecycleOwner.lifecycle.addObserver(widgetAdapter!!)
            // Copied here; a later setApiStatusListener call also updates the adapter.
            widgetAdapter!!.resultCallbacks = apiStatusListener
            widgetAdapter!!.gson = gson
            widgetAdapter!!.errorListener = errorListener
            it.setRecycledViewPool(recycledViewPool)

            // RecyclerView.Adapter.setHasStableIds throws if the adapter already has observers, so
            // the flag is set only before any are registered.
            if (!widgetAdapter!!.hasObservers()) widgetAdapter!!.setHasStableIds(true)
            recyclerView?.let {
                it.setHasFixedSize(true)
                it.setRecycledViewPool(recycledViewPool)
                it.addOnScrollListener(NdnRealEstateScrollListener(this))
            }

            // Tracker instance fetched by the component key. The adapter gets the same instance
            // further down.
            impressionTracker = VisitTracker.getInstance(VisitTracker.NDN_SDK_COMPONENT_VIEW_TRACKING)

            // From either constructor the listener is still null here. setNdnImpressionListener
            // forwards it to the tracker later.
            if (impressionListener != null)
                impressionTracker!!.setImpressionInterface(impressionListener)
            // Everything in this block needs an anchor view, so the XML path skips all
            // parent-scroll tracking.
            val anchorView = this.anchorView
            if (anchorView != null) {
                val v2ScrollEnabled = this.v2ScrollEnabled
                if (v2ScrollEnabled) {
                    val v2ScrollPublisher = this.v2ScrollPublisher
                    // Deduplicates v2 scroll states, moves them to the main thread, filters them
                    // with NdnRealEstateViewCallback selector 0 and acts on them with selector 1.
                    val v2ScrollStates = v2ScrollPublisher.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
                    val handledV2ScrollStates = v2ScrollStates.filter(NdnRealEstateViewCallback(this, 0))
                    scrollDisposables.add(handledV2ScrollStates.doOnNext(NdnRealEstateViewCallback(this, 1)).subscribe())
                }

                // An existing handler is reused and not replaced.
                if (parentScrollHandler == null) parentScrollHandler = NdnParentViewScrollHandler()

                // Attach the scroll handler to the root view, adapter and lifecycle
                val handler = parentScrollHandler!!
                // The handler measures this widget against its scrolling parent.
                handler.anchorView = this
                handler.adapter = widgetAdapter!!
                handler.impressionParams = impressionListener
                val lifecycle: Lifecycle? = lifecycleOwner?.lifecycle
                lifecycle?.addObserver(handler)
                // Keeps only the latest parent scroll position under backpressure and lets a
                // position through only after a 20 ms pause. ScrollHandlerCallback selectors then
                // filter it, map it and act on it.
                val parentScrollFlowable: Flowable<ImpressionSink.Position> =
                    handler.scrollSubject.toFlowable(BackpressureStrategy.LATEST)
                val parentScrolls = parentScrollFlowable.debounce(20L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                val handledParentScrolls = parentScrolls.filter(ScrollHandlerCallback(handler, 0))
                val mappedParentScrolls = handledParentScrolls.map(ScrollHandlerCallback(handler, 0)) as Flowable<Boolean>
                scrollDisposables.add(mappedParentScrolls.doOnNext(ScrollHandlerCallback(handler, 1)).subscribe())
                // resetScrollState reads this flag to decide whether to push false into the
                // visibility stream.
                handler.impressionsV2Enabled = v2ScrollEnabled
                if (v2ScrollEnabled) {
                    val parentV2ScrollFlowable =
                        handler.getVisibilityStream().toFlowable(BackpressureStrategy.LATEST)
                    val latestParentV2Scrolls = parentV2ScrollFlowable.distinctUntilChanged()
                    // Deduplicated visibility is mapped first and then debounced, so only a value
                    // that holds for one second goes on to the filter.
                    val delayedParentV2Scrolls =
                        (latestParentV2Scrolls.map(ScrollHandlerCallback(handler, 1)) as Flowable<Boolean>).debounce(1L, TimeUnit.SECONDS)
                    // Only a visibility that lasted the debounce second goes on to the v2 flush.
                    val handledParentV2Scrolls = delayedParentV2Scrolls.filter(Predicate<Boolean> { visible -> visible })
                    scrollDisposables.add(handledParentV2Scrolls.doOnNext(ScrollHandlerCallback(handler, 2)).subscribe())
                }

                // resetScrollState checks this view's type before it resets the handler.
                handler.scrollableView = anchorView
                // The same IntRef is shared by reference with whichever listener is created below.
                val scrollOffset = Ref.IntRef()
                // A RecyclerView anchor gets no listener here. An AppBarLayout reports offset
                // changes, and any other view reports through its view tree's scroll-changed
                // callback.
                if (anchorView !is RecyclerView) {
                    if (anchorView is AppBarLayout) {
                        val offsetListener = AppBarOffsetListener(2, scrollOffset, handler)
                        appBarOffsetListener = offsetListener
                        anchorView.addOnOffsetChangedListener(offsetListener)
                    } else {
                        val scrollChangedListener = ScrollPositionListener(anchorView, scrollOffset, handler)
                        scrollPositionListener = scrollChangedListener
                        val viewTreeObserver = anchorView.viewTreeObserver
                        if (viewTreeObserver != null) viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
                    }
                }
                // Gives the tracker the handler and the v2 flag only when an anchor exists. The
                // adapter gets the tracker in every case.
                impressionTracker!!.setParentScroll(parentScrollHandler)
                impressionTracker!!.setV2MisfireFixEnableOnHybridPage(v2ScrollEnabled)
            }

            widgetAdapter!!.impressionTracker = impressionTracker

            // Still null during construction. setNkRemoteConfigListener sets it on the adapter
            // later.
            if (remoteConfigListener != null) widgetAdapter!!.remoteConfigListener = remoteConfigListener
            val request = this.request
            // Only the full constructor sets a request, and it also sets lifecycleOwner, so the
            // lifecycleOwner!! below holds on this path.
            if (request != null) {
                widgetAdapter!!.widgetSubAdapter = widgetSubAdapter
                lifecycleOwner!!.lifecycle.addObserver(repository!!)
                repository!!.abTestConfig = remoteConfigListener
                repository!!.pageFilter = widgetSubAdapter
                repository!!.errorHandler = errorListener

                // The request is tagged with widgetId as a string before it is wrapped as the
                // single item of the list passed to buildWidgetList.
                request.setPosition(widgetId.toString())
                val list = ArrayList<InventoryItem>()
                list.add(request)
                val fetchedWidgets = repository!!.buildWidgetList(widgetId, "", list)
                repository!!.widgets = fetchedWidgets
                val loading = LoadState.LOADING
                try {
                    // Clears and refills the list in place. A null or empty result leaves it empty
                    // and skips inventories and decoration.
                    if (widgets.size > 0) widgets.clear()
                    if (fetchedWidgets != null && !fetchedWidgets.isEmpty()) widgets.addAll(fetchedWidgets)
                    removeEmptyWidgets()
                    if (widgets.size > 0) {
                        // Copies the map, so later changes to repository.inventoriesById do not
                        // alter tagMap.
                        if (repository != null) tagMap = HashMap<Any, Any>(repository!!.inventoriesById)
                        widgetAdapter!!.setInventories(tagMap)

                        // The widgets themselves reach the adapter only through a later
                        // refreshAdapter or onItemsLoaded.
                        refreshItemDecoration()
                    }
                } catch (e: Exception) {
                    if (errorListener != null) errorListener!!.onError(NdnUtils.wrapError(e))
                }
            }
        }
    }

    /**
     * Removes EMPTY widgets through the iterator, avoiding ConcurrentModificationException. While
     * a scroll handler exists, it also numbers widgets whose sortOrder is -1. For example, with
     * nextIndex at 0, [A(-1), EMPTY, B(3), C(-1)] becomes [A(0), B(3), C(1)] and nextIndex ends at
     * 2.
     */
    fun removeEmptyWidgets() {
        if (widgets.size > 0) {
            val iterator = widgets.iterator()

            while (iterator.hasNext()) {
                val widget = iterator.next()
                if (widget != null) {
                    if (WidgetType.EMPTY === widget.widgetType) {
                        iterator.remove()
                    } else if (parentScrollHandler != null && widget.sortOrder == -1)
                        widget.sortOrder = (nextIndex++) // Assign index only if not already set
                }
            }
        }
    }

    /**
     * Removes the previous decoration first, so repeated calls do not stack offsets. If prefs are
     * unavailable, slicingEnabled keeps its current value.
     */
    fun refreshItemDecoration() {
        itemDecoration?.let { recyclerView?.removeItemDecoration(it) }

        val viewContext = this.viewContext
        if (viewContext != null) {
            val sharedPreferences = NdnUtils.getPrefs(viewContext)
            sharedPreferences?.let { slicingEnabled = it.getBoolean("newSlicingLogicEnabled", false) }
        }

        itemDecoration = GridItemDecoration(
            context,
            15,
            0.67f,
            errorListener,
            slicingEnabled
        )
        recyclerView?.addItemDecoration(itemDecoration!!)
    }


    /**
     * Reads metaJson of the first widget at padding, then right, then "app", and parses it with
     * parseIntSafe. Any missing level or any exception yields 0. Only widgets[0] is consulted.
     */
    open val rightSwPadding: Int
        get() {
            var padding = 0
            val prefs = NdnUtils.prefs
            if (widgets != null && !widgets.isEmpty()) {
                val widget = widgets[0]
                if (widget != null && widget.config != null && widget.config.metaJson != null) {
                    try {
                        val jsonObj = widget.config.metaJson!!.optJSONObject("padding")
                        if (jsonObj != null) {
                            val right = jsonObj.optJSONObject("right")
                            if (right != null) padding = NdnUtils.parseIntSafe(right.optString("app"))
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            return padding
        }

    /**
     * Does nothing unless v2ScrollEnabled is set, so the v2 pipeline never sees states when it was
     * not subscribed.
     */
    fun emitScrollState(state: Boolean) {
        if (v2ScrollEnabled) v2ScrollSubject.onNext(state)
    }

    /**
     * LATEST keeps only the newest scroll state when the subscriber falls behind.
     */
    private val v2ScrollPublisher: Flowable<Boolean>
        get() = v2ScrollSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Enters picture-in-picture mode and sizes both the RecyclerView and the parent layout. The
     * height is width times the ratio, truncated; for example, a width of 300 with a ratio of 1.5
     * gives 450, and a ratio of 0 gives 0.
     */
    open fun setPipViewWidth(width: Int) {
        this.isPipMode = true
        pipWidth = width
        val ratio = getAspectRatio()!!.toDouble()
        val imageLoader = ImageUrls.getImageLoader()
        pipHeight = (width.toDouble() * ratio).toInt()
        setPipViewHeight(pipHeight)
        val recyclerViewLayoutParams =
            if (recyclerView!!.getLayoutParams() != null) recyclerView!!.getLayoutParams() else null
        val frameLayoutParams =
            if (parentLayout!!.getLayoutParams() != null) parentLayout!!.getLayoutParams() else null

        if (isPipMode) {
            recyclerViewLayoutParams!!.width = pipWidth
            recyclerViewLayoutParams.height = pipHeight
            frameLayoutParams!!.width = pipWidth
            frameLayoutParams.height = pipHeight
        } else {
            recyclerViewLayoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            frameLayoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Setting the params again requests a new layout, which then runs onMeasure with the fixed
        // picture-in-picture size.
        recyclerView!!.setLayoutParams(recyclerViewLayoutParams)
        parentLayout!!.setLayoutParams(frameLayoutParams)
    }

    private fun setPipViewHeight(i: Int) {
        pipHeight = i
    }


    /**
     * Recomputes from pipWidth and the current ratio instead of returning pipHeight, so it follows
     * any ratio change since setPipViewWidth.
     */
    open fun getPipViewHeight(): Int {
        val i = pipWidth
        val ratio = getAspectRatio()!!.toDouble()
        val imageLoader = ImageUrls.getImageLoader()
        return (i.toDouble() * ratio).toInt()
    }

    open fun getPipViewWidth(): Int {
        return pipWidth
    }

    /**
     * Returning true on ACTION_DOWN takes the whole gesture from the children. This happens only
     * in picture-in-picture mode with a provider set.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            val provider = takeOverProvider
            if (provider != null && isPipMode) {
                provider.refresh()
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * Measures the children normally first, then replaces this view's own size with the fixed
     * picture-in-picture dimensions.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isPipMode) {
            setMeasuredDimension(pipWidth, pipHeight)
        }
    }

    /**
     * Stores the listener and updates the adapter too, because init copied the old value into it.
     */
    open fun setApiStatusListener(p2: ResultCallbacks?) {
        this.apiStatusListener = p2
        if (widgetAdapter != null) widgetAdapter!!.resultCallbacks = p2
    }

    /**
     * Updates the tracker and the scroll handler only if they already exist. init runs in the
     * constructors, so the stored field alone does not reach them.
     */
    open fun setNdnImpressionListener(impressionListener: ImpressionListener?) {
        this.impressionListener = impressionListener
        if (impressionTracker != null) impressionTracker!!.setImpressionInterface(impressionListener)
        if (parentScrollHandler != null) parentScrollHandler!!.impressionParams = this.impressionListener
    }

    /**
     * Dropped without being stored when there is no adapter.
     */
    open fun setNdnScrollListener(l: WidgetViewAdapter.NavigationListener?) {
        if (widgetAdapter != null) widgetAdapter!!.navigationListener = l
    }

    open fun setNestedScrolling(enable: Boolean) {
        if (recyclerView != null) recyclerView!!.isNestedScrollingEnabled = enable
    }

    open fun setMcId(mcId: String?) {
    }

    /**
     * Sets pagination on the adapter and records it in useNewLayout for refreshAdapter, then
     * applies image and cache settings. It reads columns and the slicing flag from prefs before
     * resolving the store-specific config.
     */
    open fun setNkRemoteConfigListener(p2: UrlResolver?) {
        remoteConfigListener = p2
        if (widgetAdapter != null) {
            widgetAdapter!!.remoteConfigListener = p2
            val paginationEnabled = DisplayUtils.isCollectionWidgetV1(p2)
            useNewLayout = paginationEnabled
            widgetAdapter!!.paginationEnabled = paginationEnabled
        }
        DisplayUtils.setImageKitConfig(p2)
        try {
            val context = viewContext
            if (context != null) {
                DisplayUtils.cacheDuration(p2, context)
                val sharedPreferences = NdnUtils.getPrefs(viewContext)
                if (sharedPreferences != null) {
                    // Defaults to 12 when the key is absent. The current layout manager keeps its
                    // span count until refreshAdapter builds a new one.
                    columns = sharedPreferences.getInt("columns", 12)
                    slicingEnabled = sharedPreferences.getBoolean("newSlicingLogicEnabled", false)
                }
            }
            // NYKAA and MEN read the "NdnPagination" key and FASHION reads "ndnConfig". Other
            // stores leave initialized unchanged. A missing "br" gives false. A null
            // resolver or bad JSON is caught after the earlier assignments have already been made.
            if (AppConfig2.storeType == StoreType.NYKAA.getStoreType() || AppConfig2.storeType == StoreType.MEN.getStoreType()) {
                val config = JSONObject(p2!!.resolve("NdnPagination"))
                NdnSdk.getInstance().initialized = config.optBoolean("br")
            } else if (AppConfig2.storeType == StoreType.FASHION.getStoreType()) {
                val config = JSONObject(p2!!.resolve("ndnConfig"))
                NdnSdk.getInstance().initialized = config.optBoolean("br")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwarded only when the adapter exists and not kept, so a call before the adapter exists is
     * lost.
     */
    open fun setWidgetClickListener(listener: WidgetCallback?) {
        if (widgetAdapter != null) widgetAdapter!!.widgetCallback = listener
    }

    open fun setProductWishListListener(l: WishlistProvider?) {
        if (widgetAdapter != null) widgetAdapter!!.wishListListener = l
    }

    /**
     * Emits a tick every two seconds, computed off the main thread and delivered on it, then
     * filtered by callback selector 2 and handled by selector 3. Calling start twice without stop
     * runs two tickers.
     */
    final override fun start() {
        val ticks = Observable.interval(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).filter(NdnRealEstateViewCallback(this, 2))
            .subscribe(NdnRealEstateViewCallback(this, 3))
        disposables?.add(ticks)
    }

    /**
     * clear disposes the tick stream but leaves the CompositeDisposable reusable for the next
     * start. The tracker's visited map is emptied only when it has entries.
     */
    final override fun stop() {
        if (disposables != null) disposables!!.clear()
        if (impressionTracker != null) if (impressionTracker!!.getVisitedMap().size > 0)
            impressionTracker!!.clearHashMap()
    }

    /**
     * Removing from a ViewTreeObserver that is no longer alive throws IllegalStateException, so
     * the isAlive check guards the scroll-changed listener.
     */
    final override fun destroy() {
        scrollDisposables.clear()
        val anchor = anchorView
        appBarOffsetListener?.let { if (anchor is AppBarLayout) anchor.removeOnOffsetChangedListener(it) }
        scrollPositionListener?.let { l ->
            anchor?.viewTreeObserver?.takeIf { o -> o.isAlive }?.removeOnScrollChangedListener(l)
        }
    }

    /**
     * Stores the adapter and forwards it to the widget adapter. The stored value feeds init's
     * repository setup only during construction.
     */
    open fun setWidgetSubAdapter(adapter: WidgetAdapterCallbacks?) {
        widgetSubAdapter = adapter
        if (widgetAdapter != null) widgetAdapter!!.widgetSubAdapter = adapter
    }

    /**
     * Read by onInterceptTouchEvent on each touch-down while in picture-in-picture mode.
     */
    open fun setTakeOverProvider(provider: Refreshable?) {

        takeOverProvider = provider
    }

    companion object {
        /**
         * Initial value of columns before prefs are read.
         */
        const val DEFAULT_INT: Int = 0
    }

}
