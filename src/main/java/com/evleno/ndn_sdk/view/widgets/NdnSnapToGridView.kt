/*
 * A horizontal product carousel view that inflates its own header (title, subtitle, count text,
 * action button), a snapping item list, a tab chip list and a page indicator. init wires a
 * PagerSnapHelper and SnapScrollListener so each settled scroll calls onPositionChanged, which
 * updates the highlight listener, the indicator and liveData. bindWidget pushes a WidgetModel into
 * the adapter and styles the header and indicator from the config's JSON blocks. The view owns a
 * LifecycleRegistry that attach/detach and start/stop move between STARTED and CREATED, while
 * setTimer ticks pass only while started is true. Setters forward collaborators to the adapter,
 * which init always creates.
 */
package com.evleno.ndn_sdk.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressSubscriber
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.payments.main.adapter.ClickDispatcher
import com.google.gson.Gson
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.callback.EventCallback
import com.evleno.ndn_sdk.callback.ResultCallback
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.ng.enums.ViewType
import com.evleno.ndn_sdk.ng.events.SectionEvent
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.CarouselListener
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingDecoration
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2
import com.evleno.ndn_sdk.utility.snap.SnapPositionListener
import com.evleno.ndn_sdk.utility.snap.SnapScrollListener
import com.evleno.ndn_sdk.view.adapter.FilterChipAdapter
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Acts as its own LifecycleOwner so liveData and the page indicator follow this view's attach and
 * start state rather than a screen's.
 */
open class NdnSnapToGridView : LinearLayout, LifecycleOwner, MyLifecycleObserver,
    CarouselListener, EventCallback, SnapPositionListener {
    /**
     * Set only when a bound model has at least one product, so an empty bind keeps the previous
     * count.
     */
    @JvmField var itemCount: Int = 0
    /**
     * Set by onEvent to the requested tab position; onPositionChanged does not change it.
     */
    @JvmField var selectedPosition: Int = -1
    /**
     * Set to true by onEvent; nothing in this class clears or reads it.
     */
    @JvmField var pendingScroll: Boolean = false

    companion object {
        /**
         * Position that reset uses when refreshing the tab chips.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Created in init and observed there with this view as owner, so observers receive values only
     * while the registry is at least STARTED.
     */
    lateinit var liveData: MutableLiveData<Int>
    @JvmField var tabbedRecyclerView: RecyclerView? = null
    @JvmField var tabsAdapter: FilterChipAdapter? = null
    @JvmField var widgetList: List<*>? = null
    @JvmField var widgetData: WidgetModel? = null
    /**
     * True between onAttachedToWindow and onDetachedFromWindow or destroy.
     */
    @JvmField var attached = false
    /**
     * Gates timer ticks in setTimer; only start sets it to true, while stop and destroy clear it.
     */
    @JvmField var started = false
    /**
     * Comes from the sort JSON's "visible" flag; when a model has no sort JSON, the value from the
     * previous bind stays.
     */
    @JvmField var buttonVisible = false
    @JvmField var widget: WidgetModel? = null
    @JvmField var pageIndicator: NdnPageIndicatorCarouselV2? = null
    @JvmField var adapter: HorizontalListWidgetV2Adapter? = null
    @JvmField var countText: TextView? = null
    @JvmField var titleText: TextView? = null
    @JvmField var subtitleText: TextView? = null
    @JvmField var rightActionButton: TextView? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var headerLayout: RelativeLayout? = null
    @JvmField var sectionMap: Map<String, InventoryItem>? = null
    @JvmField var parentLayout: LinearLayout? = null
    /**
     * Kept so bindWidget can pass the same interval to the page indicator's timer.
     */
    @JvmField var timerInterval = 0
    /**
     * Created in init before anything can subscribe; clear disposes the current subscriptions but
     * leaves the container reusable for setTimer.
     */
    @JvmField var disposables: CompositeDisposable? = null
    /**
     * Last settled position from the snap listener; reset sets it to -1 until the next settle.
     */
    @JvmField var currentPosition = 0
    /**
     * Created lazily by the lifecycle getter, first during init when liveData is observed.
     */
    @JvmField var lifecycleRegistry: LifecycleRegistry? = null
    @JvmField var widgetClickListener: WidgetCallback? = null
    @JvmField var recycledViewPool: RecyclerView.RecycledViewPool? = null
    @JvmField var errorLogListener: ErrorCallbacks? = null
    /**
     * Sent with each highlight result and chip refresh; nothing in this class changes it from 0.
     */
    @JvmField var selectedIndex = 0
    @JvmField var lifeCycleOwner: LifecycleOwner? = null
    @JvmField var impressionTracker: ImpressionCallback? = null
    @JvmField var highLightListener: ResultCallback? = null

    /**
     * Each constructor runs init, so the child views, adapter, disposables and liveData exist once
     * construction ends.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Only this four-argument LinearLayout constructor needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * The callback receives a TAB SectionEvent for each settled position in onPositionChanged.
     */
    fun setHighLight(resultCallback: ResultCallback?) {
        this.highLightListener = resultCallback
    }

    /**
     * Used when both header texts are hidden: only padding.top.app is read, turned from dp to px,
     * and given to countText as top padding with the other sides zeroed.
     */
    private fun setNumericCounterMarginFromStyle(style: JSONObject?) {
        style ?: return
        try {
            // padding
            if (style.has("padding")) {
                val padding = style.optJSONObject("padding")
                if (padding != null) {
                    // getJSONObject throws when "top" is absent; the catch below then leaves
                    // countText padding as bindWidget last set it.
                    val topStr = padding.getJSONObject("top").optString("app")
                    val topPadding = NdnUtils.dpToPx(NdnUtils.parseIntSafe(topStr))

                    // Apply to TextView
                    countText!!.setPadding(0, topPadding, 0, 0)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Called for a tab tap. The event position must be non-null, because the !! check runs before
     * the try block.
     */
    override fun onEvent(event: SectionEvent, viewType: Int) {
        val targetIndex = event.position!!
        try {
            selectedPosition = targetIndex
            pendingScroll = true

            // Reset indicator to the target index immediately
            if (pageIndicator != null && pageIndicator!!.getVisibility() == VISIBLE) {
                // Moves the indicator to the target before the scroll starts, so it matches the
                // tab right away instead of after the snap settles.
                pageIndicator!!.setCurrentPosition(targetIndex, false)
            }

            // Scroll the carousel to the target index
            recyclerView?.smoothScrollToPosition(targetIndex)

        } catch (e: Exception) {
            // The smooth scroll ends in a snap, and the scroll listener then calls
            // onPositionChanged with the settled item.
            NdnUtils.wrapError(e)
        }
    }

    /**
     * Called by the SnapScrollListener from init once a scroll goes idle on a snapped item, with
     * that item's adapter position.
     */
    override fun onPositionChanged(pos: Int) {
        this.currentPosition = pos
        if (highLightListener != null) {
            // The highlight callback receives a TAB event with this position and a null first
            // field, plus selectedIndex.
            highLightListener!!.onResult(
                SectionEvent(
                    null,
                    pos,
                    ViewType.TAB
                ), selectedIndex
            )
        }
        // Skipped while the indicator is hidden, such as for single-product or non-tabbed
        // bindings.
        if (pageIndicator != null && pageIndicator!!.getVisibility() == VISIBLE) {
            pageIndicator!!.setCurrentPosition(pos, false)
        }

        // LiveData setValue must run on the main thread; a scroll listener callback already does.
        liveData.value = currentPosition
    }

    /**
     * Returns the carousel to its initial state, for example when the widget is reused. Each step
     * checks for null, and the outer try sends any failure to wrapError instead of the caller.
     */
    fun reset() {
        try {
            // -1 marks that no item has settled yet; the indicator receives the same -1 below.
            this.currentPosition = -1
            if (disposables != null) {
                // Disposes the setTimer subscription, so ticks stop until setTimer is called
                // again.
                disposables!!.clear()
            }
            if (adapter != null) {
                // Marks the adapter not ready and clears its reported positions, as
                // onDetachedFromWindow does.
                adapter!!.isReady = false
                adapter!!.clearReportedPositions()
            }
            if (pageIndicator != null) {
                // Drops both indicator adapters, so the indicator has none until bindWidget binds
                // it again.
                pageIndicator!!.setCurrentPosition(currentPosition, false)
                if (pageIndicator!!.barAdapter != null) {
                    pageIndicator!!.barAdapter = null
                }
                if (pageIndicator!!.progressAdapter != null) {
                    pageIndicator!!.progressAdapter = null
                }
            }
            // Only tabbed carousel types with at least one product are scrolled back; other types
            // keep their scroll offset.
            if (recyclerView != null && widgetData != null && widgetData!!.config != null && !TextUtils.isEmpty(
                    widgetData!!.config.getCarouselType()
                ) &&
                widget!!.config.getCarouselType().startsWith("tabbed") &&
                widgetData!!.products != null && !widgetData!!.products.isEmpty()
            ) {
                // The scroll back to item 0 will settle and call onPositionChanged, so
                // currentPosition leaves -1 once it finishes.
                recyclerView!!.smoothScrollToPosition(0)
            }

            if (tabsAdapter != null && widgetData != null && widgetData!!.config != null && !TextUtils.isEmpty(
                    widgetData!!.config.getCarouselType()
                ) &&
                widget!!.config.getCarouselType().startsWith("tabbed") &&
                widgetData!!.products != null && !widgetData!!.products.isEmpty()
            ) {
                // The chips redraw with DEFAULT_INDEX (0) selected to match the carousel scrolled
                // back to its start.
                val newData = SectionEvent(null, DEFAULT_INDEX, ViewType.TAB)

                try {
                    val holder = tabsAdapter!!.holder
                    if (holder != null) {
                        // The holder may still be null if no chip has been bound, and then this
                        // step is skipped.
                        holder.refreshChips(newData, selectedIndex)
                    }
                } catch (e: Exception) {
                    NdnUtils.wrapError(e)
                }
            }
        } catch (e: Exception) {
            NdnUtils.wrapError(e)
        }
    }

    /**
     * Turns an indicator JSON block into string entries: indicator_type always, indicator_width
     * and indicator_height only when their app values parse to a nonzero number.
     */
    fun getIndicatorConfig(json: JSONObject): HashMap<String?, String?> {
        val result = HashMap<String?, String?>()

        // Extract indicator type
        val type = json.optString("type")
        // A missing, empty or whitespace-only type becomes "bar"; any other value is kept as
        // given.
        result["indicator_type"] = if (TextUtils.isEmpty(type.trim { it <= ' ' })) "bar" else type

        // Extract indicator width and height
        val sizeObj = json.optJSONObject("size")
        if (sizeObj != null) {
            val widthObj = sizeObj.optJSONObject("width")
            if (widthObj != null) {
                val widthValue = widthObj.optString("app")
                // A value parsed as 0 adds no key, and the callers in bindWidget then fall back to
                // their defaults.
                if (NdnUtils.parseIntSafe(widthValue) != 0) result["indicator_width"] =
                    NdnUtils.parseIntSafe(widthValue).toString()
            }

            val heightObj = sizeObj.optJSONObject("height")
            if (heightObj != null) {
                val heightValue = heightObj.optString("app")
                if (NdnUtils.parseIntSafe(heightValue) != 0) result["indicator_height"] =
                    NdnUtils.parseIntSafe(heightValue).toString()
            }
        }

        // For example, {"type":" ","size":{"height":{"app":"4"}}} gives indicator_type "bar" and
        // indicator_height "4", with no width key.
        return result
    }

    /**
     * Left empty: when the adapter calls this through its carouselListener, the view does not
     * change.
     */
    override fun setCarouselPos(position: Int) {
    }

    /**
     * Clears started, so pending timer ticks are filtered out, and disposes them. The lifecycle
     * registry is not moved here.
     */
    override fun destroy() {
        attached = false
        started = false
        if (disposables != null) {
            disposables!!.clear()
        }
    }

    /**
     * Creates disposables and liveData first, since setTimer and onPositionChanged use them and
     * both could run once the view exists.
     */
    fun init() {
        // Listeners set later through the setters do not reach this decoration; errorLogListener
        // is still null here.
        disposables = CompositeDisposable()
        this.liveData = MutableLiveData()

        // Inflating with this view as root attaches the layout's children here, so the returned
        // view is this LinearLayout.
        val view = View.inflate(this.context, R.layout.ndn_carousel_snap_to_grid_widget_layout, this)
        recyclerView = view.findViewById(R.id.sliding_recycler_view)
        countText = view.findViewById(R.id.carousel_count)
        titleText = view.findViewById(R.id.titleView)
        subtitleText = view.findViewById(R.id.subtitleView)
        headerLayout = view.findViewById(R.id.component_header)
        rightActionButton = view.findViewById(R.id.right_action_button)
        // The decoration gets errorLogListener while it is still null, because the setter can only
        // run after construction.
        recyclerView!!.addItemDecoration(
            SpacingDecoration(
                view.context,
                20,
                0.4f,
                errorLogListener
            )
        )

        val slidingLayoutManager = LinearLayoutManager(
            view.context, LinearLayoutManager.HORIZONTAL, false
        )

        // A horizontal layout manager that is not reversed, so position 0 is the leftmost item.
        recyclerView!!.setLayoutManager(slidingLayoutManager)
        // Fixed size lets the list skip relayout of itself when adapter contents change.
        recyclerView!!.setHasFixedSize(true)
        tabbedRecyclerView = view.findViewById(R.id.tabbed_widget_view)
        tabbedRecyclerView!!.addItemDecoration(ItemSpacingDecoration())
        val tabLayoutManager = LinearLayoutManager(
            view.context, LinearLayoutManager.HORIZONTAL, false
        )
        tabbedRecyclerView!!.setLayoutManager(tabLayoutManager)
        tabbedRecyclerView!!.setHasFixedSize(true)
        // No item animator, so chip refreshes such as the one in reset redraw at once without
        // change animations.
        tabbedRecyclerView!!.setItemAnimator(null)
        pageIndicator = view.findViewById(R.id.page_indicator_v2)
        parentLayout = view.findViewById(R.id.e2e_parent)
        // The PagerSnapHelper makes each fling or drag settle on a single item, which is the
        // position the snap listener reports.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)

        // SnapScrollListener to listen to scroll state changes

        val listener = SnapScrollListener(
            pagerSnapHelper,
            SnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this
        )
        // Built with the list it serves, and given this view as carouselListener so its carousel
        // callbacks reach setCarouselPos.
        adapter =
            HorizontalListWidgetV2Adapter(
                recyclerView
            )
        adapter!!.carouselListener = this
        recyclerView!!.setAdapter(adapter)
        // This listener calls onPositionChanged only when the scroll state turns idle, not for
        // each frame of movement.
        recyclerView!!.addOnScrollListener(listener)
        // Observes with this view as the lifecycle owner, so values set in onPositionChanged are
        // delivered only after attach or start.
        liveData.observe(this, DispatchingObserver(this, 27))
    }

    /**
     * Applies one header style block to a TextView: optional padding, then the "text" block, then
     * the "buttonText" block.
     */
    fun applyTextStyle(textView: TextView, style: JSONObject?) {
        style ?: return
        try {
            var textObj: JSONObject? = null
            var paddingObj: JSONObject? = null

            // Extract text & padding objects if available
            textObj = style.optJSONObject("text")
            // A key that exists but holds no object leaves paddingObj null, which zeroes the
            // padding below.
            if (style.has("padding")) paddingObj = style.optJSONObject("padding")

            // -------------------- Padding --------------------
            run {
                // Padding needs left, right and top objects; a missing one throws and ends the
                // whole method, so no text styling is applied.
                if (style.has("padding")) {
                    var leftPadding = 0
                    var rightPadding = 0
                    var topPadding = 0

                    if (paddingObj != null) {
                        leftPadding = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObj!!.getJSONObject("left").optString("app"))
                        )
                        rightPadding = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObj!!.getJSONObject("right").optString("app"))
                        )
                        topPadding = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObj!!.getJSONObject("top").optString("app"))
                        )
                    }

                    // Bottom padding is always 0 here, which replaces the bottom padding set
                    // earlier.
                    textView.setPadding(leftPadding, topPadding, rightPadding, 0)
                }
            }

            // -------------------- Text Styling --------------------
            if (textObj != null) {
                // fontWeight stays null when absent, and parseIntSafe receives that null.
                var fontWeight: String? = null
                if (textObj.has("fontWeight")) {
                    fontWeight = textObj.optString("fontWeight")
                }

                NdnUtils.setTextGravity(textView, textObj.optString("alignment"))
                NdnUtils.setTextColorFromHex(textView, textObj.optString("color"))
                val fontName = textObj.optString("fontFamily")

                // Gravity, color and font are applied before the size lookups, so they stay
                // applied if a later getJSONObject throws.
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), context, textView, fontName)

                // size, letterSpacing, maxLines and lineSpacing are fetched with getJSONObject;
                // the first one missing throws and skips the rest of the method.
                val textSize = textObj.getJSONObject("size").optString("app")
                NdnUtils.setTextSizeFromString(textView, textSize)
                NdnUtils.setLetterSpacingFromString(
                    textView,
                    textObj.getJSONObject("letterSpacing").optString("app"),
                    textSize
                )
                NdnUtils.setMaxLinesFromString(
                    textView,
                    textObj.getJSONObject("maxLines").optString("app")
                )
                NdnUtils.setLineSpacingFromString(
                    textView,
                    textObj.getJSONObject("lineSpacing").optString("app")
                )
            }


            // -------------------- Button Text Styling --------------------
            run {
                // buttonText styles the same TextView after "text", so where both blocks exist,
                // its gravity, color, font and sizes win.
                if (style.has("buttonText")) {
                    val buttonTextObj = style.optJSONObject("buttonText")
                    if (buttonTextObj != null) {
                        var fontWeight: String? = null
                        if (buttonTextObj.has("fontWeight")) {
                            fontWeight = buttonTextObj.optString("fontWeight")
                        }

                        // The button block needs the same four nested objects as the text block,
                        // and a missing one aborts the same way.
                        NdnUtils.setTextGravity(textView, buttonTextObj.optString("alignment"))
                        NdnUtils.setTextColorFromHex(textView, buttonTextObj.optString("color"))
                        val fontFamily = buttonTextObj.optString("fontFamily")

                        NdnUtils.applyFont(
                            NdnUtils.parseIntSafe(fontWeight),
                            textView.context,
                            textView,
                            fontFamily
                        )

                        val buttonTextSize =
                            buttonTextObj.getJSONObject("size").optString("app")
                        NdnUtils.setTextSizeFromString(textView, buttonTextSize)
                        NdnUtils.setLetterSpacingFromString(
                            textView,
                            buttonTextObj.getJSONObject("letterSpacing").optString("app"),
                            buttonTextSize
                        )
                        NdnUtils.setMaxLinesFromString(
                            textView,
                            buttonTextObj.getJSONObject("maxLines").optString("app")
                        )
                        NdnUtils.setLineSpacingFromString(
                            textView,
                            buttonTextObj.getJSONObject("lineSpacing").optString("app")
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // JSON errors are only printed, so the view keeps whatever padding and styles were set
            // before the failure.
            e.printStackTrace()
        }
    }

    /**
     * Helper function to track widget interactions
     */
    fun trackWidgetClick(
        widget: WidgetModel?,
        widgetType: String?, ctaDeeplink: JSONObject?, contentDuration: Double, viewDuration: Double
    ) {
        // Sends one click event chosen by the widget's type and the widgetType string. A null
        // widget fails here, and the catch reports it through errorLogListener.
        try {
            // The model's own type selects the first two cases, and the widgetType argument is
            // checked only when those do not apply.
            val type = widget!!.widgetType
            // Custom header widgets send no click event.
            if (type == WidgetType.CustomHeader) return
            val tileCount = widget.itemsPerRow
            // Carousel V2 clicks send "widget_button_click" with position 0 and the given
            // deeplink, or an empty JSONObject if it is null; the duration arguments are not used.
            if (impressionTracker != null && type == WidgetType.CAROUSEL_V2) {
                val interactionData = ctaDeeplink ?: JSONObject()
                impressionTracker!!.onViewedOrClicked(
                    "widget_button_click",
                    NdnImpressionTrackingData(
                        widget,
                        null,
                        null,
                        widget.index,
                        0,
                        null,
                        null,
                        interactionData,
                        null
                    )
                )
            } else if (impressionTracker != null && widgetType != null) {
                // Only these three widgetType strings send "adplatform:clicks"; any other string
                // sends nothing.
                if (widgetType == "BANNER" || widgetType == "BANNER_V2" || widgetType == "CAROUSEL_CHILD") {
                    // The payload takes the callback's raw JSON rather than ctaDeeplink, and falls
                    // back to an empty object when the callback is null.
                    val ctaDeeplinkData =
                        if (widget.callback != null) widget.callback.rawJson else JSONObject()
                    val widgetConfig = widget.layout
                    val loggedImpressionData = NdnImpressionTrackingData(
                        widget,
                        widget.webUrl,
                        if (widgetConfig != null) widgetConfig.getTileId() else "",
                        widget.index,
                        tileCount,
                        widget.sectionName,
                        if (widgetConfig != null) widgetConfig.getCategories() else "",
                        ctaDeeplinkData,
                        widget.callback,
                        contentDuration, viewDuration
                    )
                    // Unlike the Carousel V2 branch, this payload includes the tile count, section
                    // name and both durations.
                    impressionTracker!!.onViewedOrClicked(
                        "adplatform:clicks",
                        loggedImpressionData
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            // Errors are reported only when a listener was set; otherwise they are dropped.
            if (errorLogListener != null) {
                errorLogListener!!.onError(NdnUtils.wrapError(e))
            }
        }
    }


    /**
     * Binds one model: item data to the adapter, header texts, counter and action button, header
     * styles, margins and, for tabbed types, the page indicator. Parameter i sets the adapter's
     * column mode, and the three margins go to the header layout.
     */
    fun bindWidget(
        model: WidgetModel,
        i: Int,
        leftMargin: Int,
        rightMargin: Int,
        bottomMargin: Int
    ) {
        this.widget = model
        this.widgetData = model
        // A null or empty product list leaves widgetList and itemCount from any earlier bind in
        // place.
        if (model.products != null && model.products.size > 0) {
            this.widgetList = model.products
            this.itemCount = model.products.size
        }


        val config = model.config

        try {
            // org.json's get throws when "visible" is missing, which the catch turns into a hidden
            // button; a null sort block keeps the old value.
            val sort = config.sortJson
            if (sort != null) {
                if (sort.get("visible") != null) this.buttonVisible = sort.getBoolean("visible")
                else this.buttonVisible = false
            }
        } catch (je: JSONException) {
            this.buttonVisible = false
        }
        // Get button title
        var buttonTitle: String? = null
        // Escaped newlines in the title are converted first, and a null title becomes an empty
        // string, which keeps the button hidden below.
        if (this.buttonVisible) {
            buttonTitle = NdnUtils.replaceEscapedNewlines(config.getButtonTitle() ?: "")
        }


        // The counter shows only when the position indicator is "on", there are at least two items
        // and the carousel type is not tabbed.
        if ("on".equals(config.getPositionIndicator(), ignoreCase = true) &&
            this.itemCount > 1 &&
            config.getCarouselType()?.startsWith("tabbed") != true
        ) {
            countText!!.visibility = VISIBLE
            // For 5 products this reads "1 of 5"; onPositionChanged does not change this text.
            countText!!.text = "1 of " + this.itemCount
        } else {
            countText!!.visibility = GONE
        }

        // The adapter gets the column mode, the grid item layout and the model, and then refreshes
        // all of its items.
        if (adapter != null) {
            adapter!!.setColumnMode(i)
            adapter!!.itemLayoutRes = R.layout.ndn_snap_to_grid_carousel_widget_item_layout
            adapter!!.updateWidget(model)
            adapter!!.safeNotifyDataSetChanged()
        }

        // Update UI with config
        val title: String? = NdnUtils.replaceEscapedNewlines(config.getTitle())
        val subtitle: String? = NdnUtils.replaceEscapedNewlines(config.getSubTitleOrDescription())

        // Blank titles, such as whitespace only, are hidden rather than shown empty.
        if (title != null && !"".equals(title.trim { it <= ' ' }, ignoreCase = true)) {
            titleText!!.visibility = VISIBLE
            titleText!!.text = title
        } else {
            titleText!!.visibility = GONE
        }

        if (subtitle != null && !"".equals(subtitle.trim { it <= ' ' }, ignoreCase = true)) {
            subtitleText!!.visibility = VISIBLE
            subtitleText!!.text = subtitle
        } else {
            subtitleText!!.visibility = GONE
        }

        // Setup right action button
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // New WRAP_CONTENT params that are given to the subtitle only when both title and subtitle
        // exist.
        val rightActionTextParam = layoutParams
        val rightActionButtonParams =
            rightActionButton!!.layoutParams as RelativeLayout.LayoutParams
        val counterParams = countText!!.layoutParams as RelativeLayout.LayoutParams
        // A visible button replaces the counter even when the counter rule above showed it.
        if (!TextUtils.isEmpty(buttonTitle) && this.buttonVisible) {
            countText!!.visibility = GONE
            rightActionButton!!.visibility = VISIBLE
            rightActionButton!!.text = buttonTitle
        } else {
            rightActionButton!!.visibility = GONE
            // The counter's existing params are changed in place, so rules added in earlier binds
            // stay on it.
            counterParams.addRule(RelativeLayout.ALIGN_BASELINE, titleText!!.id)
            countText!!.layoutParams = counterParams
        }

        // With title and subtitle both present, the subtitle goes below the title and the button
        // lines up with the subtitle's baseline. Otherwise the button lines up with the title.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
            rightActionTextParam.addRule(RelativeLayout.BELOW, titleText!!.id)
            rightActionButtonParams.addRule(RelativeLayout.BELOW, titleText!!.id)
            rightActionButtonParams.addRule(RelativeLayout.ALIGN_BASELINE, subtitleText!!.id)
            subtitleText!!.layoutParams = rightActionTextParam
        } else {
            // An anchor id of 0 clears a BELOW rule that an earlier two-line bind may have left on
            // the reused params.
            rightActionButtonParams.addRule(RelativeLayout.BELOW, 0)
            rightActionButtonParams.addRule(RelativeLayout.ALIGN_BASELINE, titleText!!.id)
        }
        rightActionButton!!.layoutParams = rightActionButtonParams
        // The listener is replaced on each bind and receives this view and the current model.
        rightActionButton!!.setOnClickListener(ClickDispatcher(25, this, model))
        // Extract JSON configs
        var cartJson = config.cartJson
        var filterJson = config.filterJson
        var sortJson = config.sortJson
        var indicatorJson = config.indicatorJson

        // Resets the counter to 4 px of bottom padding and no other padding before any style block
        // applies, so padding from an earlier bind does not remain.
        countText!!.setPadding(0, 0, 0, 4)

        // Apply header text styles
        if (titleText!!.visibility == GONE && subtitleText!!.visibility == GONE) {
            // With no header text visible, cartJson only sets the counter's top padding; the other
            // header style blocks are not applied.
            setNumericCounterMarginFromStyle(cartJson)
        } else {
            if (titleText!!.visibility == VISIBLE) {
                applyTextStyle(titleText!!, cartJson)
            }
            if (subtitleText!!.visibility == VISIBLE) {
                applyTextStyle(subtitleText!!, filterJson)
            }
            // The button is styled only when it is both shown and flagged visible, using sortJson.
            if (rightActionButton!!.visibility == VISIBLE && this.buttonVisible) {
                applyTextStyle(rightActionButton!!, sortJson)
            }
        }

        // The counter's text style comes from "snapToGridIndicator", or from "indicator" when that
        // is absent.
        if (indicatorJson != null) {
            try {
                var textIndicatorConfig = indicatorJson.optJSONObject("snapToGridIndicator")
                    ?: indicatorJson.optJSONObject("indicator")
                if (textIndicatorConfig != null) {
                    val textStyle = textIndicatorConfig?.optJSONObject("text")

                    // Missing size, lineSpacing, letterSpacing or maxLines objects throw, and the
                    // steps after that point are skipped.
                    if (textStyle != null) {
                        // Text colour
                        NdnUtils.setTextColorFromHex(countText!!, textStyle.optString("color"))

                        // Font weight
                        var fontWeight: String? = null
                        if (textStyle.has("fontWeight")) {
                            fontWeight = textStyle.optString("fontWeight")
                        }

                        // Font family
                        val fontName = textStyle.optString("fontFamily")
                        // fontWeight is null when the key is absent, as in applyTextStyle.
                        NdnUtils.applyFont(
                            NdnUtils.parseIntSafe(fontWeight),
                            countText!!.context, countText, fontName
                        )

                        // Font size
                        val sizeAppStr = textStyle.getJSONObject("size").optString("app")
                        NdnUtils.setTextSizeFromString(countText, sizeAppStr)

                        // Line spacing
                        val lineSpacingApp =
                            textStyle.getJSONObject("lineSpacing").optString("app")
                        NdnUtils.setLineSpacingFromString(countText, lineSpacingApp)

                        // Letter spacing
                        val letterSpacingApp =
                            textStyle.getJSONObject("letterSpacing").optString("app")
                        NdnUtils.setLetterSpacingFromString(
                            countText,
                            letterSpacingApp,
                            sizeAppStr
                        )

                        // Max lines
                        val maxLinesApp =
                            textStyle.getJSONObject("maxLines").optString("app")
                        NdnUtils.setMaxLinesFromString(countText, maxLinesApp)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        // The cast expects the header's parent in the inflated layout to be a LinearLayout. Top
        // margin is always 0.
        if (headerLayout != null) {
            val layoutParams1 =
                headerLayout!!.layoutParams as LinearLayout.LayoutParams
            layoutParams1.setMargins(leftMargin, 0, rightMargin, bottomMargin)
            headerLayout!!.layoutParams = layoutParams1
        }

        // The page indicator is set up only for tabbed carousel types; for other types its
        // visibility is left as it was.
        if (!TextUtils.isEmpty(config.getCarouselType()) &&
            config.getCarouselType().startsWith("tabbed")
        ) {
            val positionIndicator = config.getPositionIndicator()
            if ("on".equals(positionIndicator, ignoreCase = true)) {
                // Defaults are a 24 x 2 dp bar in #D8D8D8 with a #000f1d highlight, used wherever
                // the config leaves a value out.
                var indicatorType: String? = "bar"
                var width = 24
                var height = 2
                var baseColor = "#D8D8D8"
                var highlightColor = "#000f1d"
                if (config.indicatorJson != null) {
                    try {
                        val indicatorBlock = config.indicatorJson
                        // 1. padding.top.app as padding
                        val paddingBlock = indicatorBlock.optJSONObject("padding")
                        // A padding block without "top" still resets the indicator's top margin to
                        // 0.
                        if (paddingBlock != null) {
                            val topBlock = paddingBlock.optJSONObject("top")
                            setIndicatorPadding(
                                NdnUtils.dpToPx(
                                    if (topBlock != null) NdnUtils.parseIntSafe(
                                        topBlock.optString("app")
                                    ) else 0
                                )
                            )
                        }

                        // 2. indicatorBkg baseColour and highlightColour
                        val indicatorBkgBlock = indicatorBlock.optJSONObject("indicatorBkg")
                        if (indicatorBkgBlock != null) {
                            // A missing colour key keeps the default.
                            baseColor = indicatorBkgBlock.optString("baseColour", baseColor)
                            highlightColor = indicatorBkgBlock.optString("highlightColour", highlightColor)
                        }

                        // 3. edgeToEdgeIndicator or indicator
                        val edgeToEdgeBlock = indicatorBlock.optJSONObject("edgeToEdgeIndicator")
                        val indicatorBlockAlt = indicatorBlock.optJSONObject("indicator")

                        // edgeToEdgeIndicator wins when both blocks are present.
                        if (edgeToEdgeBlock != null) {
                            val info = getIndicatorConfig(edgeToEdgeBlock)
                            indicatorType = info["indicator_type"]
                            // For example, {"type":"dot","size":{"width":{"app":"10"}}} gives type
                            // "dot", width 10 and height 2 before dp conversion.
                            width = (info["indicator_width"] ?: "24").toInt()
                            height = (info["indicator_height"] ?: "2").toInt()
                        } else if (indicatorBlockAlt != null) {
                            val info = getIndicatorConfig(indicatorBlockAlt)
                            indicatorType = info["indicator_type"]
                            width = (info["indicator_width"] ?: "24").toInt()
                            height = (info["indicator_height"] ?: "2").toInt()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Width and height are converted to px here, including the defaults, because an
                // exception above leaves them in dp.
                height = NdnUtils.dpToPx(height)
                width = NdnUtils.dpToPx(width)
                // The indicator is shown only when there are products and widgetList is non-empty;
                // widgetList can hold products from a previous model when this one has none.
                if (this.widgetList != null && this.widgetList!!.size > 0 && model.products != null) {
                    // A single product hides the indicator, so the background and binding below
                    // are skipped for it.
                    this.pageIndicator!!.setVisibility(if (model.products.size == 1) GONE else VISIBLE)
                    if (this.pageIndicator!!.getVisibility() == VISIBLE) {
                        val layout = this.parentLayout
                        val bgColor = config.getAppBkgColor()
                        // The parent background changes only when the indicator is visible and a
                        // background colour is configured.
                        if (!TextUtils.isEmpty(bgColor)) {
                            // Background type (color or gradient)
                            val bgType = config.getAppBkgType()
                            // A colour that cannot be parsed goes to errorLogListener and leaves
                            // the background unchanged.
                            if ("color" == bgType) {
                                try {
                                    layout!!.setBackgroundColor(
                                        Color.parseColor(
                                            NdnUtils.ensureHashPrefix(
                                                bgColor
                                            )
                                        )
                                    )
                                } catch (e: java.lang.Exception) {
                                    if (errorLogListener != null) {
                                        errorLogListener!!.onError(e)
                                    }
                                }
                            } else if ("color_gradient" == bgType) {
                                // Handle gradient background

                                val gradientStartColour = config.getAppBkgColor()
                                val gradientEndColour = config.getAppBkgColorEnd()
                                val gradientDegree = config.getAppBkgColorDegree()
                                // --- Start Colour ---
                                var startColor = 0
                                // A blank or unparsable start colour becomes 0, which is fully
                                // transparent.
                                if (!TextUtils.isEmpty(gradientStartColour) && !"".equals(
                                        gradientStartColour.trim { it <= ' ' },
                                        ignoreCase = true
                                    )
                                ) {
                                    val startColorHex =
                                        gradientStartColour.trim { it <= ' ' }
                                    try {
                                        startColor = Color.parseColor(
                                            NdnUtils.ensureHashPrefix(
                                                startColorHex
                                            )
                                        )
                                    } catch (e: java.lang.Exception) {
                                        startColor = 0
                                    }
                                } else {
                                    // A blank start colour takes this branch, while an invalid one
                                    // is set to 0 in the catch above.
                                    startColor = 0
                                }

                                // --- End Colour ---
                                var endColor = 0
                                if (!TextUtils.isEmpty(gradientEndColour) && !"".equals(
                                        gradientEndColour.trim { it <= ' ' },
                                        ignoreCase = true
                                    )
                                ) {
                                    val endColorHex =
                                        gradientEndColour.trim { it <= ' ' }
                                    try {
                                        endColor = Color.parseColor(
                                            NdnUtils.ensureHashPrefix(
                                                endColorHex
                                            )
                                        )
                                    } catch (e: java.lang.Exception) {
                                        endColor = 0
                                    }
                                } else {
                                    endColor = 0
                                }

                                // Convert degree to Orientation
                                val orientation = if ("90".equals(
                                        gradientDegree,
                                        ignoreCase = true
                                    )
                                ) GradientDrawable.Orientation.RIGHT_LEFT else GradientDrawable.Orientation.LEFT_RIGHT
                                // Determine stops and orientation
                                val gradientColors = intArrayOf(startColor, endColor)
                                // A degree of "90" draws right to left and any other value draws
                                // left to right; for example, start #FF0000, end #0000FF and "90"
                                // puts red on the right and blue on the left.
                                val gradientDrawable =
                                    GradientDrawable(orientation, gradientColors)
                                layout!!.background = gradientDrawable
                            }
                        }
                        // Style uses the converted px width and height and the colours resolved
                        // above.
                        this.pageIndicator!!.setIndicatorStyle(
                            indicatorType,
                            width,
                            height,
                            baseColor,
                            highlightColor
                        )
                        // lifeCycleOwner is null unless setLifeCycle ran before this bind.
                        this.pageIndicator!!.setLifeCycle(this.lifeCycleOwner)
                        // The indicator gets the interval last given to setTimer, or 0 if setTimer
                        // was never called.
                        this.pageIndicator!!.setTimer(this.timerInterval)
                        // The indicator is bound with the product count and the shared view pool.
                        this.pageIndicator!!.bindIndicator(
                            model.products.size,
                            indicatorType,
                            recycledViewPool
                        )
                    }
                }
            } else {
                // For a tabbed carousel with the position indicator not "on", the indicator is
                // hidden.
                this.pageIndicator!!.setVisibility(GONE)
            }
        }
        // Each bind installs a new touch listener given this view, replacing the previous one.
        recyclerView?.setOnTouchListener(SnapToGridTouchListener(this))
    }

    /**
     * Starting the registry here makes liveData's observer active, and the adapter is marked
     * ready.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // The registry moves to STARTED; no method in this class moves it to DESTROYED.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        if (adapter != null) {
            adapter!!.isReady = true
        }
    }

    /**
     * Detaching moves the registry back to CREATED, which makes liveData's observer inactive.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        if (adapter != null) {
            adapter!!.isReady = false
            // The adapter's reported positions are cleared, as reset also does.
            adapter!!.clearReportedPositions()
        }
    }

    /**
     * Stored for this view's reports and forwarded to the adapter's error reporter.
     */
    fun setErrorLogListener(errorLogListener: ErrorCallbacks?) {
        this.errorLogListener = errorLogListener
        if (adapter != null) {
            adapter!!.errorReporter = errorLogListener
        }
    }

    /**
     * Only forwarded; this view does not keep the Gson instance.
     */
    fun setGson(gson: Gson?) {
        if (adapter != null) {
            adapter!!.gson = gson
        }
    }

    /**
     * Replaces all indicator margins with a top margin only, in px; the cast expects a
     * LinearLayout parent.
     */
    fun setIndicatorPadding(padding: Int) {
        val layoutParams =
            pageIndicator!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(
            0,
            padding,
            0,
            0
        ) //left, top, right, bottom
        pageIndicator!!.layoutParams = layoutParams
    }

    /**
     * Call before bindWidget so the page indicator receives this owner. Both this view and the
     * adapter observe the given owner, and LifecycleRegistry ignores an observer that is already
     * added.
     */
    fun setLifeCycle(lifecycleOwner: LifecycleOwner) {
        lifeCycleOwner = lifecycleOwner
        // This view's start and stop overrides are then driven by the outer lifecycle.
        lifecycleOwner.lifecycle.addObserver(this)
        if (adapter != null) {
            adapter!!.lifecycleOwner = lifecycleOwner
            lifecycleOwner.lifecycle.addObserver(adapter!!)
        }
    }

    fun setPageType(pageType: String?) {
        if (adapter != null) {
            adapter!!.pageType = pageType
        }
    }

    fun setParentRect(parentRect: Rect?) {
        if (adapter != null) {
            adapter!!.parentRect = parentRect
        }
    }

    /**
     * Kept on this view and given to the adapter as its store configs.
     */
    fun setSectionMap(sectionMap: Map<String, InventoryItem>?) {
        this.sectionMap = sectionMap
        if (adapter != null) {
            adapter!!.storeConfigs = sectionMap
        }
    }

    /**
     * Replaces the timer: ticks arrive every timerInterval ms on the main thread and pass only
     * while started is true.
     */
    fun setTimer(timerInterval: Int) {
        this.timerInterval = timerInterval
        // Clearing disposes every subscription in the container, not only a previous timer.
        disposables!!.clear()
        // Observable.interval emits from RxJava's computation scheduler, so observeOn moves
        // delivery to the main thread. For setTimer(3000), ticks come at 3 s, 6 s and so on, and
        // ticks during a stop are dropped.
        disposables!!.add(
            Observable
                .interval(timerInterval.toLong(), TimeUnit.MILLISECONDS)
                .filter { item -> started }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AddressSubscriber(this, 3))
        )
    }

    fun setVideoWidgetControlInterface(plyCallBk: PlaybackCallback?) {
        if (adapter != null) {
            adapter!!.videoController = plyCallBk
        }
    }

    /**
     * Stored for trackWidgetClick and forwarded to the adapter.
     */
    fun setVisitListener(impressionTracker: ImpressionCallback?) {
        this.impressionTracker = impressionTracker
        if (adapter != null) {
            adapter!!.impressionTracker = impressionTracker
        }
    }

    /**
     * Stored here, and forwarded to the adapter's impressionCallback field.
     */
    fun setWidgetClickListener(widgetClickListener: WidgetCallback?) {
        this.widgetClickListener = widgetClickListener
        if (adapter != null) {
            adapter!!.impressionCallback = widgetClickListener
        }
    }

    /**
     * Opens the timer filter and starts the registry, which is what a started outer lifecycle
     * triggers through setLifeCycle.
     */
    override fun start() {
        started = true
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Closes the timer filter; the interval keeps running and its ticks are dropped until start.
     */
    override fun stop() {
        started = false
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Creates the registry on first access so it exists when init observes liveData during
     * construction.
     */
    override val lifecycle: LifecycleRegistry
        get() {
            if (lifecycleRegistry == null) {
                lifecycleRegistry = LifecycleRegistry(this)
            }
            return lifecycleRegistry as LifecycleRegistry
        }
}
