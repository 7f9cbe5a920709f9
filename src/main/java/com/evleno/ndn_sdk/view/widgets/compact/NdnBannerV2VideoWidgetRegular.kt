/*
 * Renders one banner tile: a video with an optional tag, up to three callouts and a title and
 * description block, all styled from JSON objects carried in the bound model's WidgetConfig. Each
 * bind method (simple, grid, carousel or text-only) fills the shared state fields serverItem,
 * itemData, widgetItem, bannerConfig, ratioProvider and itemPosition, then calls renderBanner.
 * renderBanner styles the cards, callouts, tag and text, and passes the video to NdnVideoWidget at
 * a height derived from the width. A timer tag runs through a BannerCountdownTimer, and its end
 * date is kept so lifecycle callbacks and window attach or detach can resume or cancel the
 * countdown. reset clears the bound state so the view can show another item.
 */
package com.evleno.ndn_sdk.view.widgets.compact

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnResources
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.applyAlphaToColor
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.applyCardStyle
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.createCardDrawable
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.createLayerInsets
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.hide
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.show
import com.evleno.ndn_sdk.server_response.ImageSet
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetNode
import com.evleno.ndn_sdk.server_response.WidgetParameters
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.NdnUtils.applyFont
import com.evleno.ndn_sdk.utility.NdnUtils.createGradientDrawable
import com.evleno.ndn_sdk.utility.NdnUtils.dpToPx
import com.evleno.ndn_sdk.utility.NdnUtils.ensureHashPrefix
import com.evleno.ndn_sdk.utility.NdnUtils.parseFloatSafe
import com.evleno.ndn_sdk.utility.NdnUtils.parseIntSafe
import com.evleno.ndn_sdk.utility.NdnUtils.setGradientBackground
import com.evleno.ndn_sdk.utility.NdnUtils.setLayoutGravity
import com.evleno.ndn_sdk.utility.NdnUtils.setLetterSpacingFromString
import com.evleno.ndn_sdk.utility.NdnUtils.setLineSpacingFromString
import com.evleno.ndn_sdk.utility.NdnUtils.setMaxLinesFromString
import com.evleno.ndn_sdk.utility.NdnUtils.setTextColorFromHex
import com.evleno.ndn_sdk.utility.NdnUtils.setTextGravity
import com.evleno.ndn_sdk.utility.NdnUtils.setTextSizeFromString
import com.evleno.ndn_sdk.utility.NdnUtils.wrapError
import com.evleno.ndn_sdk.utility.PlaceholderColors
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget
import com.evleno.ndn_sdk.view.widgets.BannerCountdownTimer

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Listeners, the bound data and every inflated child view live in fields. initViews assigns all
 * the lateinit views, and every constructor calls it, so any method that touches those views can
 * be used right after construction.
 */
class NdnBannerV2VideoWidgetRegular : LinearLayout, MyLifecycleObserver {
    @JvmField
    var errorLogListener: NdnSdk.ErrorCallbacks? = null
    /**
     * Supplies the placeholder color given to the video widget; renderBanner picks the color by
     * itemPosition.
     */
    lateinit var sizeCalculator: PlaceholderColors
    @JvmField
    var bannerConfig: WidgetConfig? = null
    @JvmField
    var widgetItem: WidgetParameters? = null
    @JvmField
    var widgetClickListener: NdnSdk.WidgetCallback? = null
    /**
     * Receives the click reports built by trackImpression; when it is null, trackImpression
     * returns before doing anything.
     */
    @JvmField
    var visitorListener: ImpressionCallback? = null
    lateinit var videoWidget: NdnVideoWidget
    lateinit var calloutLayout: LinearLayout
    @JvmField
    var textContainer: LinearLayout? = null
    lateinit var bannerCardView: CardView
    lateinit var bannerInnerCardView: CardView
    lateinit var tagLeftText: TextView
    lateinit var tagRightText: TextView
    lateinit var calloutText: TextView
    lateinit var calloutTextTwo: TextView
    lateinit var calloutTextThree: TextView
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView
    @JvmField
    var tagParentLayout: RelativeLayout? = null
    lateinit var tagLayout: CardView
    lateinit var bannerLayout: RelativeLayout
    @JvmField
    var itemPosition = 0
    /**
     * End moment of the current timer tag, set by renderTag. start and onAttachedToWindow measure
     * the remaining time against it when they resume a countdown.
     */
    @JvmField
    var timerEndDate: Date? = null
    lateinit var widgetContext: Context
    /**
     * The countdown currently stored for the tag. startTimer and reset cancel whatever timer is
     * held here; startTimer then stores a new one.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Image set whose invertedAspectRatio scales the video height; when it is null, renderBanner
     * uses 0.5 instead.
     */
    @JvmField
    var ratioProvider: ImageSet? = null
    @JvmField
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Padding JSON last passed to renderTag. It is kept so that a resumed timer, or the
     * ended-timer label shown later, gets the same padding.
     */
    @JvmField
    var tagPadding: JSONObject? = null
    @JvmField
    var serverItem: WidgetModel? = null
    @JvmField
    var itemData: ProductTile? = null
    /**
     * Gates resuming and cancelling in start, stop, onAttachedToWindow and onDetachedFromWindow;
     * reset sets it back to false.
     */
    @JvmField
    var timerRunning = false
    /**
     * Side that shows the countdown, read from the tag config's timerAlignment. Only "left" (any
     * case) changes behavior; every other value acts as the right side.
     */
    @JvmField
    var timerAlignment = "right"
    /**
     * Passed to setLayoutGravity on the tag's parent in renderTag; defaults to "left" when the tag
     * config has no tagPosition.
     */
    @JvmField
    var tagPosition = "left"
    /**
     * Gap between grid columns in dp, read from the wishlist config's interItem entry. It keeps
     * the value from an earlier bind when a later config has no interItem.
     */
    @JvmField
    var interItemSpacing = 0
    /**
     * Banner corner radii from an individualCornerRadius style. setBannerStyle writes them and
     * setCallOutStyle reads them, so the callout strip's bottom corners match the banner's. A
     * plain cornerRadius style does not update this map.
     */
    @JvmField
    var cornerRadii: HashMap<String, Int>? = hashMapOf()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }
    /**
     * Only callable on API 21 and later, where the four-argument View constructor exists.
     */
    @RequiresApi(api = 21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initViews(context)
    }
    /**
     * Registers this view as an observer of the owner's lifecycle and gives the same owner to the
     * video widget, so both follow the same lifecycle events.
     */
    fun setLifeCycle(lifeCycle: LifecycleOwner) {
        lifecycleOwner = lifeCycle
        lifecycleOwner!!.lifecycle.addObserver(this)
        videoWidget!!.setLifeCycle(lifeCycle)
    }
    /**
     * Stored for trackImpression and also forwarded to the video widget, so banner clicks and
     * video events report through one callback.
     */
    fun setVisitorListener(vistorListener: ImpressionCallback?) {
        visitorListener = vistorListener
        videoWidget!!.setVisitorListener(vistorListener)
    }
    fun setErrorLogListener(errorCallbacks: NdnSdk.ErrorCallbacks?) {
        errorLogListener = errorCallbacks
    }
    fun setWidgetClickListener(callback: NdnSdk.WidgetCallback?) {
        widgetClickListener = callback
        videoWidget!!.setWidgetClickListener(callback)
    }
    /**
     * Only the video widget uses the Gson instance; nothing is kept here.
     */
    fun setGson(gson: Gson?) {
        videoWidget!!.setGson(gson)
    }
    /**
     * Installs a timer from outside. startTimer and reset cancel whatever timer is stored here;
     * stop and onDetachedFromWindow cancel it only while timerRunning is true.
     */
    fun setCountDownTimer(timer: CountDownTimer?) {
        countDownTimer = timer
    }
    fun setPageType(pageType: String?) {
    }
    /**
     * A width of 0 leaves the layout untouched. Otherwise the banner gets that fixed width and
     * wraps its height. The cast requires bannerLayout's layout params to be
     * LinearLayout.LayoutParams.
     */
    fun setItemWidth(width: Int) {
        if (width != 0 && bannerLayout != null) {
            val layoutParams = bannerLayout!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bannerLayout!!.layoutParams = layoutParams
        }
    }
    /**
     * Runs from every constructor. Inflating with this as root attaches the layout under this
     * LinearLayout. Every lateinit view field is assigned here, so each id looked up must exist in
     * that layout.
     */
    fun initViews(context: Context) {
        this.widgetContext = context
        sizeCalculator = PlaceholderColors()
        val view: View = View.inflate(getContext(), NdnResources.layout.ndn_banner_v2_video_regular_layout, this)
        bannerLayout = view.findViewById(NdnResources.id.banner_layout)
        bannerCardView = view.findViewById(NdnResources.id.banner_card_view)
        bannerInnerCardView = view.findViewById(NdnResources.id.banner_card_inner_view)
        videoWidget = view.findViewById(NdnResources.id.v2_videoWidget)
        tagParentLayout = view.findViewById(NdnResources.id.tag_parent_layout)
        tagLayout = view.findViewById(NdnResources.id.tag_layout)
        tagLeftText = view.findViewById(NdnResources.id.tag_left_text)
        tagRightText = view.findViewById(NdnResources.id.tag_right_text)
        calloutLayout = view.findViewById(NdnResources.id.call_out_layout)
        calloutText = view.findViewById(NdnResources.id.call_out_text)
        calloutTextTwo = view.findViewById(NdnResources.id.call_out_text_two)
        calloutTextThree = view.findViewById(NdnResources.id.call_out_text_three)
        textContainer = view.findViewById(NdnResources.id.text_container_v2)
        titleText = view.findViewById(NdnResources.id.banner_v2_title)
        descriptionText = view.findViewById(NdnResources.id.banner_v2_description)
    }
    /**
     * Styles the outer and inner banner cards in one of two modes. individualCornerRadius takes
     * precedence: it passes four radii, the border width and the border color to applyCardStyle
     * for both cards. A plain cornerRadius sets one radius on both cards and turns a border into
     * content padding on the outer card. A style with neither key is reported as an error and
     * leaves the cards as they were.
     */
    private fun setBannerStyle(style: JSONObject?) {
        if (style == null) return
        if (style.optJSONObject("individualCornerRadius") != null) {
            val cornerRadius = style.optJSONObject("individualCornerRadius")
            if (cornerRadius != null) {
                try {
                    val topLeftRadius =
                        if (cornerRadius.optJSONObject("topLeft") != null) parseIntSafe(
                            cornerRadius.optJSONObject("topLeft").optString("app")
                        ) else 0
                    val topRightRadius =
                        if (cornerRadius.optJSONObject("topRight") != null) parseIntSafe(
                            cornerRadius.optJSONObject("topRight").optString("app")
                        ) else 0
                    val bottomLeftRadius =
                        if (cornerRadius.optJSONObject("bottomLeft") != null) parseIntSafe(
                            cornerRadius.optJSONObject("bottomLeft").optString("app")
                        ) else 0
                    val bottomRightRadius =
                        if (cornerRadius.optJSONObject("bottomRight") != null) parseIntSafe(
                            cornerRadius.optJSONObject("bottomRight").optString("app")
                        ) else 0
                    // The radii are stored so setCallOutStyle, which runs later in renderBanner,
                    // can round the callout strip's bottom corners the same way.
                    cornerRadii!!.put("topLeft", topLeftRadius)
                    cornerRadii!!.put("topRight", topRightRadius)
                    cornerRadii!!.put("bottomRight", bottomRightRadius)
                    cornerRadii!!.put("bottomLeft", bottomLeftRadius)
                    // Without a border entry, width stays 0 and color stays null when they are
                    // passed to applyCardStyle.
                    var width = 0
                    var color: String? = null
                    if (style.optJSONObject("border") != null) {
                        val border = style.optJSONObject("border")
                        color = border.optString("color")
                        // A border without a width object keeps width 0 but still passes its color
                        // to applyCardStyle.
                        width = if (border.optJSONObject("width") != null)
                            parseIntSafe(border.optJSONObject("width").optString("app"))
                        else
                            0
                    }
                    applyCardStyle(
                        bannerInnerCardView, width, color, topLeftRadius,
                        topRightRadius, bottomLeftRadius, bottomRightRadius
                    )
                    applyCardStyle(
                        bannerCardView, width, color, topLeftRadius,
                        topRightRadius, bottomLeftRadius, bottomRightRadius
                    )
                } catch (ex: Exception) {
                    errorLogListener?.onError(ex)
                }
            }
        } else if (style.optJSONObject("cornerRadius") != null) {
            val cornerRadius = style.optJSONObject("cornerRadius")
            try {
                if (cornerRadius != null) {
                    val radius = parseIntSafe(cornerRadius.optString("app"))
                    // The radius is given in dp and converted once, then applied to both cards so
                    // the inner card's corners follow the outer card's.
                    val cornerRadiusInPx: Int = dpToPx(radius)
                    bannerCardView!!.radius = cornerRadiusInPx.toFloat()
                    bannerInnerCardView!!.radius = cornerRadiusInPx.toFloat()
                }
                if (style.optJSONObject("border") != null) {
                    val border = style.optJSONObject("border")
                    if (border.optJSONObject("width") != null) {
                        val borderWidth = border.optJSONObject("width")
                        val width = parseIntSafe(borderWidth.optString("app"))
                        // A positive border width pads the outer card by that width on all four
                        // sides, so its tinted background shows around the content. For example, a
                        // width of 2 pads each side by dpToPx(2).
                        if (width > 0) {
                            val padInPx: Int = dpToPx(width)
                            bannerCardView!!.setContentPadding(
                                padInPx, padInPx,
                                padInPx, padInPx
                            )
                            val hex = border.optString("color")
                            // A blank color leaves the border transparent. A color that
                            // Color.parseColor rejects does the same, so a bad hex value does not
                            // stop the styling.
                            if (!"".equals(hex.trim { it <= ' ' }, ignoreCase = true)) {
                                try {
                                    val color = ensureHashPrefix(hex.trim { it <= ' ' })
                                    bannerCardView!!.background.setTint(Color.parseColor(color))
                                } catch (ex: Exception) {
                                    bannerCardView!!.background.setTint(Color.TRANSPARENT)
                                }
                            } else {
                                bannerCardView!!.background.setTint(Color.TRANSPARENT)
                            }
                        } else {
                            // A zero or negative width, a missing width or a missing border all
                            // fall back to resetCardStyle, which clears any border left from an
                            // earlier bind.
                            resetCardStyle()
                        }
                    } else {
                        resetCardStyle()
                    }
                } else {
                    resetCardStyle()
                }
            } catch (ex: Exception) {
                errorLogListener?.onError(ex)
            }
        } else {
            errorLogListener?.onError(Exception("Banner style json not found."))
        }
    }
    /**
     * Removes the border look set by the bordered branch of setBannerStyle: both card backgrounds
     * are tinted transparent and the outer card's content padding goes back to zero.
     */
    fun resetCardStyle() {
        bannerCardView!!.background.setTint(Color.TRANSPARENT)
        bannerInnerCardView!!.background.setTint(Color.TRANSPARENT)
        bannerCardView!!.setContentPadding(0, 0, 0, 0)
    }
    /**
     * Binds a standalone banner. The model's callback tile becomes the item data, the model's
     * source sets the video ratio, and the tile parameters are passed in separately. Each tag text
     * view gets half of maxWidth (300 each for 600), and renderTag may widen them later.
     */
    fun bindSimpleItem(
        serverItem: WidgetModel, tile: WidgetParameters?,
        maxWidth: Int, position: Int, inventoryItem: InventoryItem?
    ) {
        this.serverItem = serverItem
        itemData = serverItem.callback
        widgetItem = tile
        tagLeftText!!.maxWidth = maxWidth / 2
        tagRightText!!.maxWidth = maxWidth / 2
        itemPosition = position
        bannerConfig = serverItem.config
        ratioProvider = serverItem.source
        renderBanner(maxWidth, inventoryItem)
    }
    /**
     * Binds the tile at position within a grid model. It takes the tile's parameters and, when
     * present, the first child's source as the video ratio. For Grid_V2 it then spaces the column
     * with margins, renders, and attaches a click handler.
     */
    fun bindGridItem(
        serverItem: WidgetModel?,
        maxWidth: Int,
        position: Int,
        inventoryItem: InventoryItem?
    ) {
        tagLeftText!!.maxWidth = maxWidth / 2
        tagRightText!!.maxWidth = maxWidth / 2
        itemPosition = position
        var wishlistConfig: JSONObject? = null
        if (serverItem != null) {
            this.serverItem = serverItem
            if (serverItem.products != null && !serverItem.products.isEmpty()) {
                var productTile: ProductTile? = null
                if (serverItem.products[position] != null) {
                    productTile = serverItem.products[position] as ProductTile
                    itemData = productTile
                }
                widgetItem = (serverItem.products[position] as ProductTile).parameters
                bannerConfig = serverItem.config
                if (productTile != null) {
                    if (productTile.children != null && !productTile.children
                            .isEmpty() && productTile.children[0] != null &&
                        (productTile.children[0] as WidgetNode).source != null
                    ) {
                        // Only the first child's source is used for the video ratio. Without one,
                        // ratioProvider keeps whatever it held before.
                        ratioProvider = (productTile.children[0] as WidgetNode).source
                    }
                }
            }
        }
        if (this.serverItem!!.widgetType == WidgetType.Grid_V2) {
            // noOfCols decides whether spacing applies; a single column gets no side margins from
            // this method.
            val colWidth: Int = parseIntSafe(this.serverItem!!.config.noOfCols)
            val params = bannerLayout!!.layoutParams as ViewGroup.MarginLayoutParams
            if (bannerConfig != null) wishlistConfig = bannerConfig!!.wishlistJson
            // From the wishlist config, only the interItem value is stored: it becomes
            // interItemSpacing, which the margin logic below uses.
            if (wishlistConfig != null) {
                val interItemCustomization = wishlistConfig.optJSONObject("interItem")
                val padding = wishlistConfig.optJSONObject("padding")
                val leftCustomization = padding?.optJSONObject("left")
                val rightCustomization = padding?.optJSONObject("right")
                val topCustomization = padding?.optJSONObject("top")
                val bottomCustomization = padding?.optJSONObject("bottom")
                val paddingLeft =
                    if (leftCustomization != null) parseIntSafe(leftCustomization.optString("app")) else 0
                val paddingRight =
                    if (rightCustomization != null) parseIntSafe(rightCustomization.optString("app")) else 0
                val paddingTop =
                    if (topCustomization != null) parseIntSafe(topCustomization.optString("app")) else 0
                if (interItemCustomization != null) {
                    interItemSpacing = parseIntSafe(interItemCustomization.optString("app"))
                }
                val paddingBottom: Int =
                    if (bottomCustomization != null) parseIntSafe(bottomCustomization.optString("app")) else 0
            }
            // With exactly two products the gap is split between them. A spacing of 12 puts a
            // right margin of dpToPx(6) on the first tile and a left margin of dpToPx(6) on the
            // second. Integer division means a spacing of 13 also gives 6 on each side. With any
            // other product count, every tile gets a right margin of the full spacing.
            if (colWidth != 1) {
                if (interItemSpacing != 0) {
                    if (this.serverItem!!.products.size == 2) {
                        if (itemPosition == 0) {
                            params.setMargins(0, 0, dpToPx(interItemSpacing / 2), 0)
                        } else if (itemPosition == this.serverItem!!.products.size - 1) {
                            params.setMargins(dpToPx(interItemSpacing / 2), 0, 0, 0)
                        }
                    } else {
                        if (itemPosition == 0) {
                            params.setMargins(0, 0, dpToPx(interItemSpacing), 0)
                        } else if (itemPosition == this.serverItem!!.products.size - 1) {
                            params.setMargins(0, 0, dpToPx(interItemSpacing), 0)
                        } else {
                            params.setMargins(0, 0, dpToPx(interItemSpacing), 0)
                        }
                    }
                    // Margins are only reapplied when the spacing is nonzero; otherwise the tile
                    // keeps the layout params it already had.
                    bannerLayout!!.layoutParams = params
                }
            }
        }
        // Rendering runs before the click handler is attached, and the new handler replaces any
        // listener set by an earlier bind.
        renderBanner(maxWidth, inventoryItem)
        bannerLayout!!.setOnClickListener { clickedView ->
            // Reports the click on the tile at this position
            val clickedTile = serverItem?.products?.getOrNull(position) as? ProductTile
            // The captured serverItem is the method argument, not the field. A grid bound with a
            // null model therefore reports nothing, even if the field still holds an earlier
            // model.
            if (serverItem != null && clickedTile != null) {
                trackImpression(
                    clickedTile, serverItem, "BANNER_V2",
                    clickedView.width.toDouble(), clickedView.height.toDouble()
                )
            }
        }
    }
    /**
     * Binds one carousel tile; the parent model supplies the config and must not be null. The tile
     * parameters and the first child's ratio are taken only when the tile has a children list.
     */
    fun bindCarouselItem(
        parent: WidgetModel?, productTile: ProductTile?, maxWidth: Int,
        position: Int, inventoryItem: InventoryItem?
    ) {
        tagLeftText!!.maxWidth = maxWidth / 2
        tagRightText!!.maxWidth = maxWidth / 2
        itemPosition = position
        itemData = productTile
        serverItem = parent
        bannerConfig = parent!!.config
        if (productTile != null && productTile.children != null) {
            if (productTile.children.size > 0) ratioProvider =
                (productTile.children[0] as WidgetNode).source
            widgetItem = productTile.parameters
        }
        renderBanner(maxWidth, inventoryItem)
        // Square corners are forced after renderBanner, so they override any radius that
        // setBannerStyle set through setRadius. Moving these lines before rendering would let the
        // configured radius win.
        bannerCardView!!.setRadius(0f)
        bannerInnerCardView!!.setRadius(0f)
    }
    /**
     * Works like bindCarouselItem, but leaves the tag text widths as they are and keeps the
     * configured card corners. The tile parameters are taken even when the tile has no children.
     */
    fun bindTextOnlyItem(
        parent: WidgetModel?, productTile: ProductTile?, maxWidth: Int,
        position: Int, inventoryItem: InventoryItem?
    ) {
        itemPosition = position
        itemData = productTile
        serverItem = parent
        bannerConfig = parent!!.config
        if (productTile != null) {
            widgetItem = productTile.parameters
        }
        if (productTile != null && productTile.children != null) {
            if (productTile.children.size > 0) ratioProvider =
                (productTile.children[0] as WidgetNode).source
        }
        renderBanner(maxWidth, inventoryItem)
    }
    /**
     * Applies everything the bind methods stored, in a fixed order: banner card style, title and
     * description text styles, text container background and spacing, callouts, tag, video, and
     * finally the title and description content. setCallOutStyle reads the callout views'
     * visibility and cornerRadii, so the visibility steps and setBannerStyle must run before it.
     */
    fun renderBanner(maxWidth: Int, item: InventoryItem?) {
        setBannerStyle(bannerConfig!!.rawJson)
        val titleStyle = bannerConfig!!.rawJson3
        val descriptionStyle = bannerConfig!!.rawJson7
        val textContainerStyle = bannerConfig!!.rawJson6
        applyTextStyle(titleText, titleStyle)
        applyTextStyle(descriptionText, descriptionStyle)
        if (textContainerStyle != null) {
            try {
                // A text-container style with individualCornerRadius gets the layered per-side
                // border background; any other style gets a single color or gradient background.
                if (textContainerStyle.optJSONObject("individualCornerRadius") != null) applyIndividualBackground(
                    textContainerStyle
                ) else applyBackground(textContainerStyle)
                // All four margin sides are read with getJSONObject before any is applied. A
                // missing side therefore throws, the catch below reports it, and neither the
                // margins nor the padding of the container change.
                if (textContainerStyle.has("margin")) {
                    val margin = textContainerStyle.getJSONObject("margin")
                    val left = parseIntSafe(margin.getJSONObject("left").optString("app"))
                    val right = parseIntSafe(margin.getJSONObject("right").optString("app"))
                    val top = parseIntSafe(margin.getJSONObject("top").optString("app"))
                    val bottom = parseIntSafe(margin.getJSONObject("bottom").optString("app"))
                    val params =
                        textContainer!!.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = dpToPx(left)
                    params.topMargin = dpToPx(top)
                    params.rightMargin = dpToPx(right)
                    params.bottomMargin = dpToPx(bottom)
                }
                if (textContainerStyle.has("padding")) {
                    val padding = textContainerStyle.optJSONObject("padding")
                    var left = 0
                    var top = 0
                    var right = 0
                    var bottom = 0
                    if (padding != null) {
                        left = dpToPx(parseIntSafe(padding.getJSONObject("left").optString("app")))
                        right =
                            dpToPx(parseIntSafe(padding.getJSONObject("right").optString("app")))
                        top = dpToPx(parseIntSafe(padding.getJSONObject("top").optString("app")))
                        bottom =
                            dpToPx(parseIntSafe(padding.getJSONObject("bottom").optString("app")))
                    }
                    textContainer?.setPadding(left, top, right, bottom)
                }
            } catch (ex: Exception) {
                errorLogListener?.onError(ex)
            }
        }
        var hasCallout = false
        // Each callout is shown only if it has text after trimming, so a whitespace-only callout
        // is hidden like a missing one. hasCallout records whether any of the three is shown.
        if (widgetItem != null && widgetItem!!.callout != null && widgetItem!!.callout
                .trim { it <= ' ' }.length > 0
        ) {
            calloutText!!.visibility = VISIBLE
            calloutText!!.text = widgetItem!!.callout.trim { it <= ' ' }
            hasCallout = true
        } else {
            calloutText!!.visibility = GONE
        }
        if (widgetItem != null && widgetItem!!.callout2 != null && widgetItem!!.callout2
                .trim { it <= ' ' }.length > 0
        ) {
            calloutTextTwo!!.visibility = VISIBLE
            calloutTextTwo!!.text = widgetItem!!.callout2.trim { it <= ' ' }
            hasCallout = true
        } else {
            calloutTextTwo!!.visibility = GONE
        }
        if (widgetItem != null && widgetItem!!.callout3 != null && widgetItem!!.callout3
                .trim { it <= ' ' }.length > 0
        ) {
            calloutTextThree!!.visibility = VISIBLE
            calloutTextThree!!.text = widgetItem!!.callout3.trim { it <= ' ' }
            hasCallout = true
        } else {
            calloutTextThree!!.visibility = GONE
        }
        // The strip is shown and styled only when at least one callout is visible, so
        // setCallOutStyle never styles an empty strip.
        if (widgetItem != null && hasCallout) {
            calloutLayout!!.visibility = VISIBLE
            setCallOutStyle(bannerConfig!!.rawJson5)
        } else {
            calloutLayout!!.visibility = GONE
        }
        val cardConfig = bannerConfig!!.rawJson2
        // Without a tag config, the tag gets a transparent rectangle background, a fixed text
        // color and size 14, and no padding is applied.
        if (cardConfig == null) {
            renderTag(
                maxWidth, widgetItem, null
            )
            val drawable = GradientDrawable()
            drawable.setColor(Color.TRANSPARENT)
            drawable.setShape(GradientDrawable.RECTANGLE)
            tagLayout!!.background = drawable
            setTextColorFromHex(tagLeftText, "#92001325")
            setTextColorFromHex(tagRightText, "#92001325")
            setTextSizeFromString(tagLeftText!!, "14")
            setTextSizeFromString(tagRightText!!, "14")
        } else {
            try {
                var drawable: GradientDrawable? = null
                val bkg = cardConfig.optJSONObject("bkg")
                val bgType: String
                var startColor = ""
                var endColor = ""
                var degree = ""
                var alpha = 0f
                if (bkg != null) {
                    bgType = bkg.optString("type")
                    startColor = bkg.optString("colorStart")
                    endColor = bkg.optString("colorEnd")
                    degree = bkg.optString("degree")
                    val opacity = bkg.optString("alpha").trim { it <= ' ' }
                    alpha = if (TextUtils.isEmpty(opacity)) 1f else parseFloatSafe(bkg.optString("alpha"))
                    alpha = 255 * alpha
                } else {
                    bgType = ""
                    drawable = GradientDrawable()
                    drawable.setColor(Color.TRANSPARENT)
                    drawable.setShape(GradientDrawable.RECTANGLE)
                }
                val customization = cardConfig.optJSONObject("border")
                // An alpha of 0 also skips the fill. When bkg exists, drawable is then still null,
                // and the null check further down substitutes a transparent rectangle. Types other
                // than color and color_gradient take the same route.
                if (alpha > 0) {
                    if ("color".equals(bgType, ignoreCase = true)) {
                        drawable = GradientDrawable()
                        drawable.setShape(GradientDrawable.RECTANGLE)
                        if (!"".equals(startColor.trim { it <= ' ' }, ignoreCase = true)) {
                            try {
                                val color = ensureHashPrefix(startColor.trim { it <= ' ' })
                                drawable.setColor(Color.parseColor(color))
                                drawable.setAlpha(alpha.toInt())
                            } catch (ex: Exception) {
                                drawable.setColor(Color.TRANSPARENT)
                                errorLogListener?.onError(ex)
                            }
                        } else {
                            drawable.setColor(Color.TRANSPARENT)
                        }
                    } else if ("color_gradient".equals(bgType, ignoreCase = true)) {
                        if (!TextUtils.isEmpty(startColor) && !"".equals(
                                startColor.trim { it <= ' ' },
                                ignoreCase = true
                            ) && !TextUtils.isEmpty(endColor) && !"".equals(
                                endColor.trim { it <= ' ' },
                                ignoreCase = true
                            )
                        ) {
                            // A gradient needs both colors to be non-blank. If either is missing,
                            // the tag background is transparent rather than a one-color fill.
                            drawable = createGradientDrawable(startColor, endColor, degree)
                        } else {
                            drawable = GradientDrawable()
                            drawable.setColor(Color.TRANSPARENT)
                        }
                        drawable.setShape(GradientDrawable.RECTANGLE)
                    }
                }
                var cornerRadiusPx = 0
                if (cardConfig.has("cornerRadius")) {
                    val cornerRadius = cardConfig.optJSONObject("cornerRadius")
                    val cornerRadius_int =
                        if (cornerRadius != null) parseIntSafe(cornerRadius.optString("app")) else 0
                    // The radius is converted from dp only when positive; zero or negative values
                    // pass through unchanged.
                    cornerRadiusPx = if (cornerRadius_int > 0) dpToPx(cornerRadius_int) else cornerRadius_int
                }
                if (drawable == null) {
                    drawable = GradientDrawable()
                    drawable.setColor(Color.TRANSPARENT)
                    drawable.setShape(GradientDrawable.RECTANGLE)
                }
                // The corner radius is applied to whichever drawable was chosen, including the
                // transparent fallback, so a stroke added below follows the rounded shape.
                drawable.setCornerRadius(cornerRadiusPx.toFloat())
                var customWidth = 0
                var customAlpha = 0.0
                var customColor = ""
                if (customization != null) {
                    customColor = customization.optString("color")
                    customAlpha =
                        if (!TextUtils.isEmpty(customization.optString("alpha"))) customization.optString(
                        "alpha"
                    ).toDouble() else 0.0
                    val borderWidth = customization.optJSONObject("width")
                    customWidth =
                        if (borderWidth != null) parseIntSafe(borderWidth.optString("app")) else 0
                    if (!"".equals(customColor.trim { it <= ' ' }, ignoreCase = true)) {
                        customColor = ensureHashPrefix(customColor.trim { it <= ' ' })
                    }
                }
                // A stroke is drawn only when both width and alpha are positive. applyAlphaToColor
                // combines the color with the alpha. A null result or an unparseable color still
                // draws a stroke of the given width, but transparent.
                if (customWidth > 0 && customAlpha > 0) {
                    customWidth = dpToPx(customWidth)
                    var color = Color.TRANSPARENT
                    try {
                        val hex: String? = applyAlphaToColor(customColor, customAlpha)
                        if (hex != null) {
                            color = Color.parseColor(hex)
                        }
                        drawable.setStroke(customWidth, color)
                    } catch (ex: Exception) {
                        drawable.setStroke(customWidth, Color.TRANSPARENT)
                    }
                }
                tagLayout.setBackground(drawable)
                // Without parameters the tag is treated as plain text; the tag type decides below
                // which view receives the text style.
                val tag = if (widgetItem != null) widgetItem!!.tagType else "text"
                timerAlignment = if (!TextUtils.isEmpty(cardConfig.optString("timerAlignment"))) cardConfig.optString(
                    "timerAlignment"
                ) else "right"
                tagPosition =
                    if (!TextUtils.isEmpty(cardConfig.optString("tagPosition"))) cardConfig.optString(
                        "tagPosition"
                    ) else "left"
                // The text style targets the label view. For a timer tag that is tagRightText when
                // the timer is left aligned and tagLeftText otherwise; for other tags it is always
                // tagLeftText. size, lineSpacing, letterSpacing and maxLines are read with
                // getJSONObject, so a missing one throws, skips every step after it, and ends in
                // the JSONException handler.
                val textStyle = cardConfig.optJSONObject("text")
                var text_tablet_center: String? = null
                var lineSpacing_tablet_center: String? = null
                var letterSpacing_tablet_center: String? = null
                if (textStyle != null) {
                    text_tablet_center = textStyle.optString("alignment")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val alignmentView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setTextGravity(alignmentView!!, text_tablet_center)
                    } else {
                        setTextGravity(tagLeftText!!, text_tablet_center)
                    }
                    val textColor = textStyle.optString("color")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val colorView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setTextColorFromHex(colorView, textColor)
                    } else {
                        setTextColorFromHex(tagLeftText, textColor)
                    }
                    val fontWeight =
                        if (textStyle.has("fontWeight")) textStyle.optString("fontWeight") else
                            null
                    val fontFamily = textStyle.optString("fontFamily")
                    val fontView =
                        if ("timer".equals(tag, ignoreCase = true)) (if ("left".equals(
                                timerAlignment,
                                ignoreCase = true
                            )
                        ) tagRightText else tagLeftText) else tagLeftText
                    applyFont(parseIntSafe(fontWeight), widgetContext, fontView, fontFamily)
                    val size = textStyle.getJSONObject("size")
                    val sizeApp = size.optString("app")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val sizeView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setTextSizeFromString(sizeView!!, sizeApp)
                    } else {
                        setTextSizeFromString(tagLeftText!!, sizeApp)
                    }
                    val textLineSpacing = textStyle.getJSONObject("lineSpacing")
                    lineSpacing_tablet_center = textLineSpacing.optString("app")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val spacingView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setLineSpacingFromString(spacingView!!, lineSpacing_tablet_center)
                    } else {
                        setLineSpacingFromString(tagLeftText!!, lineSpacing_tablet_center)
                    }
                    val textLetterSpacing = textStyle.getJSONObject("letterSpacing")
                    letterSpacing_tablet_center = textLetterSpacing.optString("app")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val spacingView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setLetterSpacingFromString(
                            spacingView!!, letterSpacing_tablet_center,
                            sizeApp
                        )
                    } else {
                        setLetterSpacingFromString(
                            tagLeftText!!, letterSpacing_tablet_center,
                            sizeApp
                        )
                    }
                    val maxLines = textStyle.getJSONObject("maxLines")
                    val maxLinesApp = maxLines.optString("app")
                    if ("timer".equals(tag, ignoreCase = true)) {
                        val maxLinesView =
                            if ("left".equals(timerAlignment, ignoreCase = true)) tagRightText else tagLeftText
                        setMaxLinesFromString(maxLinesView!!, maxLinesApp)
                    } else {
                        setMaxLinesFromString(tagLeftText!!, maxLinesApp)
                    }
                }
                // textTimer styles the countdown view, which is on the other side from the label:
                // tagLeftText when left aligned, tagRightText otherwise. It is ignored for tags
                // that are not timers.
                val textStyleTimer = cardConfig.optJSONObject("textTimer")
                if ("timer".equals(tag, ignoreCase = true) && textStyleTimer != null) {
                    text_tablet_center = textStyleTimer.optString("alignment")
                    setTextGravity(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText!! else
                            (tagRightText)!!, text_tablet_center
                    )
                    val textColor = textStyleTimer.optString("color")
                    setTextColorFromHex(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText else
                            tagRightText, textColor
                    )
                    val fontWeight =
                        if (textStyleTimer.has("fontWeight")) textStyleTimer.optString("fontWeight") else null
                    val fontFamily = textStyleTimer.optString("fontFamily")
                    applyFont(
                        parseIntSafe(fontWeight),
                        widgetContext,
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText!! else (tagRightText)!!,
                        fontFamily
                    )
                    val size = textStyleTimer.getJSONObject("size")
                    setTextSizeFromString(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText else
                            tagRightText, size.optString("app")
                    )
                    val textLineSpacing = textStyleTimer.getJSONObject("lineSpacing")
                    lineSpacing_tablet_center = textLineSpacing.optString("app")
                    setLineSpacingFromString(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText else
                            tagRightText, lineSpacing_tablet_center
                    )
                    val textLetterSpacing = textStyleTimer.getJSONObject("letterSpacing")
                    letterSpacing_tablet_center = textLetterSpacing.optString("app")
                    setLetterSpacingFromString(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText else
                            tagRightText,
                        letterSpacing_tablet_center, size.optString("app")
                    )
                    val maxLines = textStyleTimer.getJSONObject("maxLines")
                    setMaxLinesFromString(
                        if ("left".equals(timerAlignment, ignoreCase = true)) tagLeftText else
                            tagRightText, maxLines.optString("app")
                    )
                }
                // The tag margins are given in dp. The cast requires tagLayout's layout params to
                // be RelativeLayout.LayoutParams.
                if (cardConfig.has("margin")) {
                    val margin = cardConfig.optJSONObject("margin")
                    if (margin != null) {
                        val left = parseIntSafe(margin.getJSONObject("left").optString("app"))
                        val right = parseIntSafe(margin.getJSONObject("right").optString("app"))
                        val top = parseIntSafe(margin.getJSONObject("top").optString("app"))
                        val bottom = parseIntSafe(margin.getJSONObject("bottom").optString("app"))
                        val params =
                            tagLayout.getLayoutParams() as RelativeLayout.LayoutParams
                        params.setMargins(
                            dpToPx(left), dpToPx(top), dpToPx(right),
                            dpToPx(bottom)
                        )
                        tagLayout.setLayoutParams(params)
                    }
                }
                // The padding object is passed on so renderTag can apply it per tag type and keep
                // it in tagPadding for a resumed timer.
                renderTag(
                    maxWidth, widgetItem,
                    if (cardConfig.has("padding")) cardConfig.optJSONObject("padding") else
                        null
                )
            } catch (ex: JSONException) {
                renderTag(
                    maxWidth, widgetItem, null
                )
                ex.printStackTrace()
                errorLogListener?.onError(ex)
            }
        }
        val ratio = ratioProvider
        // The video height is maxWidth times the inverted ratio. A width of 1000 px with a ratio
        // of 0.5625 gives 562 after truncation; without a ratio, the 0.5 default gives 500.
        val aspectRatio: Double = if (ratio != null) ratio.invertedAspectRatio.toDouble() else 0.5
        videoWidget!!.bind(
            serverItem, itemData, ratioProvider, sizeCalculator!!.getPlaceholderColor(itemPosition),
            maxWidth, (maxWidth * aspectRatio).toInt(), item, itemPosition
        )
        val rootView = textContainer
        if (rootView != null) {
            if (widgetItem != null) {
                val displayTitle = widgetItem!!.displayTitle
                val titleDiscount = widgetItem!!.titleDiscount
                val description = widgetItem!!.description
                val subTitle = widgetItem!!.subTitle
                var titleContent = ""
                // The title joins subTitle and titleDiscount with a space. subTitle comes first
                // when displayTitle is title_discount (any case), and the discount comes first
                // otherwise. For example, "Shoes" and "20% off" give "Shoes 20% off" or "20% off
                // Shoes".
                titleContent = if ("title_discount".equals(displayTitle, ignoreCase = true)) {
                    (if (TextUtils.isEmpty(subTitle)) "" else subTitle) +
                            (if (!TextUtils.isEmpty(titleDiscount)) (" " + titleDiscount) else "")
                } else {
                    (if (TextUtils.isEmpty(titleDiscount)) "" else titleDiscount) +
                            (if (!TextUtils.isEmpty(subTitle)) (" " + subTitle) else "")
                }
                // The container is hidden only when both title and description are empty;
                // otherwise each text view is shown or hidden on its own.
                if (TextUtils.isEmpty(description) && TextUtils.isEmpty(titleContent)) {
                    hide(rootView)
                } else {
                    show(rootView)
                    descriptionText!!.visibility = if (!TextUtils.isEmpty(description)) VISIBLE else GONE
                    titleText!!.visibility = if (!TextUtils.isEmpty(titleContent)) VISIBLE else GONE
                    titleText!!.text = titleContent
                    descriptionText!!.text = description
                }
            } else {
                hide(rootView)
            }
        }
    }
    /**
     * Styles the callout strip: a background from bkg, text styles for the visible callouts only,
     * spacing between visible callouts, then padding and margins. bkg is read with getJSONObject,
     * so a style without it reports a JSONException and leaves the strip unstyled.
     */
    private fun setCallOutStyle(style: JSONObject?) {
        if (style == null) return
        try {
            val bkg = style.getJSONObject("bkg")
            val bkgType = bkg.optString("type")
            val colorStart = bkg.optString("colorStart")
            val colorEnd = bkg.optString("colorEnd")
            val degree = bkg.optString("degree")
            val alpha: Float =
                if (bkg.optString("alpha").trim { it <= ' ' }
                        .isEmpty()
                ) 1.0f else parseFloatSafe(bkg.optString("alpha"))
            // For the color type, both ends of the drawable use colorStart, giving a flat fill.
            // The top radii are passed as null, and the bottom radii come from cornerRadii, which
            // setBannerStyle filled earlier in the same render. Any other type leaves the
            // background unchanged.
            when (bkgType) {
                "color" -> calloutLayout!!.setBackground(
                    createCardDrawable(
                        applyAlphaToColor(
                            colorStart
                                ?: "#FFFFFF", alpha.toString()
                                .toDouble()
                        ), applyAlphaToColor(
                            colorStart
                                ?: "#FFFFFF", alpha.toString()
                                .toDouble()
                        ),
                        parseIntSafe(degree),
                        null,
                        null,
                        orDefaultInt(0, cornerRadii!!["bottomLeft"]),
                        orDefaultInt(0, cornerRadii!!["bottomRight"])
                    )
                )
                "color_gradient" -> calloutLayout!!.setBackground(
                    createCardDrawable(
                        applyAlphaToColor(
                            colorStart
                                ?: "#FFFFFF", alpha.toString().toDouble()
                        ),
                        applyAlphaToColor(
                            colorEnd
                                ?: "#FFFFFF", alpha.toString().toDouble()
                        ),
                        parseIntSafe(degree),
                        null,
                        null,
                        orDefaultInt(0, cornerRadii!!["bottomLeft"]),
                        orDefaultInt(0, cornerRadii!!["bottomRight"])
                    )
                )
            }
            // A text style that lacks size, lineSpacing, letterSpacing or maxLines makes
            // applyTextStyleOrThrow throw. That ends the whole method and skips the spacing,
            // padding and margin steps.
            if (calloutText.getVisibility() == View.VISIBLE) {
                val textStyle = style.optJSONObject("text")
                if (textStyle != null) {
                    applyTextStyleOrThrow(calloutText!!, textStyle)
                }
            }
            if (calloutTextTwo.getVisibility() == View.VISIBLE) {
                val textStyle =
                    style.optJSONObject("textCallout2")
                if (textStyle != null) {
                    applyTextStyleOrThrow(calloutTextTwo!!, textStyle)
                }
            }
            if (calloutTextThree.getVisibility() == View.VISIBLE) {
                val textStyle =
                    style.optJSONObject("textCallout3")
                if (textStyle != null) {
                    applyTextStyleOrThrow(calloutTextThree!!, textStyle)
                }
            }
            val interItem1 = style.optJSONObject("interItem1")
            val interItem1Px =
                if (interItem1 != null) parseIntSafe(interItem1.optString("app")) else 0
            val interItem2 = style.optJSONObject("interItem2")
            val interItem2Px =
                if (interItem2 != null) parseIntSafe(interItem2.optString("app")) else 0
            // Spacing goes below a callout only when another follows it. The first callout gets
            // interItem1 as bottom padding if the second or third is visible; the second gets
            // interItem2 only if the third is visible.
            if (calloutTextTwo.getVisibility() == View.VISIBLE ||
                calloutTextThree.getVisibility() == View.VISIBLE
            ) {
                calloutText!!.setPadding(0, 0, 0, interItem1Px)
            }
            if (calloutTextThree.getVisibility() == View.VISIBLE) {
                calloutTextTwo!!.setPadding(0, 0, 0, interItem2Px)
            }
            if (style.has("padding")) {
                val padding = style.optJSONObject("padding")
                if (padding != null) {
                    val left = parseIntSafe(padding.getJSONObject("left").optString("app"))
                    val right = parseIntSafe(padding.getJSONObject("right").optString("app"))
                    val top = parseIntSafe(padding.getJSONObject("top").optString("app"))
                    val bottom = parseIntSafe(padding.getJSONObject("bottom").optString("app"))
                    calloutLayout!!.setPadding(
                        dpToPx(
                            left
                        ),
                        dpToPx(top),
                        dpToPx(right),
                        dpToPx(bottom)
                    )
                }
            }
            // The cast requires the callout strip's layout params to be FrameLayout.LayoutParams.
            if (style.has("margin")) {
                val margin = style.optJSONObject("margin")
                if (margin != null) {
                    val left = parseIntSafe(margin.getJSONObject("left").optString("app"))
                    val right = parseIntSafe(margin.getJSONObject("right").optString("app"))
                    val top = parseIntSafe(margin.getJSONObject("top").optString("app"))
                    val bottom = parseIntSafe(margin.getJSONObject("bottom").optString("app"))
                    val params =
                        calloutLayout!!.getLayoutParams() as FrameLayout.LayoutParams
                    params.setMargins(
                        dpToPx(left), dpToPx(top), dpToPx(right),
                        dpToPx(bottom)
                    )
                    calloutLayout!!.setLayoutParams(params)
                }
            }
        } catch (ex: JSONException) {
            errorLogListener?.onError(ex)
        }
    }
    /**
     * Sets the text container's background from bkg: either a flat color with its alpha scaled to
     * 0..255, or a gradient through setGradientBackground. A gradient missing either color, or an
     * unknown type, leaves the current background as it is. A missing bkg is reported to the error
     * listener.
     */
    fun applyBackground(style: JSONObject) {
        try {
            val bkg = style.getJSONObject("bkg")
            val bkgType = bkg.optString("type")
            val colorStart = bkg.optString("colorStart")
            val colorEnd = bkg.optString("colorEnd")
            val degree = bkg.optString("degree")
            val opacity = bkg.optString("alpha").trim { it <= ' ' }
            val alpha: Float = if (TextUtils.isEmpty(opacity)) 1f else parseFloatSafe(
                bkg.optString("alpha")
            )
            if ("color".equals(bkgType, ignoreCase = true)) {
                val drawable = GradientDrawable()
                drawable.setShape(GradientDrawable.RECTANGLE)
                // A blank or unparseable start color gives a transparent fill rather than an
                // error.
                if (!"".equals(colorStart.trim { it <= ' ' }, ignoreCase = true)) {
                    try {
                        val color = ensureHashPrefix(colorStart.trim { it <= ' ' })
                        drawable.setColor(Color.parseColor(color))
                        drawable.setAlpha((255 * alpha).toInt())
                    } catch (ex: Exception) {
                        drawable.setColor(Color.TRANSPARENT)
                    }
                } else {
                    drawable.setColor(Color.TRANSPARENT)
                }
                textContainer!!.setBackground(drawable)
            } else if ("color_gradient".equals(bkgType, ignoreCase = true)) {
                if (!TextUtils.isEmpty(colorStart) && !"".equals(colorStart.trim { it <= ' ' }, ignoreCase = true) &&
                    !TextUtils.isEmpty(colorEnd) && !"".equals(colorEnd.trim { it <= ' ' }, ignoreCase = true)
                ) setGradientBackground(textContainer, colorStart, colorEnd, degree)
            }
        } catch (ex: Exception) {
            errorLogListener?.onError(ex)
        }
    }
    /**
     * Builds a layered background for the text container that allows a different border color,
     * alpha and width on each side, plus per-corner radii. Five drawables share the same radii and
     * degree: one per side and one for the fill. createLayerInsets stacks them with the four side
     * widths.
     */
    fun applyIndividualBackground(style: JSONObject) {
        try {
            val nullAlpha: Double = NdnUtils.DEFAULT_ALPHA
            val nullColor = "#FFFFFF"
            // bkg is required. Without it, getJSONObject throws and the catch reports the error,
            // leaving the old background in place.
            val bkg = style.getJSONObject("bkg")
            val colorStart = bkg.optString("colorStart")
            val colorEnd = bkg.optString("colorEnd")
            val degree = parseIntSafe(bkg.optString("degree"))
            val bgTypeLayer = bkg.optString("type")
            val opacity = bkg.optString("alpha").trim { it <= ' ' }
            val alpha: Float = if (TextUtils.isEmpty(opacity)) 1f else parseFloatSafe(
                bkg.optString("alpha")
            )
            var leftWidth: Int
            var leftColor: String?
            var leftAlpha: Double
            var topWidth: Int
            var topColor: String?
            var topAlpha: Double
            var rightWidth: Int
            var rightColor: String?
            var rightAlpha: Double
            var bottomWidth: Int
            var bottomColor: String?
            var bottomAlpha: Double
            var topLeftRadius: Int
            var topRightRadius: Int
            var bottomLeftRadius: Int
            var bottomRightRadius: Int
            // These radii come from the text container's own style, not from the banner's
            // cornerRadii map.
            val cornerRadius = style.optJSONObject("individualCornerRadius")
            if (cornerRadius != null) {
                val topLeft = cornerRadius.optJSONObject("topLeft")
                topLeftRadius = if (topLeft != null) parseIntSafe(topLeft.optString("app")) else 0
                val topRight = cornerRadius.optJSONObject("topRight")
                topRightRadius =
                    if (topRight != null) parseIntSafe(topRight.optString("app")) else 0
                val bottomLeft = cornerRadius.optJSONObject("bottomLeft")
                bottomLeftRadius =
                    if (bottomLeft != null) parseIntSafe(bottomLeft.optString("app")) else 0
                val bottomRight = cornerRadius.optJSONObject("bottomRight")
                bottomRightRadius =
                    if (bottomRight != null) parseIntSafe(bottomRight.optString("app")) else 0
            } else {
                topLeftRadius = 0
                topRightRadius = 0
                bottomRightRadius = 0
                bottomLeftRadius = 0
            }
            val individualBorders = style.optJSONObject("individualBorders")
            // A missing side gets width 0, color white and the default alpha. Every side gets
            // these values when individualBorders is absent.
            if (individualBorders != null) {
                val leftItem = individualBorders.optJSONObject("left")
                if (leftItem != null) {
                    leftColor = leftItem.optString("color")
                    // The alpha falls back to NdnUtils.DEFAULT_ALPHA when it is absent or not
                    // numeric.
                    leftAlpha = leftItem.optDouble("alpha", nullAlpha)
                    val leftItem_width_object = leftItem.optJSONObject("width")
                    // optInt turns a numeric string into a number and returns 0 for anything it
                    // cannot read as one, so a bad width becomes 0.
                    leftWidth = if (leftItem_width_object != null){ leftItem_width_object.optInt("app") } else{ 0 }
                } else {
                    leftWidth = 0
                    leftColor = null
                    leftAlpha = nullAlpha
                }
                val topItem = individualBorders.optJSONObject("top")
                if (topItem != null) {
                    topColor = topItem.optString("color")
                    topAlpha = topItem.optDouble("alpha", nullAlpha)
                    val topItem_width_object = topItem.optJSONObject("width")
                    topWidth = if (topItem_width_object != null){ topItem_width_object.optInt("app") } else{ 0 }
                } else {
                    topWidth = 0
                    topColor = null
                    topAlpha = nullAlpha
                }
                val rightItem = individualBorders.optJSONObject("right")
                if (rightItem != null) {
                    rightColor = rightItem.optString("color")
                    rightAlpha = rightItem.optDouble("alpha", nullAlpha)
                    val rightItem_width_object = rightItem.optJSONObject("width")
                    rightWidth = if (rightItem_width_object != null){ rightItem_width_object.optInt("app") } else{ 0 }
                } else {
                    rightWidth = 0
                    rightColor = null
                    rightAlpha = nullAlpha
                }
                val bottomItem = individualBorders.optJSONObject("bottom")
                if (bottomItem != null) {
                    bottomColor = bottomItem.optString("color")
                    bottomAlpha = bottomItem.optDouble("alpha", nullAlpha)
                    val bottomItem_width_object = bottomItem.optJSONObject("width")
                    bottomWidth = if (bottomItem_width_object != null){ bottomItem_width_object.optInt("app") } else{ 0 }
                } else {
                    bottomWidth = 0
                    bottomColor = null
                    bottomAlpha = nullAlpha
                }
            } else {
                leftWidth = 0
                topWidth = 0
                rightWidth = 0
                bottomWidth = 0
                leftColor = null
                topColor = null
                rightColor = null
                bottomColor = null
                leftAlpha = nullAlpha
                topAlpha = nullAlpha
                rightAlpha = nullAlpha
                bottomAlpha = nullAlpha
            }
            // The degree is read with parseIntSafe, so a missing or non-integer degree does not
            // skip the background.
            val borderLeftCardDrawLayer = createCardDrawable(
                applyAlphaToColor(
                    leftColor
                        ?: nullColor, leftAlpha.toString().toDouble()
                ), applyAlphaToColor(
                    leftColor
                        ?: nullColor, leftAlpha.toString().toDouble()
                ), degree.toInt(),
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius,
                bottomRightRadius
            )
            val borderTopCardDrawLayer = createCardDrawable(
                applyAlphaToColor(
                    topColor
                        ?: nullColor, topAlpha.toString().toDouble()
                ), applyAlphaToColor(
                    topColor
                        ?: nullColor, topAlpha.toString().toDouble()
                ), degree.toInt(),
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius,
                bottomRightRadius
            )
            val borderRightCardDrawLayer = createCardDrawable(
                applyAlphaToColor(
                    rightColor
                        ?: nullColor, rightAlpha.toString().toDouble()
                ), applyAlphaToColor(
                    rightColor
                        ?: nullColor, rightAlpha.toString().toDouble()
                ),
                degree.toInt(),
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius,
                bottomRightRadius
            )
            val borderBottomCardDrawLayer = createCardDrawable(
                applyAlphaToColor(
                    bottomColor
                        ?: nullColor, bottomAlpha.toString().toDouble()
                ), applyAlphaToColor(
                    bottomColor
                        ?: nullColor, bottomAlpha.toString().toDouble()
                ),
                degree.toInt(),
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius,
                bottomRightRadius
            )
            // Any type other than a gradient is drawn as a plain color
            val bgTypeLayerCardDrawLayer = when (bgTypeLayer) {
                "color_gradient" -> createCardDrawable(
                    applyAlphaToColor(
                        colorStart
                            ?: nullColor, alpha.toString().toDouble()
                    ), applyAlphaToColor(
                        colorEnd
                            ?: nullColor, alpha.toString().toDouble()
                    ),
                    degree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                )
                else -> createCardDrawable(
                    applyAlphaToColor(
                        colorStart
                            ?: nullColor, alpha.toString().toDouble()
                    ), applyAlphaToColor(
                        colorStart
                            ?: nullColor, alpha.toString().toDouble()
                    ),
                    degree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                )
            }
            // The layers are listed left, top, right, bottom, then fill; the call below passes the
            // widths in the same left, top, right, bottom order.
            val layers = arrayOf<Drawable>(
                borderLeftCardDrawLayer,
                borderTopCardDrawLayer,
                borderRightCardDrawLayer,
                borderBottomCardDrawLayer,
                bgTypeLayerCardDrawLayer,
            )
            textContainer!!.setBackground(createLayerInsets(layers, leftWidth, topWidth, rightWidth, bottomWidth))
        } catch (ex: Exception) {
            errorLogListener?.onError(ex)
        }
    }
    /**
     * Applies a style whose font settings sit under text and whose padding sits beside it.
     * Alignment, color and font are set first. size, lineSpacing, letterSpacing and maxLines are
     * required objects, so a missing one stops at that point, keeps the earlier settings, and
     * reports the error. Padding applies only when every step before it succeeded.
     */
    fun applyTextStyle(textView: TextView, style: JSONObject?) {
        if (style == null) return
        try {
            val textStyle = style.optJSONObject("text")
            if (textStyle != null) {
                val fontWeight =
                    if (textStyle.has("fontWeight")) textStyle.optString("fontWeight") else null
                val alignment = textStyle.optString("alignment")
                setTextGravity(textView, alignment)
                val color = textStyle.optString("color")
                setTextColorFromHex(textView, color)
                val fontFamily = textStyle.optString("fontFamily")
                applyFont(parseIntSafe(fontWeight), widgetContext, textView, fontFamily)
                val size = textStyle.getJSONObject("size")
                val sizeApp = size.optString("app")
                setTextSizeFromString(textView, sizeApp)
                val textLineSpacing = textStyle.getJSONObject("lineSpacing")
                val lineSpacing_tablet_center = textLineSpacing.optString("app")
                setLineSpacingFromString(textView, lineSpacing_tablet_center)
                val textLetterSpacing = textStyle.getJSONObject("letterSpacing")
                val letterSpacing_tablet_center = textLetterSpacing.optString("app")
                setLetterSpacingFromString(textView, letterSpacing_tablet_center, sizeApp)
                val maxLines = textStyle.getJSONObject("maxLines")
                val maxLinesApp = maxLines.optString("app")
                setMaxLinesFromString(textView, maxLinesApp)
            }
            // All four padding sides must exist. A missing side throws before setPadding runs, so
            // the view keeps its old padding.
            if (style.has("padding")) {
                val padding = style.optJSONObject("padding")
                var left = 0
                var top = 0
                var right = 0
                var bottom = 0
                if (padding != null) {
                    left = dpToPx(parseIntSafe(padding.getJSONObject("left").optString("app")))
                    right = dpToPx(parseIntSafe(padding.getJSONObject("right").optString("app")))
                    top = dpToPx(parseIntSafe(padding.getJSONObject("top").optString("app")))
                    bottom =
                        dpToPx(parseIntSafe(padding.getJSONObject("bottom").optString("app")))
                }
                textView.setPadding(left, top, right, bottom)
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
            errorLogListener?.onError(ex)
        }
    }
    /**
     * Runs the same text steps as applyTextStyle, but on a style object that is the text block
     * itself, with no padding step. Any JSONException reaches the caller instead of being reported
     * here.
     */
    @Throws(JSONException::class)
    fun applyTextStyleOrThrow(textView: TextView, style: JSONObject) {
        val fontWeight =
            if (style.has("fontWeight")) style.optString("fontWeight") else null
        val alignment = style.optString("alignment")
        setTextGravity(textView, alignment)
        val color = style.optString("color")
        setTextColorFromHex(textView, color)
        val fontFamily = style.optString("fontFamily")
        applyFont(parseIntSafe(fontWeight), widgetContext, textView, fontFamily)
        val size = style.getJSONObject("size")
        val sizeApp = size.optString("app")
        setTextSizeFromString(textView, sizeApp)
        val textLineSpacing = style.getJSONObject("lineSpacing")
        val lineSpacing_tablet_center = textLineSpacing.optString("app")
        setLineSpacingFromString(textView, lineSpacing_tablet_center)
        val textLetterSpacing = style.getJSONObject("letterSpacing")
        val letterSpacing_tablet_center = textLetterSpacing.optString("app")
        setLetterSpacingFromString(textView, letterSpacing_tablet_center, sizeApp)
        val maxLines = style.getJSONObject("maxLines")
        val maxLinesApp = maxLines.optString("app")
        setMaxLinesFromString(textView, maxLinesApp)
    }
    /**
     * Divides the tag padding between the two tag text views by mode. leftOnly puts all four sides
     * on the left view and clears the right view; rightOnly does the reverse. Any other mode
     * splits it: the left view gets left, top and bottom, and the right view gets interItem as its
     * left padding plus top, right and bottom. With left 8, right 8 and interItem 4 (dp), the left
     * view gets (8, t, 0, b) and the right view (4, t, 8, b) before conversion to px.
     */
    fun applyTagPadding(
        padding: JSONObject?,
        leftText: TextView?,
        rightText: TextView?,
        mode: String?
    ) {
        if (padding == null) return
        try {
            // The four sides are required; a missing one only prints the exception and leaves both
            // views' padding unchanged.
            val paddingLeft = dpToPx(parseIntSafe(padding.getJSONObject("left").optString("app")))
            val paddingRight =
                dpToPx(parseIntSafe(padding.getJSONObject("right").optString("app")))
            val paddingTop = dpToPx(parseIntSafe(padding.getJSONObject("top").optString("app")))
            val paddingBottom =
                dpToPx(parseIntSafe(padding.getJSONObject("bottom").optString("app")))
            val interItem = padding.optJSONObject("interItem")
            // interItem is optional and only matters in the split mode; when absent, the right
            // view gets no left padding.
            val interItemPx = if (interItem != null) dpToPx(parseIntSafe(interItem.optString("app"))) else 0
            if ("leftOnly".equals(mode, ignoreCase = true)) {
                leftText!!.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                rightText!!.setPadding(0, 0, 0, 0)
            } else if ("rightOnly".equals(mode, ignoreCase = true)) {
                rightText!!.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                leftText!!.setPadding(0, 0, 0, 0)
            } else {
                leftText!!.setPadding(paddingLeft, paddingTop, 0, paddingBottom)
                rightText!!.setPadding(interItemPx, paddingTop, paddingRight, paddingBottom)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Shows the tag according to its type: html text goes through Html.fromHtml, a timer type
     * shows a countdown, and everything else is plain text. A blank text hides the whole tag, and
     * null parameters hide it too. The padding object is saved in tagPadding before anything else
     * so a later resume can reuse it.
     */
    fun renderTag(maxWidth: Int, item: WidgetParameters?, tagMargins: JSONObject?) {
        if (item == null) {
            tagLayout!!.visibility = GONE
            return
        }
        val tagType = item.tagType
        tagPadding = tagMargins
        val tagText = arrayOf<String?>(item.tagText)
        // Gravity is applied before the type check, so even a tag that ends up hidden gets the
        // current tagPosition.
        setLayoutGravity(tagParentLayout, tagPosition)
        if ("html".equals(tagType, ignoreCase = true)) {
            if (TextUtils.isEmpty(tagText[0])
                || "".equals(tagText[0]!!.trim { it <= ' ' }, ignoreCase = true)
            ) {
                tagLayout!!.visibility = GONE
            } else {
                // A single label gets the full width. The right view is made INVISIBLE rather than
                // GONE, so it keeps its place in the layout.
                tagLeftText!!.setMaxWidth(maxWidth)
                applyTagPadding(tagMargins, tagLeftText, tagRightText, "leftOnly")
                tagLayout!!.visibility = VISIBLE
                tagLeftText!!.text = Html.fromHtml(tagText[0])
                tagRightText!!.visibility = INVISIBLE
            }
        } else if ("timer".equals(tagType, ignoreCase = true)) {
            try {
                // tagTimerEnd is in epoch seconds. Widening to Long before multiplying by 1000
                // keeps the conversion from overflowing Int, which would happen for any value
                // above 2 147 483.
                val end = parseIntSafe(item.tagTimerEnd)
                val endDate = Date((end.toLong()) * 1000)
                timerEndDate = endDate
                val currentDate = Date()
                val diff = endDate.time - currentDate.time
                // For an end 90 seconds ahead, diff is about 90 000 ms and the countdown starts.
                // An end at or before the current time goes to the ended branch.
                if (diff > 0) {
                    // With a label, the two views share the width equally. Without one, the view
                    // that holds the countdown gets all of it: the left view when left aligned,
                    // the right view otherwise.
                    if (!TextUtils.isEmpty(tagText[0])
                        && !"".equals(tagText[0]!!.trim { it <= ' ' }, ignoreCase = true)
                    ) {
                        tagLeftText!!.setMaxWidth(maxWidth / 2)
                        tagRightText!!.setMaxWidth(maxWidth / 2)
                    } else {
                        if ("left".equals(timerAlignment, ignoreCase = true)) { tagLeftText!!.setMaxWidth(maxWidth) }
                        else { tagRightText!!.setMaxWidth(maxWidth) }
                    }
                    //HEAD Timer YES
                    tagRightText!!.visibility = VISIBLE
                    // The padding object goes to startTimer, which applies it after writing the
                    // label.
                    startTimer(diff, item, tagMargins)
                } else {
                    // A blank ended text hides the tag. Otherwise the ended text takes the label's
                    // view (tagRightText when the timer is left aligned, tagLeftText otherwise),
                    // the other view is emptied, and padding goes only to the view that shows the
                    // text.
                    val endedText = item.timerEndText
                    if (TextUtils.isEmpty(endedText)
                        || "".equals(endedText.trim { it <= ' ' }, ignoreCase = true)
                    ) {
                        //HEAD Timer ended YES
                        tagLayout!!.setVisibility(GONE)
                    } else {
                        //HEAD Timer ended NO
                        tagLayout!!.setVisibility(VISIBLE)
                        if ("left".equals(timerAlignment, ignoreCase = true)) {
                            //HEAD Timer ended Left Align YES
                            tagRightText!!.setMaxWidth(maxWidth)
                            applyTagPadding(tagMargins, tagLeftText, tagRightText, "rightOnly")
                            tagLeftText!!.text = ""
                            if ((tagRightText!!.visibility == View.INVISIBLE) || (tagRightText!!.visibility == View.GONE)) {
                                show(tagRightText!!)
                            }
                            tagRightText!!.text = endedText
                        } else {
                            //HEAD Timer ended Left Align NO
                            tagLeftText!!.setMaxWidth(maxWidth)
                            applyTagPadding(tagMargins, tagLeftText, tagRightText, "leftOnly")
                            tagRightText!!.text = ""
                            tagLeftText!!.text = endedText
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while setting up the timer is only printed, and the tag stays as the
                // earlier steps left it.
                e.printStackTrace()
            }
        } else {
            if (TextUtils.isEmpty(tagText[0])
                || "".equals(tagText[0]!!.trim { it <= ' ' }, ignoreCase = true)
            ) {
                tagLayout!!.setVisibility(GONE)
            } else {
                tagLeftText!!.setMaxWidth(maxWidth)
                applyTagPadding(tagMargins, tagLeftText, tagRightText, "leftOnly")
                tagLayout!!.setVisibility(VISIBLE)
                tagLeftText!!.setText(tagText[0])
                tagRightText!!.setVisibility(INVISIBLE)
            }
        }
    }
    /**
     * Starts a countdown of millis for the tag. It cancels the stored timer, makes the tag and
     * both text views visible, writes the label into the view opposite the countdown, and picks
     * the padding mode. It then starts a new BannerCountdownTimer that receives this view, the
     * label array, the parameters and the padding. renderTag calls it, and start and
     * onAttachedToWindow call it again with the remaining time.
     */
    fun startTimer(millis: Long, item: WidgetParameters?, tagMargins: JSONObject?) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (tagLayout!!.visibility != VISIBLE) {
            tagLayout!!.visibility = VISIBLE
        }
        if (tagLeftText!!.visibility != VISIBLE) {
            tagLeftText!!.visibility = VISIBLE
        }
        if (tagRightText!!.visibility != VISIBLE) {
            tagRightText!!.visibility = VISIBLE
        }
        // The label is wrapped in a one-element array, the form in which BannerCountdownTimer
        // receives it.
        val tagText = arrayOf<String?>(item!!.tagText)
        if ("left".equals(timerAlignment, ignoreCase = true)) {
            tagRightText!!.text = tagText[0]
        } else {
            tagLeftText!!.text = tagText[0]
        }
        val firstText = tagText[0]
        // A non-blank label uses the split padding. Without a label, all padding goes to the
        // countdown's view, chosen left or right by timerAlignment.
        if (firstText != null && !"".equals(firstText.trim { it <= ' ' }, ignoreCase = true)) {
            //HEAD Card text not empty YES
            applyTagPadding(tagMargins, tagLeftText, tagRightText, "both")
        } else if ("left".equals(timerAlignment, ignoreCase = true)) {
            //HEAD Card text empty,align left YES
            applyTagPadding(tagMargins, tagLeftText, tagRightText, "leftOnly")
        } else {
            //HEAD Card text empty,align left NO
            applyTagPadding(tagMargins, tagLeftText, tagRightText, "rightOnly")
        }
        countDownTimer = BannerCountdownTimer(this, millis, tagText, item, tagMargins, 1)
        countDownTimer!!.start()
    }
    /**
     * On a lifecycle start, resumes a countdown that was running. The remaining time is measured
     * against timerEndDate, so time spent stopped is not added back. If the end has passed, it
     * shows the ended text on the label side as renderTag does, or hides the tag when that text is
     * blank. It does nothing unless a timer exists, timerRunning is true, and both an end date and
     * parameters are present.
     */
    override fun start() {
        if (countDownTimer != null && timerRunning && timerEndDate != null && widgetItem != null) {
            val currentDate = Date()
            val remainingMillis = timerEndDate!!.time - currentDate.time
            if (remainingMillis > 0) {
                startTimer(remainingMillis, widgetItem, tagPadding)
            } else {
                val endedText = widgetItem!!.timerEndText
                if (TextUtils.isEmpty(endedText) || "".equals(
                        endedText.trim { it <= ' ' },
                        ignoreCase = true
                    )
                ) {
                    tagLayout!!.visibility = GONE
                } else {
                    if ("left".equals(timerAlignment, ignoreCase = true)) {
                        applyTagPadding(tagPadding, tagLeftText, tagRightText, "rightOnly")
                        if (tagLayout!!.visibility == GONE) {
                            tagLayout!!.visibility = VISIBLE
                        }
                        tagLeftText!!.text = ""
                        tagRightText!!.text = endedText
                    } else {
                        applyTagPadding(tagPadding, tagLeftText, tagRightText, "leftOnly")
                        if (tagLayout!!.visibility == GONE) {
                            tagLayout!!.visibility = VISIBLE
                        }
                        tagRightText!!.text = ""
                        tagLeftText!!.text = endedText
                    }
                }
            }
        }
    }
    /**
     * Cancels the countdown without clearing timerEndDate or timerRunning, so a later start can
     * resume from the stored end.
     */
    override fun stop() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer!!.cancel()
        }
    }
    /**
     * Drops the corner-radius map. setBannerStyle and setCallOutStyle read it with !!, so neither
     * may run after destroy.
     */
    override fun destroy() {
        cornerRadii = null
    }
    /**
     * Prepares the view for another item: it clears the bound state and texts, cancels any timer,
     * hides the tag, removes the tag and callout backgrounds, and stops the video player and
     * clears its media items. interItemSpacing, cornerRadii, timerEndDate and tagPadding are left
     * as they are.
     */
    fun reset() {
        ratioProvider = null
        itemData = null
        bannerConfig = null
        serverItem = null
        widgetItem = null
        tagLeftText!!.text = ""
        tagRightText!!.text = ""
        titleText!!.text = ""
        descriptionText!!.text = ""
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        timerRunning = false
        tagLayout!!.background = null
        hide(tagLayout)
        calloutLayout!!.background = null
        val player: SimpleExoPlayer? = videoWidget.player
        player?.stop()
        player?.clearMediaItems()
    }
    /**
     * When the view is attached again, resumes the countdown or shows the ended text, using the
     * same rules as start and measuring against the stored end date.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownTimer != null && timerRunning && timerEndDate != null && widgetItem != null) {
            val currentDate = Date()
            val remainingMillis = timerEndDate!!.time - currentDate.time
            if (remainingMillis > 0) {
                startTimer(remainingMillis, widgetItem, tagPadding)
            } else {
                val endedText = widgetItem!!.timerEndText
                if (TextUtils.isEmpty(endedText) || "".equals(
                        endedText.trim { it <= ' ' },
                        ignoreCase = true
                    )
                ) {
                    tagLayout!!.visibility = GONE
                } else {
                    if ("left".equals(timerAlignment, ignoreCase = true)) {
                        applyTagPadding(tagPadding, tagLeftText, tagRightText, "rightOnly")
                        if (tagLayout!!.visibility == GONE) {
                            tagLayout!!.visibility = VISIBLE
                        }
                        tagLeftText!!.text = ""
                        tagRightText!!.text = endedText
                    } else {
                        applyTagPadding(tagPadding, tagLeftText, tagRightText, "leftOnly")
                        if (tagLayout!!.visibility == GONE) {
                            tagLayout!!.visibility = VISIBLE
                        }
                        tagRightText!!.text = ""
                        tagLeftText!!.text = endedText
                    }
                }
            }
        }
    }
    /**
     * Cancels a running countdown when the view leaves the window; the stored end date lets
     * onAttachedToWindow pick it up again.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (countDownTimer != null && timerRunning) {
            countDownTimer!!.cancel()
        }
    }
    /**
     * Reports a tile interaction as an adplatform:clicks event for the four listed impression
     * types; any other type does nothing. Before building the tracking data, it writes the tile
     * and its parameters into the model's callback and layout fields, so the model passed in is
     * changed. Any exception is wrapped and sent to the error listener.
     */
    fun trackImpression(
        item: ProductTile,
        bannerData: WidgetModel,
        impressionType: String?,
        actWidth: Double,
        actHeight: Double
    ) {
        try {
            if (visitorListener == null || impressionType == null) { return }
            when (impressionType) {
                "CAROUSEL_CHILD", "BANNER_V2", "TEXT_ONLY", "BANNER" -> {
                    var widgetName: String? = null
                    if (item.parameters != null) {
                        widgetName = item.parameters!!.categories
                        bannerData.layout = item.parameters
                    }
                    bannerData.callback = item
                    var jsonObject: JSONObject? = null
                    // The tile's raw JSON is attached only when it has at least one key.
                    if (item.rawJson != null && item.rawJson.length() != 0) jsonObject =
                        item.rawJson
                    // A missing tile id or transaction id becomes an empty string, a missing or
                    // empty wid becomes null, and a missing category name becomes an empty string.
                    val tileId =
                        if (item.parameters != null) item.parameters!!.tileId else ""
                    bannerData.callback = item
                    val transactionId =
                        if (item.transactionId != null) item.transactionId else ""
                    var widgetId: String? = null
                    if (item.wid != null && !item.wid.isEmpty()) {
                        widgetId = item.wid
                    }
                    visitorListener?.onViewedOrClicked(
                        "adplatform:clicks", NdnImpressionTrackingData(
                            bannerData, widgetId, tileId, bannerData.index,
                            item.rank, transactionId, widgetName ?: "", jsonObject, item, actWidth, actHeight
                        )
                    )
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            errorLogListener?.onError(wrapError(ex))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
