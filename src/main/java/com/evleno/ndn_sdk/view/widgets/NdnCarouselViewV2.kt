/*
 * Shows product tiles from a WidgetModel in a horizontal ViewPager2, styles an optional page
 * indicator and background from the model's raw JSON config, and reports tile impressions.
 * setCarousalData hands the products to the pager adapter, configures or hides the indicator, then
 * pushes position 0 into scrollSubject. Page changes and the attach and start callbacks feed the
 * same subject, whose debounced, filtered stream records each delivered position in cachedItems.
 * The view is its own LifecycleOwner: attaching and start() move its registry to ON_START,
 * detaching and stop() move it to ON_STOP, and destroy() stops the timer and cancels the scroll
 * subscription.
 */
package com.evleno.ndn_sdk.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressSubscriber
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.google.gson.Gson
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.config.AppConfig2
import com.evleno.ndn_sdk.config.StoreType
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.UrlResolver
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2
import com.evleno.ndn_sdk.view.adapter.ViewPagerForCarouselV2Adapter
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * setLifeCycle registers this view as an observer on the host lifecycle, while the view's own
 * registry drives the liveData observation made in init().
 */
class NdnCarouselViewV2 : LinearLayout, LifecycleOwner, MyLifecycleObserver {
    lateinit var viewPager: ViewPager2
    lateinit var pageIndicator: NdnPageIndicatorCarouselV2

    lateinit var pagerAdapter: ViewPagerForCarouselV2Adapter
    /**
     * A PublishSubject replays nothing, so a position emitted before the subscription made in
     * init() would be lost.
     */
    lateinit var scrollSubject: PublishSubject<Int>
    lateinit var e2eParent: LinearLayout

    /**
     * Holds only the auto-scroll interval subscription. setTimer clears it before adding a new
     * one, so at most one timer is held here.
     */
    @JvmField var disposables: CompositeDisposable? = null
    @JvmField var liveData: MutableLiveData<Any>? = null
    @JvmField var items: MutableList<ProductTile>? = null
    @JvmField var errorLogListener: ErrorCallbacks? = null
    /**
     * Kept apart from disposables, so setTimer's clear() leaves it running and only destroy()
     * cancels it.
     */
    @JvmField var carouselSubscription: LambdaSubscriber<Int>? = null
    /**
     * Grows by one entry for each position that reaches the scroll subscriber, and is emptied only
     * in stop().
     */
    @JvmField val cachedItems = ArrayList<Any>()
    /**
     * Milliseconds, as used by setTimer. It is read again when setCarousalData binds the
     * indicator, so setTimer has to run first for the indicator to get it.
     */
    @JvmField var timerInterval = 0
    @JvmField var isAttached = false
    @JvmField var isTakeOverView = false
    @JvmField var isImpressionTrackingEnabled = false
    @JvmField var visitListener: ImpressionCallback? = null
    @JvmField var parentRect: Rect? = null
    @JvmField var lifeCycleOwner: LifecycleOwner? = null
    @JvmField var isStarted = false
    @JvmField var recycledViewPool: RecyclerView.RecycledViewPool? = null
    @JvmField var pageType: String = ""
    /**
     * -1 means no data has been bound, and emitCurrentPosition skips that value. setCarousalData
     * sets it to 0 when the list is non-empty.
     */
    @JvmField var currentPosition = -1
    @JvmField var carouselData: WidgetModel? = null
    @JvmField var lifecycleRegistry: LifecycleRegistry? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * Each read wraps the same subject in a new Flowable. LATEST keeps only the newest position
     * when downstream lags, which fits the debounce that follows.
     */
    val carouselScrollPublisher: Flowable<Int>
        get() = scrollSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Expects an object shaped like {type, size:{width:{app}, height:{app}}} and returns the
     * values as strings. For example, {"size":{"width":{"app":"16"}}} with no type gives
     * indicator_type=bar and indicator_width=16, with no height key.
     */
    fun parseIndicatorConfig(indicatorConfigJson: JSONObject): HashMap<String, String>{

        // optString returns "" for a missing key, so the trim() below never sees null.
        var indicatorType = indicatorConfigJson.optString("type")
        var indicatorHeight: String? = null
        var indicatorWidth: String? = null

        val indicatorSizeJSON = indicatorConfigJson.optJSONObject("size");

        if (indicatorSizeJSON != null) {
            val indicatorWidthJSON = indicatorSizeJSON.optJSONObject("width");
            // A parsed value of 0 counts as not configured, so that key is left out of the result.
            if (indicatorWidthJSON != null && NdnUtils.parseIntSafe(indicatorWidthJSON.optString("app")) != 0) {
                indicatorWidth = "" + NdnUtils.parseIntSafe(indicatorWidthJSON.optString("app"))
            }
            val indicatorHeightJSON = indicatorSizeJSON.optJSONObject("height");
            if (indicatorHeightJSON != null && NdnUtils.parseIntSafe(indicatorHeightJSON.optString("app")) != 0) {
                indicatorHeight = "" + NdnUtils.parseIntSafe(indicatorHeightJSON.optString("app"))
            }
        }
        // Fallback
        if (TextUtils.isEmpty(indicatorType.trim())) {
            indicatorType = "bar";
        }

        // Width and height are only present when configured with a non-zero value
        val returnType = hashMapOf<String,String>(
            "indicator_type" to indicatorType
        )
        indicatorWidth?.let { returnType["indicator_width"] = it }
        indicatorHeight?.let { returnType["indicator_height"] = it }
        return returnType
    }

    /**
     * Runs from every constructor. Later setters rely on it because they reach the adapter and the
     * indicator through lateinit fields.
     */
    private fun init() {
        disposables = CompositeDisposable()
        liveData = MutableLiveData()
        val v = inflate(context, R.layout.ndn_carousel_banner_v2_widget_layout, this)
        scrollSubject  = PublishSubject.create()
        viewPager = v.findViewById(R.id.view_pager)
        e2eParent = v.findViewById(R.id.e2e_parent)
        pageIndicator = v.findViewById(R.id.page_indicator_v2)

        pagerAdapter = ViewPagerForCarouselV2Adapter()

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps one page on each side of the current page created.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter

        // Subscribe to the scroll publisher, debounced by one second
        val debounced = carouselScrollPublisher.debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val filtered = debounced.filter(CarouselImpressionHandler(this,0))
        // Each position that passes is cached, so the filter drops it until the carousel stops.
        carouselSubscription = filtered.map { position -> cachedItems.add(position); position }
            .subscribe(CarouselImpressionHandler(this,1)) as LambdaSubscriber<Int>

        // The observe call passes this view as the LifecycleOwner, so the observer becomes active
        // only once the registry reaches ON_START in onAttachedToWindow or start().
        liveData!!.observe(this, DispatchingObserver(this, 26))
        viewPager.registerOnPageChangeCallback(CarouselV2PageChangeListener(this))
    }

    /**
     * Called from onAttachedToWindow and start(), so a carousel that is shown again pushes its
     * current page through the debounced pipeline once more.
     */
    fun emitCurrentPosition(){
        scrollSubject?.let{
            if (currentPosition!=-1){
                it.onNext(currentPosition)
            }
        }
    }

    /**
     * Nothing in this class subscribes to scrollSubject again after this runs, so any positions
     * emitted later reach no subscriber.
     */
    override fun destroy() {
        isAttached = false
        isStarted = false
        disposables?.clear()
        carouselSubscription?.takeIf { !it.isDisposed }?.let { SubscriptionHelper.cancel(it) }
    }

    /**
     * The adapter's isVisible mirrors isStarted, which stays false until start() runs, even while
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        emitCurrentPosition()
        pagerAdapter?.let { adapter ->
            adapter.isAttached = isAttached
            adapter.isVisible = isStarted
            adapter.trackVisibleImpressions()
        }
    }

    /**
     * Only isAttached changes here. isStarted is kept, so the adapter's visibility flag survives a
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        pagerAdapter?.let { adapter ->
            adapter.isAttached = isAttached
            adapter.isVisible = isStarted
        }
    }

    /**
     * A null model is ignored. Otherwise the steps run in order: give the products to the adapter,
     * style or hide the indicator, then, for a non-empty list, set currentPosition to 0 and report
     * the first tile. An adapter failure goes to the adapter's errorHandler and does not stop the
     * later steps.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCarousalData(data: WidgetModel?) {
        if (data != null) {
            carouselData = data
            items=data.products as MutableList<ProductTile>?
            try {
                pagerAdapter.carouselData = data
                pagerAdapter.items = data.products
                pagerAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                pagerAdapter.errorHandler?.onError(NdnUtils.wrapError(e))
                e.printStackTrace()
            }

            val configData = data.config
            if (configData != null) {
                // The indicator is shown only when positionIndicator is "on", ignoring case. Any
                // other value, or null, hides it.
                if("on".equals(configData.positionIndicator, true)){
                    // Defaults: a bar 24 dp wide and 2 dp high, using these two colours, with no
                    // top padding.
                    var indicatorType="bar";
                    var indicatorBkgBaseColor="#D8D8D8"
                    var indicatorBkgHighlightColor="#000f1d"
                    var indicatorPaddingTop="0";
                    var indicatorHeight = 2
                    var indicatorWidth = 24

                    if(configData.rawJson!=null){

                        // Style whose height is read once its width was parsed
                        var indicatorSizeStyle: JSONObject? = null

                        try{

                            // padding.top.app becomes the indicator's top margin in pixels. If
                            // padding is present but has no top, the margin is set to dpToPx(0).
                            val indicatorPaddingJSON = configData.rawJson!!.optJSONObject("padding");
                            if (indicatorPaddingJSON != null) {
                                val indicatorPaddingTopJSON = indicatorPaddingJSON.optJSONObject("top");
                                indicatorPaddingTop = if(indicatorPaddingTopJSON!=null) NdnUtils.parseIntSafe(indicatorPaddingTopJSON.optString("app")).toString() else "0";
                                setIndicatorPadding(NdnUtils.dpToPx(indicatorPaddingTop.toInt()));
                            }

                            val indicatorBkgJSON = configData.rawJson!!.optJSONObject("indicatorBkg");
                            if (indicatorBkgJSON != null) {
                                // The second argument keeps the default colour when a key is
                                // missing.
                                indicatorBkgBaseColor = indicatorBkgJSON.optString("baseColour", indicatorBkgBaseColor);
                                indicatorBkgHighlightColor = indicatorBkgJSON.optString("highlightColour", indicatorBkgHighlightColor);
                            }

                            val indicatorEdgeToEdgeStyle = configData.rawJson!!.optJSONObject("edgeToEdgeIndicator");
                            val indicatorNonEdgeToEdgeStyle = configData.rawJson!!.optJSONObject("indicator");

                            // edgeToEdgeIndicator takes priority over indicator when both are
                            // present. Width falls back to 24 when it is absent or 0.
                            if (indicatorEdgeToEdgeStyle!=null){
                                indicatorType = parseIndicatorConfig(indicatorEdgeToEdgeStyle)["indicator_type"].toString()
                                indicatorWidth = (parseIndicatorConfig(indicatorEdgeToEdgeStyle)["indicator_width"] ?: "24").toInt()
                                indicatorSizeStyle = indicatorEdgeToEdgeStyle
                            } else if (indicatorNonEdgeToEdgeStyle!=null){
                                indicatorType = parseIndicatorConfig(indicatorNonEdgeToEdgeStyle)["indicator_type"].toString()
                                indicatorWidth = (parseIndicatorConfig(indicatorNonEdgeToEdgeStyle)["indicator_width"] ?: "24").toInt()
                                indicatorSizeStyle = indicatorNonEdgeToEdgeStyle
                            }

                        } catch (e:Exception){
                            // Only the width is reset here. Any type or colours already read
                            // before the failure are kept.
                            indicatorWidth = 24
                            e.printStackTrace();
                        }

                        // Height is parsed in its own try block, so a bad height keeps 2 without
                        // undoing the width.
                        if (indicatorSizeStyle != null) {
                            try {
                                indicatorHeight = (parseIndicatorConfig(indicatorSizeStyle)["indicator_height"] ?: "2").toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }


                    val indicatorWidthPx=NdnUtils.dpToPx(indicatorWidth);
                    val indicatorHeightPx=NdnUtils.dpToPx(indicatorHeight);




                    items?.let {
                        items ->
                        run {
                            if (items.size > 0) {
                                // With one item the indicator is hidden. With zero items its
                                // visibility is left as it was.
                                pageIndicator.visibility = if (items.size == 1) GONE else VISIBLE

                                // Background styling and indicator binding happen only while the
                                // indicator is visible. A single-item carousel therefore keeps
                                // e2eParent's existing background.
                                if (pageIndicator.visibility == VISIBLE) {
                                    val parent: View = e2eParent
                                    val bgColor: String? = configData.getAppBkgColor()
                                    val appBkgType: String? = configData.getAppBkgType()
                                    if (!TextUtils.isEmpty(bgColor)) {
                                        // "color" sets a solid background and "color_gradient"
                                        // sets a two-stop gradient. Any other type leaves the
                                        // background unchanged.
                                        if ("color" == appBkgType) {
                                            try {
                                                //color
                                                parent.setBackgroundColor(
                                                    Color.parseColor(
                                                        NdnUtils.ensureHashPrefix(
                                                            bgColor
                                                        )
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                errorLogListener?.onError(e)
                                            }
                                        } else if ("color_gradient" == appBkgType) {
                                            //color gradient
                                            val startColorStr = configData.getAppBkgColor()
                                            val endColorStr = configData.getAppBkgColorEnd()
                                            val appBkgColorDegree = configData.getAppBkgColorDegree()

                                            val startColor = try {
                                                // An empty or unparsable colour becomes 0, which is
                                                // fully transparent in ARGB. For example, a missing
                                                // end colour fades the start colour out to
                                                // transparent.
                                                if (TextUtils.isEmpty(startColorStr) || "" == startColorStr.trim()) 0 else Color.parseColor(
                                                    NdnUtils.ensureHashPrefix(
                                                        startColorStr.trim()
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                0
                                            }
                                            val toColor = try {
                                                if (TextUtils.isEmpty(endColorStr) || "" == endColorStr.trim()) 0 else Color.parseColor(
                                                    NdnUtils.ensureHashPrefix(
                                                        endColorStr.trim()
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                0
                                            }

                                            // A degree of "90" gives RIGHT_LEFT. Any other value,
                                            // including null, gives LEFT_RIGHT.
                                            val orientation = if ("90".equals(appBkgColorDegree, true)) GradientDrawable.Orientation.RIGHT_LEFT else GradientDrawable.Orientation.LEFT_RIGHT;
                                            val gd = GradientDrawable(orientation, intArrayOf(startColor, toColor))

                                            parent.setBackground(gd);
                                        }
                                    }

                                    // Order matters: style first, then owner and timer, then
                                    // binding with the item count and the shared view pool.
                                    pageIndicator.setIndicatorStyle(indicatorType, indicatorWidthPx, indicatorHeightPx, indicatorBkgBaseColor, indicatorBkgHighlightColor)

                                    pageIndicator.setLifeCycle(lifeCycleOwner);
                                    pageIndicator.setTimer(timerInterval);
                                    pageIndicator.bindIndicator(items.size,indicatorType,recycledViewPool);
                                }
                            }
                        }
                    }


                }else{
                    pageIndicator.visibility = View.GONE
                }
            } else {
                pageIndicator.visibility = View.GONE
            }

            // This runs whether or not the indicator config was present.
            items?.let { items ->
                run {
                    if (items.size > 0) {


                        currentPosition = 0
                        // If the first tile's adType is "video" (ignoring case), the method
                        // returns here. currentPosition is already 0, but neither scrollSubject
                        // nor visitListener receives position 0.
                        if (items[0].parameters != null && "video".equals(
                                items[0].parameters!!.adType,
                                true
                            )
                        ) {
                            return
                        }
                        scrollSubject?.onNext(0)
                        visitListener?.let{
                            // When the tile or its parameters are missing, the tracking fields
                            // keep their empty-string or empty-JSONObject defaults.
                            val item0: ProductTile? = if (items.size > 0)  items.get(0) else null;

                            var wid: String? = "";
                            var transaction: String? = "";
                            var section: String? = "";
                            var raw :JSONObject? = JSONObject();
                            var trackingId: String? = "";

                            if (item0 != null) {
                                wid = item0.wid
                                transaction = item0.transactionId
                                if (item0.parameters !=null) section = item0.parameters!!.section
                                trackingId = if (item0.parameters != null) item0.parameters!!.trackingParameters else "";
                                raw = item0.rawJson
                            }


                            // "home:impressions" fires only for the store type compared here and
                            // only on the "app-homepage" page. "adplatform:impressions" fires
                            // whenever isImpressionTrackingEnabled is set. Both can fire for the
                            // same tile, with identical data at position 0.
                            if (AppConfig2.storeType == StoreType.NYKAA.storeType && "app-homepage"==pageType) {
                                it.onViewedOrClicked(
                                    "home:impressions",
                                    NdnImpressionTrackingData(
                                        data,
                                        wid,
                                        section,
                                        data.index,
                                        0,
                                        transaction,
                                        trackingId,
                                        raw,
                                        item0
                                    )
                                )
                            }
                            // isImpressionTrackingEnabled is set only by
                            // setNkRemoteConfigListener, so call that before binding data.
                            if (isImpressionTrackingEnabled) {
                                it.onViewedOrClicked(
                                    "adplatform:impressions",
                                    NdnImpressionTrackingData(
                                        data,
                                        wid,
                                        section,
                                        data.index,
                                        0,
                                        transaction,
                                        trackingId,
                                        raw,
                                        item0
                                    )
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * This listener receives background-colour parse errors from setCarousalData, and the adapter
     * receives it too for its own errors.
     */
    fun setErrorLogListener(listener: ErrorCallbacks?) {
        errorLogListener = listener
        pagerAdapter?.let {
            it.errorHandler = listener
        }
    }

    fun setGson(gson: Gson?) {
        pagerAdapter?.let {
            it.jsonConfig = gson
        }
    }

    fun setIndicatorPadding(paddingTop: Int) {
        // The cast needs the indicator's layout params to be LinearLayout.LayoutParams, otherwise
        // it throws. Only the top margin is set, and the other three margins are set to 0.
        val params = pageIndicator.layoutParams as LayoutParams

        params.setMargins(0, paddingTop, 0, 0)
        pageIndicator.layoutParams = params
    }

    /**
     * Both this view and the adapter are added as observers. Nothing removes them from an earlier
     * owner if a different owner is passed later.
     */
    fun setLifeCycle(lifeCycleOwner: LifecycleOwner?) {
        this.lifeCycleOwner = lifeCycleOwner
        lifeCycleOwner?.lifecycle?.addObserver(this)
        pagerAdapter?.let {
            it.lifecycleOwner = lifeCycleOwner
            lifeCycleOwner?.lifecycle?.addObserver(it)
        }
    }

    /**
     * For the FASHION store type, the flag is read from ndnConfig.ndn_impression.enabled. For
     * other store types it is read from the top-level ndn_impression key. The same flag feeds
     * useAdPlatform and isImpressionTrackingEnabled.
     */
    fun setNkRemoteConfigListener(urlResolver: UrlResolver?) {
        urlResolver?.let {
            pagerAdapter?.mediaHelper = it;


            // A parse failure here, or a missing ndn_impression object that trips the !!, leaves
            // useAdPlatform at its previous value.
            try{
                if(AppConfig2.storeType == StoreType.FASHION.storeType) {
                    val ndnConfig = JSONObject(urlResolver.resolve("ndnConfig"));
                    pagerAdapter.useAdPlatform = ndnConfig.optJSONObject("ndn_impression")!!.optBoolean("enabled", false)
                } else {
                    val impressionConfig = JSONObject(urlResolver.resolve("ndn_impression"));
                    pagerAdapter.useAdPlatform = impressionConfig.optBoolean("enabled", false)
                }
            }catch (e: Exception){

            }

            // This second block runs even when the first one failed, so the two flags can end up
            // out of step.
            try{
                if(AppConfig2.storeType == StoreType.FASHION.storeType) {
                    val ndnConfig = JSONObject(urlResolver.resolve("ndnConfig"));
                    val impressionConfig : JSONObject? = ndnConfig.optJSONObject("ndn_impression");
                    if (impressionConfig!=null && impressionConfig.length()!=-1)
                    {
                        isImpressionTrackingEnabled = impressionConfig.optBoolean("enabled", false)
                    }
                } else {
                    val impressionConfig = JSONObject(urlResolver.resolve("ndn_impression"));
                    if(impressionConfig.length()!=-1)
                    {
                        isImpressionTrackingEnabled = impressionConfig.optBoolean("enabled", false)
                    }
                }
            }catch (e: Exception){

            }
        }
    }

    fun setPageType(pageType: String) {
        this.pageType = pageType;
        pagerAdapter?.let {
            it.pageType = pageType
        }
    }

    fun setSectionMap(sectionMap: Map<String, InventoryItem>) {
        pagerAdapter.styleMap = sectionMap
    }

    /**
     * clear() disposes the previous timer before the new one is added. Ticks run on RxJava's
     * computation scheduler, pass the filter, and are delivered on the main thread. Both handlers
     * get this view.
     */
    fun setTimer(interval: Int) {
        timerInterval = interval
        disposables?.let {
            it.clear()
            it.add(
                Observable.interval(interval.toLong(), TimeUnit.MILLISECONDS)
                    .filter(CarouselImpressionHandler(this, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(AddressSubscriber(this, 2))
            )
        }
    }

    fun setVideoWidgetControlInterface(videoWidgetControlInterface: PlaybackCallback?) {
        pagerAdapter?.let {
            it.videoController = videoWidgetControlInterface
        }
    }

    fun setVisitListener(visitListener: ImpressionCallback?) {
        this.visitListener = visitListener
        pagerAdapter?.impressionTracker = visitListener
    }


    fun setWidgetClickListener(widgetClickListener: WidgetCallback?) {
        pagerAdapter!!.adTracker=widgetClickListener
    }

    /**
     * Unlike onAttachedToWindow, this does not update the adapter's flags.
     */
    override fun start() {
        isStarted = true
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        emitCurrentPosition()
    }

    /**
     * Clearing cachedItems resets which positions have been recorded, so they count as new after
     * the next start().
     */
    override fun stop() {
        isStarted = false
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        if(cachedItems!=null && cachedItems.size > 0) {
            cachedItems.clear()
        }
    }

    /**
     * Created on first read, so the events sent from the constructor path and later callbacks all
     * go to one registry.
     */
    override val lifecycle: LifecycleRegistry
        get() {
            // Created on first use, so every read returns the same registry.
            if(lifecycleRegistry==null){
                lifecycleRegistry = LifecycleRegistry(this)
            }
            return lifecycleRegistry!!
        }


    fun setIsTakeOverView(val_: Boolean) {
        isTakeOverView = val_
    }

    fun setParentRect(parentRect: Rect?) {
        this.parentRect = parentRect
    }

    fun setRecyclerViewPool(pool: RecyclerView.RecycledViewPool?) {
        recycledViewPool = pool
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
