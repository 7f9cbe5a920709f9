/*
 * Renders one banner tile: a main image, an optional logo, a tag strip that can hold plain text,
 * HTML or a countdown, up to three callout lines, and a title and description block, all styled
 * from server-sent JSON. A caller first picks one of the bind methods, such as bindBannerItem,
 * bindCarouselItem, bindListItem or bindSectionItem. That method stores the style config in
 * bannerData, the item content in widgetItem and the image sources, then calls render, which works
 * through the style nodes with helper methods and loads images through the Glide loader. Countdown
 * state is shared between bindTagText, startCountDown and the lifecycle callbacks: timerEndDate,
 * timerRunning, countDownTimer and tagPaddingJson. The lifecycle callbacks cancel or restart the
 * countdown from that state. Every constructor calls initViews, which binds the lateinit views,
 * and reset clears the bound data before the view is reused.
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
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.imageloader.GlideImageLoader
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.server_response.ImageSet
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.Widget
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetNode
import com.evleno.ndn_sdk.server_response.WidgetParameters
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.PlaceholderColors
import com.evleno.ndn_sdk.view.widgets.BannerCountdownTimer
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * Is both a LinearLayout and a MyLifecycleObserver, so a host can register it through setLifeCycle
 * and let start, stop and destroy drive the countdown and the corner map.
 */
class NdnBannerV2WidgetRegular:LinearLayout,MyLifecycleObserver {
    lateinit var bannerLayout:RelativeLayout
    /**
     * Only bindCarouselItem assigns this field. That method later reads it with !!, so it has to
     * be set by that call or by an earlier one.
     */
    var sectionData: WidgetModel? = null
    lateinit var bannerImage: NdnDynamicHeightImageView
    lateinit var logoImage: NdnDynamicHeightImageView

    lateinit var calloutLayout: LinearLayout
    lateinit var textContainer: LinearLayout
    lateinit var bannerCard: CardView
    lateinit var bannerInnerCard: CardView
    lateinit var tagLeftText: TextView
    lateinit var tagRightText: TextView
    lateinit var calloutText: TextView
    lateinit var calloutTextTwo: TextView
    lateinit var calloutTextThree: TextView
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView

    lateinit var tagParentLayout: RelativeLayout
    lateinit var tagLayout: CardView
    lateinit var logoOuterCard: CardView
    lateinit var logoInnerCard: CardView

    var widgetExtra: Widget? = null

    var errorLogger: NdnSdk.ErrorCallbacks? = null
    var clickListener: NdnSdk.WidgetCallback? = null
    var visitorTracker: ImpressionCallback? = null
    @JvmField
    var sectionMap: Map<String, InventoryItem>? = null

    /**
     * Holds the style nodes for banner, tag, title, logo, text area, description and callout.
     * render reads it with !!, so each bind method must assign it before render runs.
     */
    var bannerData: WidgetConfig? = null
    /**
     * Holds the item content: callout texts, tag type and text, timer end, title, discount and
     * description. When it is null, render hides the callouts, the tag and the text container.
     */
    var widgetItem: WidgetParameters? = null

    /**
     * Source of the main image. When it is null, render loads an empty URL at a 0.5 height ratio;
     * bind methods that find no image leave the previous value, and reset clears it.
     */
    var imageSource: ImageSet? = null
    /**
     * Source of the logo. It is shown only when render runs with isSection false and the value is
     * non-null.
     */
    var logoImageSource: ImageSet? = null

    /**
     * setBannerStyle fills this map with per-corner radii, but only when the banner style has
     * individualCornerRadius. While the map is non-null, render loads the main image with a corner
     * transform, and setCallOutStyle reuses its bottom corners. destroy sets it to null.
     */
    var cornerRadiusMap: HashMap<String, Int>? = HashMap()
    /**
     * Item index. It selects the placeholder colour and, in Grid_V2 carousels, decides which side
     * gets the spacing margin.
     */
    var position = 0
    lateinit var viewContext: Context
    /**
     * Gap between grid items in dp, read from the wishlist interItem node in bindCarouselItem and
     * converted with dpToPx only when margins are set.
     */
    var itemSpacing = 0

    /**
     * Moment the countdown ends, built from the tag's timerEnd seconds. Lifecycle resumes subtract
     * the current time from it to find the time left.
     */
    var timerEndDate: Date? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Read here only as a resume gate and cleared in reset. start and onAttachedToWindow restart
     * the countdown only while this is true.
     */
    @JvmField var timerRunning = false
    /**
     * Tag padding node saved by bindTagText, so that lifecycle resumes lay out the timer texts
     * with the same padding as the first bind.
     */
    var tagPaddingJson: JSONObject? = null
    /**
     * Created in initViews and used to pick placeholder colours by position for both image loads.
     */
    var imageSizeHelper: PlaceholderColors? = null
    /**
     * Side of the tag strip that holds the timer. With "left" the timer goes in tagLeftText and
     * the label in tagRightText; any other value puts the timer on the right. render rewrites it
     * from the tag style's timerAlignment.
     */
    @JvmField var timerAlignment: String? = "right"
    /**
     * Passed to NdnUtils.setLayoutGravity for tagParentLayout in bindTagText. render rewrites it
     * from the tag style's tagPosition and falls back to "left".
     */
    var tagPosition: String? = "left"

    /**
     * Every constructor calls initViews, because all the view fields are lateinit and each later
     * method touches them.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Four-argument View constructor, which exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = 21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initViews(context)
    }

    /**
     * Builds a five-layer background for the text container: left, top, right and bottom border
     * layers, then the background fill, each made by DisplayUtils.createCardDrawable with the same
     * four corner radii. DisplayUtils.createLayerInsets then insets the layers by the four border
     * widths. Radii and widths are passed as read from "app", without dpToPx. A side with no
     * border object keeps width 0, and its colour falls back to "#FFFFFF" with alpha
     * NdnUtils.zeroValue.
     */
    fun applyIndividualCorners(jsonResponse: JSONObject) {
        try {
            // getJSONObject throws when "bkg" is missing. The outer catch then skips the whole
            // method, so textContainer keeps its old background.
            val bkgObject = jsonResponse.getJSONObject("bkg")
            val colorStart = bkgObject.optString("colorStart")
            val colorEnd = bkgObject.optString("colorEnd")
            val gradientDegree = NdnUtils.parseIntSafe(bkgObject.optString("degree"))
            val bkgType = bkgObject.optString("type")

            val alpha = if (TextUtils.isEmpty(bkgObject.optString("alpha").trim { it <= ' ' })) 1.0f
            else NdnUtils.parseFloatSafe(bkgObject.optString("alpha"))

            var topLeftRadius = 0
            var topRightRadius = 0
            var bottomRightRadius = 0
            var bottomLeftRadius = 0

            // A corner with no object, or no individualCornerRadius node at all, gets radius 0.
            val individualCornerRadius = jsonResponse.optJSONObject("individualCornerRadius")
            if (individualCornerRadius != null) {
                val topLeftObj = individualCornerRadius.optJSONObject("topLeft")
                topLeftRadius =
                    if (topLeftObj != null) NdnUtils.parseIntSafe(topLeftObj.optString("app")) else 0

                val topRightObj = individualCornerRadius.optJSONObject("topRight")
                topRightRadius =
                    if (topRightObj != null) NdnUtils.parseIntSafe(topRightObj.optString("app")) else 0

                val bottomLeftObj = individualCornerRadius.optJSONObject("bottomLeft")
                bottomLeftRadius =
                    if (bottomLeftObj != null) NdnUtils.parseIntSafe(bottomLeftObj.optString("app")) else 0

                val bottomRightObj = individualCornerRadius.optJSONObject("bottomRight")
                bottomRightRadius =
                    if (bottomRightObj != null) NdnUtils.parseIntSafe(bottomRightObj.optString("app")) else 0

            }

            val borderLeft: Int
            val borderTop: Int
            val borderRight: Int
            val borderBottom: Int
            var colorLeft: String? = null
            var colorTop: String? = null
            var colorRight: String? = null
            var colorBottom: String? = null
            var alphaLeft: Double = NdnUtils.zeroValue
            var alphaTop: Double = NdnUtils.zeroValue
            var alphaRight: Double = NdnUtils.zeroValue
            var alphaBottom: Double = NdnUtils.zeroValue

            // The four widths are vals assigned exactly once in each branch, so a missing borders
            // node or side yields width 0 and no inset for that side.
            val borders = jsonResponse.optJSONObject("individualBorders")
            if (borders != null) {
                val left = borders.optJSONObject("left")
                if (left != null) {
                    colorLeft = left.optString("color")
                    alphaLeft = left.optDouble("alpha", NdnUtils.zeroValue)
                    borderLeft = left.optJSONObject("width")?.optInt("app") ?: 0
                } else borderLeft = 0

                val top = borders.optJSONObject("top")
                if (top != null) {
                    colorTop = top.optString("color")
                    alphaTop = top.optDouble("alpha", NdnUtils.zeroValue)
                    borderTop = top.optJSONObject("width")?.optInt("app") ?: 0
                } else borderTop = 0

                val right = borders.optJSONObject("right")
                if (right != null) {
                    colorRight = right.optString("color")
                    alphaRight = right.optDouble("alpha", NdnUtils.zeroValue)
                    borderRight = right.optJSONObject("width")?.optInt("app") ?: 0
                } else borderRight = 0

                val bottom = borders.optJSONObject("bottom")
                if (bottom != null) {
                    colorBottom = bottom.optString("color")
                    alphaBottom = bottom.optDouble("alpha", NdnUtils.zeroValue)
                    borderBottom = bottom.optJSONObject("width")?.optInt("app") ?: 0
                } else borderBottom = 0
            } else {
                borderLeft = 0
                borderTop = 0
                borderRight = 0
                borderBottom = 0
            }

            // Create layers
            val layers = arrayOf<Drawable>(
                // Left border
                DisplayUtils.createCardDrawable(
                    DisplayUtils.applyAlphaToColor(colorLeft ?: "#FFFFFF", alphaLeft),
                    DisplayUtils.applyAlphaToColor(colorLeft ?: "#FFFFFF", alphaLeft),
                    gradientDegree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                ),
                // Top border
                DisplayUtils.createCardDrawable(
                    DisplayUtils.applyAlphaToColor(colorTop ?: "#FFFFFF", alphaTop),
                    DisplayUtils.applyAlphaToColor(colorTop ?: "#FFFFFF", alphaTop),
                    gradientDegree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                ),
                // Right border
                DisplayUtils.createCardDrawable(
                    DisplayUtils.applyAlphaToColor(colorRight ?: "#FFFFFF", alphaRight),
                    DisplayUtils.applyAlphaToColor(colorRight ?: "#FFFFFF", alphaRight),
                    gradientDegree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                ),
                // Bottom border
                DisplayUtils.createCardDrawable(
                    DisplayUtils.applyAlphaToColor(colorBottom ?: "#FFFFFF", alphaBottom),
                    DisplayUtils.applyAlphaToColor(colorBottom ?: "#FFFFFF", alphaBottom),
                    gradientDegree.toInt(),
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                ),
                when (bkgType) {
                    "color_gradient" -> DisplayUtils.createCardDrawable(
                        DisplayUtils.applyAlphaToColor(colorStart ?: "#FFFFFF", alpha.toString().toDouble()),
                        DisplayUtils.applyAlphaToColor(colorEnd ?: "#FFFFFF", alpha.toString().toDouble()),
                        gradientDegree.toInt(),
                        topLeftRadius,
                        topRightRadius,
                        bottomLeftRadius,
                        bottomRightRadius
                    )

                    else -> DisplayUtils.createCardDrawable(
                        DisplayUtils.applyAlphaToColor(colorStart ?: "#FFFFFF", alpha.toString().toDouble()),
                        DisplayUtils.applyAlphaToColor(colorStart ?: "#FFFFFF", alpha.toString().toDouble()),
                        gradientDegree.toInt(),
                        topLeftRadius,
                        topRightRadius,
                        bottomLeftRadius,
                        bottomRightRadius
                    )
                }
            )

            // Inset values for each border thickness
            textContainer.background = DisplayUtils.createLayerInsets(
                layers,
                borderLeft, borderTop, borderRight, borderBottom
            )


        } catch (e: Exception) {
            // Errors are only reported to errorLogger and are not rethrown, so render goes on with
            // the text container in whatever state it had reached.
            errorLogger?.onError(e)
        }

    }
    /**
     * Applies every style node and all content to the inflated views. The order is: banner card,
     * title and description text, text area background with margin and padding, callouts, tag
     * strip, logo, main image, then the title and description strings. Callout visibility is
     * settled before setCallOutStyle runs, because that method styles only the lines that are
     * visible. With isSection true the logo block is skipped entirely. bannerData must be
     * non-null.
     */
    fun render(itemWidth: Int, isSection: Boolean) {
        setBannerStyle(bannerData!!.bannerStyle)
        val jsonResponse2 = bannerData!!.bannerTagStyle
        val jsonResponse3 = bannerData!!.bannerTitleStyle
        val jsonResponse4 = bannerData!!.bannerLogoStyle
        val jsonResponse6 = bannerData!!.bannerTextAreaStyle
        val jsonResponse7 = bannerData!!.bannerDescriptionStyle

        // applyTextStyleWithPadding returns at once when the node is null, so a missing title or
        // description style leaves the current look.
        applyTextStyleWithPadding(titleText, jsonResponse3)


        applyTextStyleWithPadding(descriptionText, jsonResponse7)

        // A text area that has individualCornerRadius gets the layered border drawable. Otherwise
        // it gets a plain colour or gradient from applyBackgroundGradient.
        if (jsonResponse6 != null) {
            try {
                if (jsonResponse6.optJSONObject("individualCornerRadius") != null) {
                    applyIndividualCorners(jsonResponse6)
                } else {
                    applyBackgroundGradient(jsonResponse6)
                }


                // The margin needs all four side objects: getJSONObject throws on a missing side,
                // and the catch below then skips both margin and padding. The values go through
                // dpToPx, so {"left":{"app":"8"}} becomes dpToPx(8) pixels.
                if (jsonResponse6.has("margin")) {
                    val marginObject = jsonResponse6.getJSONObject("margin")

                    val marginLeft = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(marginObject.getJSONObject("left").optString("app"))
                    )
                    val marginrRight = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(marginObject.getJSONObject("right").optString("app"))
                    )
                    val marginTop = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(marginObject.getJSONObject("top").optString("app"))
                    )
                    val marginBottom = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(marginObject.getJSONObject("bottom").optString("app"))
                    )

                    val paddingLayoutParams =
                        textContainer.layoutParams as ViewGroup.MarginLayoutParams
                    paddingLayoutParams.leftMargin = marginLeft
                    paddingLayoutParams.topMargin = marginTop
                    paddingLayoutParams.rightMargin = marginrRight
                    paddingLayoutParams.bottomMargin = marginBottom
                }

                // A padding key that is not an object sets zero padding on all sides, not the old
                // padding.
                if (jsonResponse6.has("padding")) {
                    val paddingObject = jsonResponse6.optJSONObject("padding")

                    var paddingLeft = 0
                    var paddingTop = 0
                    var paddingRight = 0
                    var paddingBottom = 0

                    if (paddingObject != null) {
                        paddingLeft = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObject.getJSONObject("left").optString("app"))
                        )
                        paddingRight = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObject.getJSONObject("right").optString("app"))
                        )
                        paddingTop = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObject.getJSONObject("top").optString("app"))
                        )
                        paddingBottom = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(paddingObject.getJSONObject("bottom").optString("app"))
                        )
                    }

                    textContainer.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom)
                }
            } catch (e: Exception) {
                errorLogger?.onError(e)
            }
        }

        // Becomes true when at least one callout line has non-blank text. The trim lambda strips
        // spaces and control characters, so a callout of "  " counts as empty and its view is
        // hidden.
        var visibilityControl = false

        // Text 1
        if (widgetItem != null && widgetItem!!.callout != null && widgetItem!!.callout.trim { it <= ' ' }.isNotEmpty()) {
            calloutText.visibility = View.VISIBLE
            calloutText.text = widgetItem!!.callout.trim { it <= ' ' }

            visibilityControl = true
        } else {
            calloutText.visibility = View.GONE
        }

        // Text 2
        if (widgetItem != null && widgetItem!!.callout2 != null && widgetItem!!.callout2.trim { it <= ' ' }.isNotEmpty()) {
            calloutTextTwo.visibility = View.VISIBLE
            calloutTextTwo.text = widgetItem!!.callout2.trim { it <= ' ' }

            visibilityControl = true
        } else {
            calloutTextTwo.visibility = View.GONE
        }

        // Text 3
        if (widgetItem != null && widgetItem!!.callout3 != null && widgetItem!!.callout3.trim { it <= ' ' }.isNotEmpty()) {
            calloutTextThree.visibility = View.VISIBLE
            calloutTextThree.text = widgetItem!!.callout3.trim { it <= ' ' }

            visibilityControl = true
        } else {
            calloutTextThree.visibility = View.GONE
        }

        // Container visibility
        if (widgetItem != null && visibilityControl) {
            calloutLayout.visibility = View.VISIBLE
            setCallOutStyle(bannerData!!.bannerCalloutStyle)
        } else {
            calloutLayout.visibility = View.GONE
        }



        // Tag strip style. The background is chosen in this order: no bkg gives transparent; alpha
        // at or below 0 gives transparent; type "color" gives a solid fill; "color_gradient" with
        // both colours gives an NdnUtils gradient; any other type gives null, which is replaced by
        // transparent further down.
        if (jsonResponse2 != null) {
            try {

                val jsonBg = jsonResponse2.optJSONObject("bkg")

                var gradientDrawable: GradientDrawable?


                if (jsonBg== null) {
                    gradientDrawable = GradientDrawable()
                    gradientDrawable.setColor(Color.TRANSPARENT)
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                } else{
                    val bkgType = jsonBg.optString("type")
                    val bkgStartColor = jsonBg.optString("colorStart")
                    val bkgEndColor = jsonBg.optString("colorEnd")
                    val bkgDegree = jsonBg.optString("degree")

                    // Alpha scaled to the 0-255 drawable range
                    val alpha = (if (TextUtils.isEmpty(jsonBg.optString("alpha").trim { it <= ' ' })) 1.0f
                    else NdnUtils.parseFloatSafe(jsonBg.optString("alpha"))) * 255.0f

                    // For a solid fill the scaled alpha is cut to an int: alpha "0.5" gives 127.5f
                    // and then colorDrawable.alpha 127. The gradient branch does not apply alpha.
                    if( alpha > 0.0F ) {
                        if( "color".equals(bkgType, ignoreCase = true) ) {
                            val colorDrawable = GradientDrawable()
                            colorDrawable.shape = GradientDrawable.RECTANGLE
                            // A blank start colour gives a transparent fill. A colour that fails
                            // to parse also gives transparent and is reported to errorLogger.
                            if( "".equals(bkgStartColor.trim{ it <= ' ' }, ignoreCase = true) ) {
                                colorDrawable.setColor(Color.TRANSPARENT)
                            } else {
                                try {
                                    colorDrawable.setColor(
                                        Color.parseColor(
                                            NdnUtils.ensureHashPrefix(
                                                bkgStartColor.trim{ it <= ' ' }
                                            )
                                        )
                                    )
                                    colorDrawable.alpha = alpha.toInt()
                                } catch(e: Exception) { colorDrawable.setColor(Color.TRANSPARENT)
                                        errorLogger?.onError(e) }
                            }
                            gradientDrawable = colorDrawable
                        } else if( "color_gradient".equals(bkgType, ignoreCase = true) ) {
                                gradientDrawable = if( TextUtils.isEmpty(bkgStartColor) || "".equals(
                                        bkgStartColor.trim{ it <= ' ' },
                                        ignoreCase = true
                                    )  || TextUtils.isEmpty(bkgEndColor) || "".equals(
                                            bkgEndColor.trim{ it <= ' ' },
                                            ignoreCase = true
                                        )
                                ) {
                                    GradientDrawable().apply {
                                        setColor(Color.TRANSPARENT)
                                    }
                                } else {
                                    NdnUtils.createGradientDrawable(
                                        bkgStartColor,
                                        bkgEndColor,
                                        bkgDegree
                                    )
                                }
                                gradientDrawable.shape = GradientDrawable.RECTANGLE
                        } else {
                            gradientDrawable = null
                        }
                    } else {
                        gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        gradientDrawable.setColor(Color.TRANSPARENT)
                    }
                }

                // Only positive radii go through dpToPx; 0 and negative values stay as they are.
                // For example "8" becomes dpToPx(8), and a cornerRadius that is not an object
                // gives 0.
                var appliedCornerRadius = 0
                if (jsonResponse2.has("cornerRadius")) {
                    val appliedCornerRadiusJson =
                        jsonResponse2.optJSONObject("cornerRadius")
                    appliedCornerRadius = if (appliedCornerRadiusJson != null) {
                        NdnUtils.parseIntSafe(appliedCornerRadiusJson.optString("app"))
                    } else {
                        0
                    }
                    if (appliedCornerRadius > 0) {
                        appliedCornerRadius = NdnUtils.dpToPx(appliedCornerRadius)
                    }
                }

                // Makes sure a drawable exists before the radius and stroke are set, so every
                // background branch ends up with the same corner radius.
                if (gradientDrawable == null) {
                    gradientDrawable = GradientDrawable()
                    gradientDrawable.setColor(Color.TRANSPARENT)
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                }

                gradientDrawable.cornerRadius = appliedCornerRadius.toFloat()

                val appliedBorder = jsonResponse2.optJSONObject("border")
                var appliedBorderWidth = 0
                // Border alpha defaults to 0.0, so a border with no alpha draws no stroke at all.
                var appliedBorderColor: String = ""; var appliedBorderAlpha = 0.0
                if (appliedBorder != null) {
                    appliedBorderColor = appliedBorder.optString("color")
                    appliedBorderAlpha = if (TextUtils.isEmpty(appliedBorder.optString("alpha"))) 0.0 else java.lang.Double.parseDouble(
                        appliedBorder.optString(
                            "alpha"
                        ))
                    val appliedBorderWidthJson =
                        appliedBorder.optJSONObject("width")
                    if (appliedBorderWidthJson != null) {
                        appliedBorderWidth = NdnUtils.parseIntSafe(
                            appliedBorderWidthJson.optString(
                                "app"
                            )
                        )
                    }
                    if (!"".equals(appliedBorderColor.trim({ it <= ' ' }), ignoreCase = true)) {
                        appliedBorderColor =
                            NdnUtils.ensureHashPrefix(appliedBorderColor.trim({ it <= ' ' }))
                    }
                }
                // A stroke is drawn only when both width and alpha are positive. For example width
                // 1 and alpha 0.8 give a dpToPx(1) stroke. A null result from applyAlphaToColor
                // gives colour 0, and a parse failure gives a transparent stroke.
                if (appliedBorderWidth > 0 && appliedBorderAlpha > 0.0) {
                    val strokeWidth = NdnUtils.dpToPx(appliedBorderWidth)
                    try {
                        val color =
                            DisplayUtils.applyAlphaToColor(appliedBorderColor, appliedBorderAlpha)
                        val strokeColor = color?.let { Color.parseColor(it) } ?: 0
                        gradientDrawable.setStroke(strokeWidth, strokeColor)
                    } catch (e: Exception) {
                        gradientDrawable.setStroke(strokeWidth, Color.TRANSPARENT)
                    }
                }

                tagLayout.background = gradientDrawable

                // Without item parameters the tag is styled as plain text. bindTagText then hides
                // the tag anyway, because the parameters are null.
                val tagType = if (widgetItem != null) widgetItem!!.tagType else "text"

                // Saved to the timerAlignment field so that bindTagText, startCountDown and the
                // lifecycle resumes place the timer on the same side as this styling.
                val tagAlignment = if (jsonResponse2.optString("timerAlignment")
                        .isNotEmpty()
                ) jsonResponse2.optString("timerAlignment") else "right"
                this.timerAlignment = tagAlignment

                this.tagPosition = if (jsonResponse2.optString("tagPosition")
                        .isNotEmpty()
                ) jsonResponse2.optString("tagPosition") else "left"

                // The "text" node styles the label. For a timer tag the label sits opposite the
                // timer, so with left alignment it goes to tagRightText; for other tag types it
                // always goes to tagLeftText. Missing size, lineSpacing, letterSpacing or maxLines
                // objects throw a JSONException.
                val textNode = jsonResponse2.optJSONObject("text")
                if (textNode != null) {
                    val textAlignment = textNode.optString("alignment")
                    if ("timer".equals(tagType, ignoreCase = true)) NdnUtils.setTextGravity(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        textAlignment
                    ) else NdnUtils.setTextGravity(tagLeftText, textAlignment)

                    val textColor = textNode.optString("color")
                    if ("timer".equals(tagType, ignoreCase = true)) NdnUtils.setTextColorFromHex(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        textColor
                    ) else NdnUtils.setTextColorFromHex(tagLeftText, textColor)

                    val fontWeight =
                        if (textNode.has("fontWeight")) textNode.optString(
                            "fontWeight"
                        ) else null
                    val fontFamily = textNode.optString("fontFamily")
                    if ("timer".equals(
                            tagType,
                            ignoreCase = true
                        )
                    ) NdnUtils.applyFont(
                        NdnUtils.parseIntSafe(fontWeight),
                        viewContext,
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        fontFamily
                    ) else NdnUtils.applyFont(
                        NdnUtils.parseIntSafe(fontWeight),
                        viewContext,
                        tagLeftText,
                        fontFamily
                    )

                    val size = textNode.getJSONObject("size").optString("app")
                    if ("timer".equals(tagType, ignoreCase = true)) NdnUtils.setTextSizeFromString(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        size
                    ) else NdnUtils.setTextSizeFromString(tagLeftText, size)

                    val lineSpacing = textNode.getJSONObject("lineSpacing").optString("app")
                    if ("timer".equals(
                            tagType,
                            ignoreCase = true
                        )
                    ) NdnUtils.setLineSpacingFromString(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        lineSpacing
                    ) else NdnUtils.setLineSpacingFromString(
                        tagLeftText,
                        lineSpacing
                    )

                    val letterSpacing = textNode.getJSONObject("letterSpacing").optString("app")
                    if ("timer".equals(tagType, ignoreCase = true)) NdnUtils.setLetterSpacingFromString(
                        if ("left".equals(
                                tagAlignment,
                                ignoreCase = true
                            )
                        ) tagRightText else tagLeftText, letterSpacing, size
                    ) else NdnUtils.setLetterSpacingFromString(tagLeftText, letterSpacing, size)

                    val maxLines = textNode.getJSONObject("maxLines").optString("app")
                    if ("timer".equals(tagType, ignoreCase = true)) NdnUtils.setMaxLinesFromString(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagRightText else tagLeftText,
                        maxLines
                    ) else NdnUtils.setMaxLinesFromString(tagLeftText, maxLines)
                }

                // The "textTimer" node styles the timer text on the side named by the alignment,
                // and only for timer tags.
                val textNodeTimer = jsonResponse2.optJSONObject("textTimer")
                if ("timer".equals(
                        tagType,
                        ignoreCase = true
                    ) && textNodeTimer != null
                ) {
                    NdnUtils.setTextGravity(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagLeftText else tagRightText,
                        textNodeTimer.optString("alignment")
                    )

                    NdnUtils.setTextColorFromHex(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagLeftText else tagRightText,
                        textNodeTimer.optString("color")
                    )


                    val fontWeight =
                        if (textNodeTimer.has("fontWeight")) textNodeTimer.optString(
                            "fontWeight"
                        ) else null
                    val fontFamily = textNodeTimer.optString("fontFamily")
                    NdnUtils.applyFont(
                        NdnUtils.parseIntSafe(fontWeight),
                        viewContext,
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagLeftText else tagRightText,
                        fontFamily
                    )


                    val size = textNodeTimer.getJSONObject("size").optString("app")
                    NdnUtils.setTextSizeFromString(
                        if ("left".equals(tagAlignment, ignoreCase = true)) tagLeftText else tagRightText,
                        size
                    )

                    NdnUtils.setLineSpacingFromString(
                        if ("left".equals(
                                tagAlignment,
                                ignoreCase = true
                            )
                        ) tagLeftText else tagRightText,
                        textNodeTimer.getJSONObject("lineSpacing").optString("app")
                    )

                    NdnUtils.setLetterSpacingFromString(
                        if ("left".equals(
                                tagAlignment,
                                ignoreCase = true
                            )
                        ) tagLeftText else tagRightText,
                        textNodeTimer.getJSONObject("letterSpacing").optString("app"), size
                    )

                    NdnUtils.setMaxLinesFromString(
                        if ("left".equals(
                                tagAlignment,
                                ignoreCase = true
                            )
                        ) tagLeftText else tagRightText,
                        textNodeTimer.getJSONObject("maxLines").optString("app")
                    )
                }

                // The tag margin needs all four sides in dp. It is written to RelativeLayout
                // params and assigned back, so the layout picks up the change.
                if (jsonResponse2.has("margin")) {
                    val marginObject = jsonResponse2.optJSONObject("margin")

                    if (marginObject != null) {
                        val marginLeft = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(marginObject.getJSONObject("left").optString("app"))
                        )
                        val marginrRight = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(marginObject.getJSONObject("right").optString("app"))
                        )
                        val marginTop = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(marginObject.getJSONObject("top").optString("app"))
                        )
                        val marginBottom = NdnUtils.dpToPx(
                            NdnUtils.parseIntSafe(marginObject.getJSONObject("bottom").optString("app"))
                        )

                        val tagParams =
                            tagLayout.layoutParams as RelativeLayout.LayoutParams
                        tagParams.setMargins(marginLeft, marginTop, marginrRight, marginBottom)
                        tagLayout.layoutParams = tagParams

                    }

                }
                // Runs last so that bindTagText sees the tagPosition and timerAlignment just read,
                // and gets the padding node, or null when there is none.
                bindTagText(
                    itemWidth,
                    widgetItem,
                    if (jsonResponse2.has("padding")) jsonResponse2.optJSONObject(
                        "padding"
                    ) else null
                )
            } catch (e: JSONException) {
                // After a JSON error the tag content is still bound, only without padding, so a
                // broken style node does not also hide the text.
                bindTagText(itemWidth, widgetItem, null)
                e.printStackTrace()
                errorLogger?.onError(e)
            }
        } else {
            // With no tag style the two text views get a fixed colour and size "14". tagPosition
            // and timerAlignment keep their values from construction or from an earlier render.
            bindTagText(itemWidth, widgetItem, null)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.TRANSPARENT)
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            tagLayout.background = gradientDrawable

            NdnUtils.setTextColorFromHex(tagLeftText, "#92001325")
            NdnUtils.setTextColorFromHex(tagRightText, "#92001325")

            NdnUtils.setTextSizeFromString(tagLeftText, "14")
            NdnUtils.setTextSizeFromString(tagRightText, "14")
        }

        // List items pass isSection true, so their logo card keeps whatever visibility it had.
        if (!isSection) {
            if (logoImageSource != null) {

                logoOuterCard.visibility = VISIBLE

                // Height is width times the inverted aspect ratio. For example an item width of
                // 1000 with logo width "20" gives 200, and an inverted ratio of 0.5 gives a
                // 200×100 logo. The inner card is sized to match, and the loader is asked for the
                // same size.
                val logoWidth = computeLogoWidth(jsonResponse4, itemWidth)
                val extractedUrl = logoImageSource!!.mobileOrWebUrl
                val logoAspectRatio = logoImageSource!!.invertedAspectRatio.toDouble()
                val logoHeight = (logoWidth * logoAspectRatio).toInt()

                // Sets the image's current bounds to zero before the new height ratio is set.
                logoImage.layout(0, 0, 0, 0)
                logoImage.setHeightRatio(logoAspectRatio)

                val layoutParams = logoInnerCard.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = logoWidth
                    layoutParams.height = logoHeight
                }

                (ImageUrls.getImageLoader() as GlideImageLoader).loadResized(
                    logoWidth,
                    logoHeight,
                    imageSizeHelper!!.getPlaceholderColor(position),
                    imageSizeHelper!!.getPlaceholderColor(position),
                    logoImage,
                    extractedUrl ?: ""
                )
            } else {
                logoOuterCard.visibility = GONE
            }
        }

        // Main image loading
        val imageUrl =
            if (imageSource != null) imageSource!!.mobileOrWebUrl else null
        // With no image source the height ratio falls back to 0.5, so an item 1080 px wide
        // requests a 1080×540 load.
        val aspectRatio: Double

        if (imageSource != null) {
            aspectRatio = imageSource!!.invertedAspectRatio.toDouble()
        } else {
            aspectRatio = 0.5
        }
        val height = (itemWidth * aspectRatio).toInt()

        bannerImage.layout(0, 0, 0, 0)
        bannerImage.setHeightRatio(aspectRatio)



        // A non-null map, even an empty one, selects the corner-transform load. Any missing corner
        // key falls back to DEFAULT_VALUE, which is 0. After destroy sets the map to null, a plain
        // resized load is used.
        if (cornerRadiusMap != null) {
            (ImageUrls.getImageLoader() as GlideImageLoader).loadWithTransform(
                bannerImage,
                itemWidth,
                height,
                imageUrl ?: "",
                imageSizeHelper!!.getPlaceholderColor(position),
                imageSizeHelper!!.getPlaceholderColor(position),
                DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap!!["topLeft"]),
                DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap!!["topRight"]),
                DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap!!["bottomLeft"]),
                DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap!!["bottomRight"])
            )
        } else {
            (ImageUrls.getImageLoader() as GlideImageLoader).loadResized(
                itemWidth,
                height,
                imageSizeHelper!!.getPlaceholderColor(position),
                imageSizeHelper!!.getPlaceholderColor(position),
                bannerImage,
                imageUrl ?: ""
            )
        }

        // Text layout setup
        textContainer?.let {
            // With titleOrder "title_discount" the discount comes first. For example title "Shoes"
            // and discount "20% off" give "20% off Shoes"; any other order gives "Shoes 20% off".
            // An empty part is dropped together with its joining space.
            if (widgetItem != null) {
                val titleOrder = widgetItem!!.titleOrder

                val title = widgetItem!!.displayTitle
                val description = widgetItem!!.description
                val discount = widgetItem!!.titleDiscount

                val finalTitle = if ("title_discount".equals(
                        titleOrder,
                        ignoreCase = true
                    )
                ) {
                    (if (TextUtils.isEmpty(discount)) "" else discount) +
                            (if (!TextUtils.isEmpty(title)) (" " + title) else "")
                } else {
                    (if (TextUtils.isEmpty(title)) "" else title) +
                            (if (!TextUtils.isEmpty(discount)) (" " + discount) else "")
                }

                // The container is hidden only when both strings are empty. Otherwise each child
                // is shown only if it has text.
                if (TextUtils.isEmpty(description) && TextUtils.isEmpty(finalTitle)) {
                    textContainer.visibility = View.GONE
                } else {
                    textContainer.visibility = View.VISIBLE

                    descriptionText.visibility =
                        if (!TextUtils.isEmpty(description)) View.VISIBLE else View.GONE

                    titleText.visibility =
                        if (TextUtils.isEmpty(finalTitle)) View.GONE else View.VISIBLE

                    titleText.text = finalTitle
                    descriptionText.text = description
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Has two modes. With individualCornerRadius, it stores the raw radii in cornerRadiusMap and
     * styles both cards with DisplayUtils.applyCardStyle, using the same border for each. With
     * cornerRadius, it sets one px radius on both cards and draws the border by padding the outer
     * card and tinting its background. When neither node is present, it reports an error.
     */
    private fun setBannerStyle(jsonBkg: JSONObject?) {
        if (jsonBkg == null) return

        if(jsonBkg.optJSONObject("individualCornerRadius") != null) {
            val indiCorner = jsonBkg.optJSONObject("individualCornerRadius")
            indiCorner?.let { corner ->
                try {

                    val topLeftObj = corner.optJSONObject("topLeft")
                    val topLeft = if (topLeftObj != null) NdnUtils.parseIntSafe(topLeftObj.optString("app")) else 0
                    val topRightObj = corner.optJSONObject("topRight")
                    val topRight = if (topRightObj != null) NdnUtils.parseIntSafe(topRightObj.optString("app")) else 0
                    val bottomLeftObj = corner.optJSONObject("bottomLeft")
                    val bottomLeft = if (bottomLeftObj != null) NdnUtils.parseIntSafe(bottomLeftObj.optString("app")) else 0
                    val bottomRightObj = corner.optJSONObject("bottomRight")
                    val bottomRight = if (bottomRightObj != null) NdnUtils.parseIntSafe(bottomRightObj.optString("app")) else 0

                    // Raw values are stored without dpToPx. render and setCallOutStyle later read
                    // them by these exact key names.
                    cornerRadiusMap!!.put("topLeft", topLeft)
                    cornerRadiusMap!!.put("topRight", topRight)
                    cornerRadiusMap!!.put("bottomRight", bottomRight)
                    cornerRadiusMap!!.put("bottomLeft", bottomLeft)

                    var borderColor: String? = null
                    var borderWidth = 0

                    val border = jsonBkg.optJSONObject("border")
                    if (border != null) {
                        borderColor = border.optString("color")
                        val borderWidthObj = border.optJSONObject("width")
                        borderWidth = if (borderWidthObj != null) NdnUtils.parseIntSafe(borderWidthObj.optString("app")) else 0
                    }

                    DisplayUtils.applyCardStyle(
                        bannerInnerCard,
                        borderWidth,
                        borderColor,
                        topLeft,
                        topRight,
                        bottomLeft,
                        bottomRight
                    )

                    DisplayUtils.applyCardStyle(
                        bannerCard,
                        borderWidth,
                        borderColor,
                        topLeft,
                        topRight,
                        bottomLeft,
                        bottomRight
                    )

                } catch (e: Exception) {
                    errorLogger?.onError(e)
                }
            }
        } else if(jsonBkg.optJSONObject("cornerRadius") != null) {
            val cornerRadius = jsonBkg.optJSONObject("cornerRadius")
            try {
                if (cornerRadius != null) {
                    // Both cards get the same radius, so the inner card's corners follow the outer
                    // card's. For example "12" becomes dpToPx(12).
                    val radiuspx = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(cornerRadius.optString("app")))
                    bannerCard.run { radius = radiuspx.toFloat() }
                    bannerInnerCard.run { radius = radiuspx.toFloat() }

                }

                val border = jsonBkg.optJSONObject("border")
                if(border != null) {
                    val borderWidth = border.optJSONObject("width")
                    if(borderWidth != null) {

                        val bordWidth = NdnUtils.parseIntSafe(
                            borderWidth.optString("app")
                        )
                        // The border width becomes content padding on the outer card, and the
                        // outer card's background is tinted. The tint shows as a band of that
                        // width around the card's content. For example width 2 gives dpToPx(2) on
                        // each side.
                        if(bordWidth > 0) {
                            val bordwPx = NdnUtils.dpToPx(bordWidth)
                            bannerCard.setContentPadding(bordwPx, bordwPx, bordwPx, bordwPx)
                            val bordColor = border.optString("color")
                            // A blank colour, or one that fails to parse, gives a transparent tint
                            // but keeps the padding.
                            if(!"".equals(bordColor.trim{ it <= ' ' }, ignoreCase = true)) {
                                try {
                                    val color = NdnUtils.ensureHashPrefix(bordColor.trim{ it <= ' ' })

                                    bannerCard.background.setTint(Color.parseColor(color))
                                } catch (e: Exception) {
                                    bannerCard.background.setTint(Color.TRANSPARENT)
                                }
                            } else{
                                bannerCard.background.setTint(Color.TRANSPARENT)
                            }
                        } else{
                            // A zero width, or a missing width or border node, removes the tint
                            // and the content padding through applyNoBorder.
                            applyNoBorder()
                        }
                    } else{
                        applyNoBorder()
                    }
                } else applyNoBorder()

            } catch(e: Exception){ errorLogger?.onError(e) } }

        else   {
            // The error is reported only when an errorLogger is set; the cards keep their previous
            // style.
            if (errorLogger != null) {
                val ex = Exception("Banner style json not found.")
                errorLogger!!.onError(ex)
            }
        }
    }

    /**
     * Styles the callout band. Its background is built with null top corners and the banner's
     * bottom-left and bottom-right radii from cornerRadiusMap. Types other than "color" and
     * "color_gradient" leave the background unchanged. A missing "bkg" throws before anything
     * else, so no text style, padding or margin is applied.
     */
    private fun setCallOutStyle(json: JSONObject?) {
        if (json == null) return

        try {
            // --- Background ---
            val bkg = json.getJSONObject("bkg")
            val type = bkg.optString("type")
            val colorStart = bkg.optString("colorStart")
            val colorEnd = bkg.optString("colorEnd")
            val degree = bkg.optString("degree")
            val alpha = if (TextUtils.isEmpty(bkg.optString("alpha").trim { it <= ' ' })) 1.0f
            else NdnUtils.parseFloatSafe(bkg.optString("alpha"))

            when (type) {
                "color" -> calloutLayout.background =
                    DisplayUtils.createCardDrawable(
                        DisplayUtils.applyAlphaToColor(colorStart ?: "#FFFFFF", alpha.toString().toDouble()),
                        DisplayUtils.applyAlphaToColor(
                            colorStart ?: "#FFFFFF",
                            alpha.toString().toDouble()
                        ),
                        NdnUtils.parseIntSafe(degree),
                        null, null,
                        DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap?.get("bottomLeft")),
                        DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap?.get("bottomRight"))
                    )

                "color_gradient" -> calloutLayout.background =
                    DisplayUtils.createCardDrawable(
                        DisplayUtils.applyAlphaToColor(colorStart ?: "#FFFFFF", alpha.toString().toDouble()),
                        DisplayUtils.applyAlphaToColor(colorEnd ?: "#FFFFFF", alpha.toString().toDouble()),
                        NdnUtils.parseIntSafe(degree),
                        null, null,
                        DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap?.get("bottomLeft")),
                        DisplayUtils.orDefaultInt(DEFAULT_VALUE, cornerRadiusMap?.get("bottomRight"))
                    )
            }
            // Text
            calloutText.let {

            // Each line is styled only while visible, from its own node: "text", "textCallout2" or
            // "textCallout3". render therefore sets visibility before calling this method.
            if (it.visibility == View.VISIBLE) {
                val textNode = json.optJSONObject("text")
                if (textNode != null) {
                    applyTextStyle(calloutText, textNode)
                }
            }
        }

            calloutTextTwo.let { textTwo ->
                if (textTwo.visibility == View.VISIBLE) {
                    val textNode = json.optJSONObject("textCallout2")
                    if (textNode != null) {
                        applyTextStyle(calloutTextTwo, textNode)
                    }
                }
            }

            calloutTextThree.let { textThree ->
                if (textThree.visibility == View.VISIBLE) {
                    val textNode = json.optJSONObject("textCallout3")
                    if (textNode != null) {
                        applyTextStyle(calloutTextThree, textNode)
                    }
                }
            }


            // Padding
            val inter1 = json.optJSONObject("interItem1")
            // The gaps are raw values, not passed through dpToPx, and are applied as bottom
            // padding. Line one gets interItem1 when line two or line three shows; line two gets
            // interItem2 only when line three shows. For example, with lines one and three
            // visible, only line one is padded.
            val interValue = if (inter1 != null) NdnUtils.parseIntSafe(inter1.optString("app")) else 0

            val inter2 = json.optJSONObject("interItem2")
            val interValue2 = if (inter2 != null) NdnUtils.parseIntSafe(inter2.optString("app")) else 0

            if (calloutTextTwo.visibility == View.VISIBLE || calloutTextThree.visibility == View.VISIBLE) {
                calloutText.setPadding(0, 0, 0, interValue)
            }
            if (calloutTextThree.visibility == View.VISIBLE) {
                calloutTextTwo.setPadding(0, 0, 0, interValue2)
            }


            // Padding needs all four sides in dp; a missing side throws, and the JSONException
            // catch then skips the margin as well.
            val padding = json.optJSONObject("padding")
            if (padding != null) {
                val left   = NdnUtils.dpToPx(
                    NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app"))
                )
                val right  = NdnUtils.dpToPx(
                    NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app"))
                )
                val top    = NdnUtils.dpToPx(
                    NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app"))
                )
                val bottom = NdnUtils.dpToPx(
                    NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app"))
                )
                calloutLayout.setPadding(left, top, right, bottom)
            }


            //Margin
            if (json.has("margin")) {
                val margin = json.optJSONObject("margin")
                if (margin != null) {
                    val left   = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(margin.getJSONObject("left").optString("app"))
                    )
                    val right  = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(margin.getJSONObject("right").optString("app"))
                    )
                    val top    = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(margin.getJSONObject("top").optString("app"))
                    )
                    val bottom = NdnUtils.dpToPx(
                        NdnUtils.parseIntSafe(margin.getJSONObject("bottom").optString("app"))
                    )


                    // The margin is written to FrameLayout params, so the callout layout's parent
                    // must supply that params type.
                    val params = calloutLayout.layoutParams as FrameLayout.LayoutParams
                    params.setMargins(left, top, right, bottom)
                    calloutLayout.layoutParams = params
                }
            }

        } catch (e: JSONException) {
            errorLogger?.onError(e)
        }
    }

    /**
     * Inflates the layout with this view as root, so its views are attached under this
     * LinearLayout, then binds every lateinit view field. The logo card starts hidden until render
     * finds a logo source. It also sets viewContext, which the font helpers need.
     */
    fun initViews(context: Context) {
        this.viewContext = context
        imageSizeHelper = PlaceholderColors()
        val rootView =
            inflate(getContext(), R.layout.ndn_banner_v2_layout_regular, this)

        bannerLayout = rootView.findViewById(R.id.bannerLayout)
        bannerCard = rootView.findViewById(R.id.banner_card_view)
        bannerInnerCard = rootView.findViewById(R.id.banner_card_inner_view)

        bannerImage = rootView.findViewById(R.id.banner_v2_img)
        tagParentLayout = rootView.findViewById(R.id.tag_parent_layout)
        tagLayout = rootView.findViewById(R.id.tag_layout)
        tagLeftText = rootView.findViewById(R.id.tag_left_text)
        tagRightText = rootView.findViewById(R.id.tag_right_text)

        calloutLayout = rootView.findViewById(R.id.call_out_layout)
        calloutText = rootView.findViewById(R.id.call_out_text)
        calloutTextTwo = rootView.findViewById(R.id.call_out_text_two)
        calloutTextThree = rootView.findViewById(R.id.call_out_text_three)

        logoOuterCard = rootView.findViewById(
            R.id.logo_outer_card_view)
        logoOuterCard.visibility = GONE
        logoInnerCard = rootView.findViewById(R.id.logo_inner_card_view)
        logoImage = rootView.findViewById(R.id.logo_image)

        textContainer = rootView.findViewById(R.id.text_container_v2)
        titleText = rootView.findViewById(R.id.banner_v2_title)

        descriptionText = rootView.findViewById(R.id.banner_v2_description)

    }

    /**
     * Removes the border effect from the cornerRadius mode: both cards get a transparent tint, and
     * the outer card loses its content padding.
     */
    fun applyNoBorder() {
        bannerCard.background.setTint(Color.TRANSPARENT)
        bannerInnerCard.background.setTint(Color.TRANSPARENT)
        bannerCard.setContentPadding(0,0,0,0)
    }

    /**
     * Applies text style, alignment, and padding from a text JSON config
     * onto a TextView in a single call.
     */
    fun applyTextStyleWithPadding(tv: TextView?, styleJson: JSONObject?) {
        // Does nothing when either the view or the style is null. When the text node lacks size,
        // lineSpacing, letterSpacing or maxLines, the JSONException is caught and the padding
        // block is skipped as well.
        if (tv == null || styleJson == null) return
        try {
            val textNode = styleJson.optJSONObject("text")
            if (textNode != null) {
                val fontWeight = if (textNode.has("fontWeight")) textNode.optString("fontWeight") else null
                NdnUtils.setTextGravity(tv, textNode.optString("alignment"))
                NdnUtils.setTextColorFromHex(tv, textNode.optString("color"))
                val fontFamily = textNode.optString("fontFamily")
                NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), viewContext, tv, fontFamily)
                val size = textNode.getJSONObject("size").optString("app")
                NdnUtils.setTextSizeFromString(tv, size)
                NdnUtils.setLineSpacingFromString(tv, textNode.getJSONObject("lineSpacing").optString("app"))
                NdnUtils.setLetterSpacingFromString(tv, textNode.getJSONObject("letterSpacing").optString("app"), size)
                NdnUtils.setMaxLinesFromString(tv, textNode.getJSONObject("maxLines").optString("app"))
            }
            // A padding key that is not an object gives zero padding, not the old padding.
            if (styleJson.has("padding")) {
                val padding = styleJson.optJSONObject("padding")
                var pL = 0; var pT = 0; var pR = 0; var pB = 0
                if (padding != null) {
                    pL = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app")))
                    pR = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app")))
                    pT = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app")))
                    pB = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app")))
                }
                tv.setPadding(pL, pT, pR, pB)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            errorLogger?.onError(e)
        }
    }

    /**
     * Applies text style (alignment, color, font weight, size, line spacing, letterSpacing, maxLines)
     * from a JSONObject onto a TextView.
     */
    @Throws(JSONException::class)
    fun applyTextStyle(tv: TextView, textNode: JSONObject) {
        // Same styling steps as applyTextStyleWithPadding, without padding, and JSON errors are
        // thrown to the caller. setCallOutStyle catches them. The size string is also passed to
        // the letter-spacing helper.
        val fontWeight = if (textNode.has("fontWeight")) textNode.optString("fontWeight") else null
        NdnUtils.setTextGravity(tv, textNode.optString("alignment"))
        NdnUtils.setTextColorFromHex(tv, textNode.optString("color"))
        val fontFamily = textNode.optString("fontFamily")
        NdnUtils.applyFont(NdnUtils.parseIntSafe(fontWeight), viewContext, tv, fontFamily)
        val size = textNode.getJSONObject("size").optString("app")
        NdnUtils.setTextSizeFromString(tv, size)
        NdnUtils.setLineSpacingFromString(tv, textNode.getJSONObject("lineSpacing").optString("app"))
        NdnUtils.setLetterSpacingFromString(tv, textNode.getJSONObject("letterSpacing").optString("app"), size)
        NdnUtils.setMaxLinesFromString(tv, textNode.getJSONObject("maxLines").optString("app"))
    }

    /**
     * Returns the logo width as a percentage of bannerWidth, with integer division. A null node
     * gives 1080*20/100 = 216, and width "33" with 1000 gives 330. Values of 0 or below keep the
     * default 20. As side effects it positions the logo card by alignment, sets both logo cards'
     * radius in px and colours the outer card with borderColor. Any exception is only printed, and
     * the width is still returned.
     */
    fun computeLogoWidth(jsonResponse8: JSONObject?, bannerWidth: Int): Int {
        var logoRatio = 20
        if (jsonResponse8 == null) return bannerWidth * logoRatio / 100
        try {
            val parsedRatio = NdnUtils.parseIntSafe(jsonResponse8.optString("width"))
            if (parsedRatio > 0) logoRatio = parsedRatio

            val innerRadius: Float
            val cornerRadiusNode = jsonResponse8.optJSONObject("cornerRadius")
            innerRadius =
                if (cornerRadiusNode != null) NdnUtils.parseFloatSafe(cornerRadiusNode.optString("app")) else 0.0f

            val alignment = jsonResponse8.optString("alignment")
            val borderColor = jsonResponse8.optString("borderColor")

            val logoParams = logoOuterCard.layoutParams as RelativeLayout.LayoutParams
            // "top" centres the card horizontally, "top_left" gives it a fixed left margin of 8
            // px, "below" places it under the banner card, and any other value centres it
            // vertically.
            if ("top".equals(alignment, ignoreCase = true)) {
                logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else if ("top_left".equals(alignment, ignoreCase = true)) {
                logoParams.leftMargin = 8
            } else if ("below".equals(alignment, ignoreCase = true)) {
                logoParams.addRule(RelativeLayout.BELOW, R.id.banner_card_view)
            } else {
                logoParams.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            logoOuterCard.layoutParams = logoParams

            var finalRadius = innerRadius
            // Only positive radii are converted from dp to px; 0 is applied as is.
            if (innerRadius > 0 && context != null) {
                finalRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    innerRadius,
                    context.resources.displayMetrics
                )
            }
            logoOuterCard.radius = finalRadius
            logoInnerCard.radius = finalRadius
            try {
                // A blank or invalid borderColor falls back to white.
                logoOuterCard.setCardBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(borderColor.trim { it <= ' ' })))
            } catch (e: Exception) {
                logoOuterCard.setCardBackgroundColor(Color.parseColor("#ffffff"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bannerWidth * logoRatio / 100
    }

    /**
     * jsonObject is the padding node itself. All four sides are converted from dp, and a missing
     * side throws; the error is only printed, so the old padding stays. "leftOnly" and "rightOnly"
     * give one view the full padding and zero the other. Any other style, such as "both", splits
     * it: with left 8, right 8 and interItem 4, the left view gets (8,t,0,b) and the right view
     * gets (4,t,8,b), in px.
     */
    fun applyTextPadding(
        jsonObject: JSONObject?,
        leftText: TextView,
        rightText: TextView,
        styleType: String
    ) {
        if (jsonObject == null) return
        try {
            val padding = jsonObject
            val pLeft   = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("left").optString("app")))
            val pRight  = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("right").optString("app")))
            val pTop    = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("top").optString("app")))
            val pBottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(padding.getJSONObject("bottom").optString("app")))
            val interItem = padding.optJSONObject("interItem")
            val iGap = if (interItem != null) NdnUtils.dpToPx(NdnUtils.parseIntSafe(interItem.optString("app"))) else 0

            if ("leftOnly".equals(styleType, ignoreCase = true)) {
                leftText.setPadding(pLeft, pTop, pRight, pBottom)
                rightText.setPadding(0, 0, 0, 0)
            } else if ("rightOnly".equals(styleType, ignoreCase = true)) {
                rightText.setPadding(pLeft, pTop, pRight, pBottom)
                leftText.setPadding(0, 0, 0, 0)
            } else {
                leftText.setPadding(pLeft, pTop, 0, pBottom)
                rightText.setPadding(iGap, pTop, pRight, pBottom)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the tag strip for one of three types: "html", "timer", or anything else, which is
     * treated as plain text. Null parameters hide the tag. The padding node is saved in
     * tagPaddingJson before branching so that lifecycle resumes can reuse it.
     */
    fun bindTagText(itemWidth: Int, itemContentBean: WidgetParameters?, padding: JSONObject?) {

        if (itemContentBean == null) {
            tagLayout.visibility = GONE
        } else {

            val tagType = itemContentBean.tagType ?: ""
            tagPaddingJson = padding

            val tagStringArray: Array<String?> = arrayOf(
                itemContentBean.tagText,
            )
            NdnUtils.setLayoutGravity(tagParentLayout, tagPosition)
            if ("html".equals(tagType, ignoreCase = true)) {

                // A blank HTML tag hides the strip and returns early. Otherwise the markup goes
                // through Html.fromHtml into the left view. The right view is made INVISIBLE, so
                // it still takes up layout space.
                if (TextUtils.isEmpty(tagStringArray[0]) || "".equals(
                        tagStringArray[0]!!.trim(),
                        ignoreCase = true
                    )
                ) {
                    tagLayout.visibility = GONE
                    return
                }
                tagLeftText.maxWidth = itemWidth
                applyTextPadding(padding, tagLeftText, tagRightText, "leftOnly")
                tagLayout.visibility = View.VISIBLE
                tagLeftText.text = Html.fromHtml(tagStringArray[0])
                tagRightText.visibility = View.INVISIBLE
            } else if ("timer".equals(tagType, ignoreCase = true)) {
                try {
                    // tagTimerEnd is in epoch seconds. It is widened to Long before multiplying by
                    // 1000, so the milliseconds do not overflow Int. An end one hour ahead gives
                    // remaining of about 3,600,000 ms and starts the countdown.
                    val timerEndSeconds =
                        NdnUtils.parseIntSafe(itemContentBean.tagTimerEnd).toLong()
                    timerEndDate = Date(timerEndSeconds * 1000L)

                    val remaining = timerEndDate!!.time - System.currentTimeMillis()
                    if (remaining > 0) {
                        // With no label, the timer's view gets the full item width. With a label,
                        // each view gets half, so 1080 gives 540 each.
                        if (TextUtils.isEmpty(tagStringArray[0]) || "".equals(
                                tagStringArray[0]!!.trim(),
                                ignoreCase = true
                            )
                        ) {
                            if ("left".equals(timerAlignment, ignoreCase = true)) {
                                tagLeftText.maxWidth = itemWidth
                            } else {
                                tagRightText.maxWidth = itemWidth
                            }
                        } else {
                            tagLeftText.maxWidth = itemWidth / 2
                            tagRightText.maxWidth = itemWidth / 2
                        }
                        tagRightText.visibility = View.VISIBLE
                        startCountDown(remaining, itemContentBean, padding)
                    } else {
                        // Expired timer: a blank end text hides the strip. With alignment "left"
                        // the end text goes in tagRightText with rightOnly padding; otherwise it
                        // goes in tagLeftText with leftOnly padding.
                        val timerEndText = itemContentBean.timerEndText
                        if (TextUtils.isEmpty(timerEndText) || "".equals(
                                timerEndText.trim(),
                                ignoreCase = true
                            )
                        ) {
                            tagLayout.visibility = GONE
                        } else {
                            tagLayout.visibility = VISIBLE
                            if ("left".equals(timerAlignment, ignoreCase = true)) {
                                tagRightText.maxWidth = itemWidth
                                applyTextPadding(padding, tagLeftText, tagRightText, "rightOnly")
                                tagLeftText.text = ""
                                if (tagRightText.visibility == View.INVISIBLE || tagRightText.visibility == View.GONE) {
                                    tagRightText.visibility = View.VISIBLE
                                }
                                tagRightText.text = timerEndText
                            } else {
                                tagLeftText.maxWidth = itemWidth
                                applyTextPadding(padding, tagLeftText, tagRightText, "leftOnly")
                                tagRightText.text = ""
                                tagLeftText.text = timerEndText
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors in the timer branch are only printed and are not sent to errorLogger.
                    e.printStackTrace()
                }
            } else {
                // Plain-text tags follow the same rules as HTML tags, except that the string is
                // set as given.
                if (TextUtils.isEmpty(tagStringArray[0]) || "".equals(
                        tagStringArray[0]!!.trim(),
                        ignoreCase = true
                    )
                ) {
                    tagLayout.visibility = GONE
                    return
                }
                tagLeftText.maxWidth = itemWidth
                applyTextPadding(padding, tagLeftText, tagRightText, "leftOnly")
                tagLayout.visibility = View.VISIBLE
                tagLeftText.text = tagStringArray[0]
                tagRightText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Clears bound data so a reused view does not show stale content. It drops the sources, config
     * and parameters, clears pending image loads, empties the texts, cancels the countdown and
     * clears timerRunning, so lifecycle callbacks do not resume it. The image-clear steps check
     * isInitialized; the text and tag steps rely on initViews having run in the constructor.
     */
    fun reset() {
        imageSource = null
        logoImageSource = null
        bannerData = null
        widgetItem = null

        if (this::bannerImage.isInitialized) {
            (ImageUrls.getImageLoader()).clear(bannerImage)
            bannerImage.layout(0, 0, 0, 0)
        }
        if (this::logoImage.isInitialized) {
            (ImageUrls.getImageLoader()).clear(logoImage)
            logoImage.layout(0, 0, 0, 0)
        }

        tagLeftText.text = ""
        tagRightText.text = ""
        titleText.text = ""
        descriptionText.text = ""
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        timerRunning = false

        tagLayout.background = null
        tagLayout.visibility = GONE
        calloutLayout.background = null
    }

    /**
     * "color" gives a solid fill from colorStart, with alpha×255 cut to an int: alpha "0.4" gives
     * 102. A blank or invalid colour gives transparent. "color_gradient" with both colours set
     * goes to NdnUtils.setGradientBackground, which gets no alpha. Any other case leaves the text
     * container's background unchanged.
     */
    fun applyBackgroundGradient(jsonResponse: JSONObject) {
        try {

            val bkgObject = jsonResponse.getJSONObject("bkg")
            val bkgType = bkgObject.optString("type")
            val colorStart = bkgObject.optString("colorStart")
            val colorEnd = bkgObject.optString("colorEnd")
            val gradientDegree = bkgObject.optString("degree")

            val alpha = if (TextUtils.isEmpty(bkgObject.optString("alpha").trim { it <= ' ' })) 1.0f
            else NdnUtils.parseFloatSafe(bkgObject.optString("alpha"))

            // If type is COLOR, use only colorStart
            if ("color".equals(
                    bkgType,
                    ignoreCase = true
                )
            ) {
                val colorDrawable = GradientDrawable()
                colorDrawable.shape = GradientDrawable.RECTANGLE
                if ("".equals(colorStart.trim({ it <= ' ' }), ignoreCase = true)) {
                    colorDrawable.setColor(Color.TRANSPARENT)
                } else {
                    try {
                        colorDrawable.setColor(
                            Color.parseColor(
                                NdnUtils.ensureHashPrefix(
                                    colorStart.trim({ it <= ' ' })
                                )
                            )
                        )
                        colorDrawable.alpha = (alpha * 255.0f).toInt()
                    } catch (ex: Exception) {
                        colorDrawable.setColor(Color.TRANSPARENT)
                    }
                }

                textContainer.background = colorDrawable

            } else if ("color_gradient".equals(
                    bkgType,
                    ignoreCase = true
                ) && !TextUtils.isEmpty(
                    colorStart
                ) && !"".equals(colorStart.trim({ it <= ' ' }), ignoreCase = true) && !TextUtils.isEmpty(
                    colorEnd
                ) && !"".equals(colorEnd.trim({ it <= ' ' }), ignoreCase = true)
            ) {
                NdnUtils.setGradientBackground(
                    textContainer,
                    colorStart,
                    colorEnd,
                    gradientDegree
                )
            }
        } catch (e: Exception) {
            if (errorLogger != null) {
                errorLogger!!.onError(e)
            }
        }
    }

    /**
     * Binds a single banner. The config and image come from the section, and the logo from the
     * section tracker's source. When the tracker is null, any previous logoImageSource is kept.
     * Tag widths are preset to half the width; bindTagText can widen them.
     */
    fun bindBannerItem(
        sectionData: WidgetModel,
        paramsData: WidgetParameters?,
        width: Int,
        pos: Int
    ) {
        this.widgetItem = paramsData
        tagLeftText.maxWidth = width / 2
        tagRightText.maxWidth = width / 2

        this.position = pos
        bannerData = sectionData.config

        this.imageSource = sectionData.source
        val model = sectionData.tracker

        if (model != null)
        logoImageSource = model.source
        render(width, isSection = false)
    }

    /**
     * Binds one carousel child, products[childPosition]. Its parameters become widgetItem, and its
     * first child supplies the main image. When the section has a tracker, the logo also comes
     * from that first child. With null or empty products, the previous widgetItem, bannerData and
     * sources are kept.
     */
    fun bindCarouselItem(sectionData: WidgetModel?, itemWidth: Int, childPosition: Int) {
        tagLeftText.maxWidth = itemWidth / 2
        tagRightText.maxWidth = itemWidth / 2

        this.position = childPosition
        if (sectionData != null) {
            this.sectionData = sectionData
            if (sectionData.products != null && !sectionData.products!!.isEmpty()) {
                val context =
                    if (sectionData.products?.get(childPosition) != null) sectionData.products!!.get(
                        childPosition
                    ) as WidgetNode else null
                widgetExtra = sectionData.tagStyle
                widgetItem = (sectionData.products!!.get(childPosition) as WidgetNode).parameters
                bannerData = sectionData.config

                if (sectionData.tracker != null) {
                    logoImageSource = (context?.children?.firstOrNull() as? WidgetNode)?.source
                }

                if (context?.children != null && !context.children.isEmpty() && context.children.get(0) != null && (context.children.get(
                        0
                    ) as WidgetNode).source != null
                ) {
                    imageSource = (context.children.get(0) as WidgetNode).source
                }
            }
        }

        this.position = childPosition

        // For Grid_V2 sections the spacing comes from the wishlist style's interItem. Margins are
        // set only when there is more than one column and the spacing is non-zero; otherwise the
        // current margins stay.
        if (this.sectionData!!.widgetType == WidgetType.Grid_V2) {

            val noOfcols = this.sectionData!!.config.getNoOfCols()
            var colsCount = NdnUtils.parseIntSafe(noOfcols)
            val margLayoutParams =
                bannerLayout.layoutParams as ViewGroup.MarginLayoutParams
            if (bannerData != null && bannerData!!.wishlistJson != null) {
                val interItem = bannerData!!.wishlistJson
                    .optJSONObject("interItem")
                val padding = bannerData!!.wishlistJson
                    .optJSONObject("padding")
                val paddingLeft = padding?.optJSONObject("left")
                val paddingRight = padding?.optJSONObject("right")
                val paddingTop = padding?.optJSONObject("top")
                val paddingBottom = padding?.optJSONObject("bottom")

                if (paddingLeft != null) {
                    NdnUtils.parseIntSafe(paddingLeft.optString("app"))
                }
                if (paddingRight != null) {
                    NdnUtils.parseIntSafe(paddingRight.optString("app"))
                }
                if (paddingTop != null) {
                    NdnUtils.parseIntSafe(paddingTop.optString("app"))
                }
                if (interItem != null) {
                    itemSpacing =
                        NdnUtils.parseIntSafe(interItem.optString("app"))
                }
                if (paddingBottom != null) {
                    NdnUtils.parseIntSafe(paddingBottom.optString("app"))
                }
            }
            // With two products, each gets half the gap on its inner side: a spacing of 12 gives
            // item 0 a right margin of dpToPx(6) and item 1 a left margin of dpToPx(6). With any
            // other count, every item, the last included, gets the full spacing as its right
            // margin.
            if (colsCount != 1 && this.itemSpacing != 0) {
                if (this.sectionData!!.products.size == 2) {
                    if (this.position == 0) {
                        margLayoutParams.setMargins(0, 0, NdnUtils.dpToPx(itemSpacing / 2), 0)
                    } else if (this.position == (this.sectionData!!.products.size - 1)) {
                        margLayoutParams.setMargins(NdnUtils.dpToPx(itemSpacing / 2), 0, 0, 0)
                    }
                } else if (this.position == 0) {
                    margLayoutParams.setMargins(0, 0, NdnUtils.dpToPx(itemSpacing), 0)
                } else if (this.position == (this.sectionData!!.products.size - 1)) {
                    margLayoutParams.setMargins(0, 0, NdnUtils.dpToPx(itemSpacing), 0)
                } else {
                    margLayoutParams.setMargins(0, 0, NdnUtils.dpToPx(itemSpacing), 0)
                }
                bannerLayout.layoutParams = margLayoutParams
            }
        }
        render(itemWidth, isSection = false)
        // Set after render, so taps on bannerLayout go to a BannerClickListener holding this view,
        // the section and the child position.
        bannerLayout.setOnClickListener(BannerClickListener(this, sectionData, childPosition))
    }

    /**
     * Binds a list child: children[0] gives the image, children[1] the logo, and the parameters
     * become widgetItem. render runs with isSection true, so logo visibility is not changed. The
     * card radii are zeroed after render, which overrides any radius setBannerStyle set through
     * cardRadius.
     */
    fun bindListItem(
        itemWidth: Int,
        position: Int,
        itemInventoryBean: ProductTile?,
        sectionData: WidgetModel
    ) {
        tagLeftText.maxWidth = itemWidth / 2
        tagRightText.maxWidth = itemWidth / 2

        this.position = position
        bannerData = sectionData.config
        if (itemInventoryBean != null && itemInventoryBean.children != null) {

            if (itemInventoryBean.children.size > 0) {
                imageSource = (itemInventoryBean.children[0] as WidgetNode).source
            }

            if (itemInventoryBean.children.size > 1) {
                logoImageSource = (itemInventoryBean.children[1] as WidgetNode).source
            }

            widgetItem = itemInventoryBean.parameters

        }
        render(itemWidth, isSection = true)

        bannerCard.radius = 0f
        bannerInnerCard.radius = 0f
    }

    /**
     * Binds a section child with the same child-index rules as bindListItem, but renders with
     * isSection false, so the logo is shown when present. A null itemBean keeps the earlier
     * widgetItem and sources.
     */
    fun bindSectionItem(config: WidgetConfig, itemBean: ProductTile?, itemWidth: Int, pos: Int) {
        this.position = pos
        bannerData = config

        if (itemBean != null) {
            widgetItem = itemBean.parameters
        }

        if (itemBean != null && itemBean.children != null) {
            if (itemBean.children.size > 0) {
                imageSource = (itemBean.children[0] as WidgetNode).source
            }

            if (itemBean.children.size > 1) {
                logoImageSource = (itemBean.children[1] as WidgetNode).source
            }
        }

        render(itemWidth, isSection = false)
    }

    /**
     * A width of 0 is ignored. Otherwise bannerLayout gets that exact width with wrap_content
     * height, which requires LinearLayout params from its parent.
     */
    fun setItemWidth(width: Int) {
        if (width != 0 && bannerLayout != null) {
            val params = bannerLayout.layoutParams as LinearLayout.LayoutParams
            params.width = width
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bannerLayout.layoutParams = params
        }
    }

    fun getItemWidth(): Int {
        return 0
    }

    /**
     * Registers this view as an observer of the owner's lifecycle, which is how start, stop and
     * destroy get called. lifecycleOwner is assigned only here.
     */
    fun setLifeCycle(lifeCycleOwner: LifecycleOwner) {
        lifecycleOwner = lifeCycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setWidgetClickListener(listener: NdnSdk.WidgetCallback?) {
        this.clickListener = listener
    }

    fun setVisitorListener(visitorTracker: ImpressionCallback) {
        this.visitorTracker = visitorTracker
    }

    /**
     * Reports a click for the widget types "BANNER", "TEXT_ONLY", "BANNER_V2" and
     * "CAROUSEL_CHILD"; any other type, or a missing tracker, does nothing. It first stores the
     * item and its parameters on sectionData. It then sends "adplatform:clicks" with tracking data
     * in which an empty rawJson and a blank wid become null and a missing transactionId becomes
     * "". Errors are wrapped with NdnUtils.wrapError before being reported.
     */
    fun trackClick(
        item: ProductTile,
        sectionData: WidgetModel,
        widgetType: String?,
        maxVisibleClamped: Double,
        dwellThr: Double
    ) {
        try {
            if (visitorTracker == null || widgetType == null) return
            when (widgetType) {
                "BANNER", "TEXT_ONLY", "BANNER_V2", "CAROUSEL_CHILD" -> {
                    var categories: String? = null
                    if (item.parameters != null) {
                        categories = item.parameters!!.categories
                        sectionData.layout = item.parameters
                    }

                    sectionData.callback = item
                    val rawJson =
                        if ((item.rawJson == null || item.rawJson.length() == 0)) null else item.rawJson
                    val tileId = if (item.parameters != null) item.parameters!!.tileId else ""
                    sectionData.callback = item

                    val transactionId = if (item.transactionId != null) item.transactionId else ""

                    val wid = if ((item.wid != null && !item.wid.isEmpty())) item.wid else null

                    val impressionTrackingData = NdnImpressionTrackingData(
                        sectionData,
                        wid,
                        tileId,
                        sectionData.index,
                        item.rank,
                        transactionId,
                        categories ?: "",
                        rawJson,
                        item,
                        null
                    )
                    visitorTracker!!.onViewedOrClicked(
                        "adplatform:clicks",
                        impressionTrackingData
                    )
                }
            }
        } catch (e: Exception) {
            if (errorLogger != null) {
                errorLogger!!.onError(NdnUtils.wrapError(e))
            }
        }
    }

    fun setSectionMap(sectionMap: Map<String, InventoryItem>?) {
        this.sectionMap = sectionMap
    }

    fun setErrorLogListener(errorLogCallbacks: NdnSdk.ErrorCallbacks?) {
        this.errorLogger = errorLogCallbacks
    }

    fun setPageType(pageType: String?) {
    }

    /**
     * Resumes the countdown after reattachment, but only if a timer exists, is flagged running and
     * has an end date and parameters. Time left restarts it with the saved padding. If it has run
     * out, the end text is shown on the same sides as in bindTagText, or the strip is hidden when
     * that text is blank.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDownTimer != null && timerRunning && timerEndDate != null && widgetItem != null) {
            val remaining = timerEndDate!!.time - System.currentTimeMillis()
            if (remaining > 0) {
                startCountDown(remaining, widgetItem!!, tagPaddingJson)
            } else {
                val timerEndText = widgetItem!!.timerEndText
                if (TextUtils.isEmpty(timerEndText) || "".equals(
                        timerEndText.trim(),
                        ignoreCase = true
                    )
                ) {
                    tagLayout.visibility = GONE
                    return
                }
                if ("left".equals(
                        timerAlignment,
                        ignoreCase = true
                    )
                ) {
                    applyTextPadding(tagPaddingJson, tagLeftText, tagRightText, "rightOnly")
                    if (tagLayout.visibility == View.GONE) {
                        tagLayout.visibility = View.VISIBLE
                    }
                    tagLeftText.text = ""
                    tagRightText.text = timerEndText
                } else {
                    applyTextPadding(tagPaddingJson, tagLeftText, tagRightText, "leftOnly")
                    if (tagLayout.visibility == View.GONE) {
                        tagLayout.visibility = View.VISIBLE
                    }
                    tagRightText.text = ""
                    tagLeftText.text = timerEndText
                }
            }
        }
    }

    /**
     * Cancels without clearing timerRunning, so the resume condition in onAttachedToWindow and
     * start still holds afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (countDownTimer != null && timerRunning) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Lifecycle start runs the same resume logic as onAttachedToWindow, so a countdown paused by
     * stop recomputes its time left from timerEndDate.
     */
    override fun start() {
        if (countDownTimer != null && timerRunning && timerEndDate != null && widgetItem != null) {
            val remaining = timerEndDate!!.time - System.currentTimeMillis()
            if (remaining > 0) {
                startCountDown(remaining, widgetItem!!, tagPaddingJson)
            } else {
                val timerEndText = widgetItem!!.timerEndText
                if (TextUtils.isEmpty(timerEndText) || "".equals(
                        timerEndText.trim(),
                        ignoreCase = true
                    )
                ) {
                    tagLayout.visibility = GONE
                    return
                }
                if ("left".equals(
                        timerAlignment,
                        ignoreCase = true
                    )
                ) {
                    applyTextPadding(tagPaddingJson, tagLeftText, tagRightText, "rightOnly")
                    if (tagLayout.visibility == View.GONE) {
                        tagLayout.visibility = View.VISIBLE
                    }
                    tagLeftText.text = ""
                    tagRightText.text = timerEndText
                } else {
                    applyTextPadding(tagPaddingJson, tagLeftText, tagRightText, "leftOnly")
                    if (tagLayout.visibility == View.GONE) {
                        tagLayout.visibility = View.VISIBLE
                    }
                    tagRightText.text = ""
                    tagLeftText.text = timerEndText
                }
            }
        }
    }

    /**
     * Like onDetachedFromWindow, it cancels but keeps timerRunning, so start can resume the
     * countdown.
     */
    override fun stop() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * After this, render uses the plain resized image load, and setCallOutStyle's safe calls fall
     * back to DEFAULT_VALUE for the bottom corners.
     */
    override fun destroy() {
        cornerRadiusMap = null
    }

    /**
     * Cancels any earlier timer so two countdowns never write the same views, then forces the
     * strip and both texts visible. The label is written opposite the timer. With no label, only
     * the timer side is padded: leftOnly for a left timer, rightOnly otherwise. With a label,
     * "both" splits the padding. The started timer is stored, because CountDownTimer.start returns
     * the timer itself.
     */
    fun startCountDown(remaining: Long, params: WidgetParameters, padding: JSONObject?) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }

        if (tagLayout.visibility != View.VISIBLE) tagLayout.visibility = View.VISIBLE
        if (tagLeftText.visibility != View.VISIBLE) tagLeftText.visibility = View.VISIBLE
        if (tagRightText.visibility != View.VISIBLE) tagRightText.visibility = View.VISIBLE

        val tagStringArray: Array<String?> = arrayOf(
            params.tagText,
        )
        if ("left".equals(timerAlignment, ignoreCase = true)) {
            tagRightText.text = tagStringArray[0]
        } else {
            tagLeftText.text = tagStringArray[0]
        }
        if (tagStringArray[0] == null || "".equals(tagStringArray[0]!!.trim(), ignoreCase = true)) {
            if ("left".equals(
                    timerAlignment,
                    ignoreCase = true
                )
            ) applyTextPadding(padding, tagLeftText, tagRightText, "leftOnly") else applyTextPadding(
                padding,
                tagLeftText,
                tagRightText,
                "rightOnly"
            )
        } else {
            applyTextPadding(padding, tagLeftText, tagRightText, "both")
        }

        countDownTimer = BannerCountdownTimer(
            this@NdnBannerV2WidgetRegular, remaining, tagStringArray, params, padding,
            2
        ).start()
    }

    /**
     * Replaces the held timer; the lifecycle callbacks and reset then cancel this instance.
     */
    fun setCountDownTimer(countDownTimer: CountDownTimer?) {
        this.countDownTimer = countDownTimer
    }

    companion object {

        /**
         * Fallback corner radius, 0, for corner keys missing from cornerRadiusMap.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
