package com.evleno.ndn_sdk.ng.utility

import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.server_response.WidgetModel
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig
import com.google.gson.Gson
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.EdgeInsets
import com.evleno.ndn_sdk.server_response.GradientBackground
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.StyleEntry
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.utility.WidgetItem
import org.json.JSONObject
import com.evleno.ndn_sdk.utility.NdnUtils
import retrofit2.HttpException

/**
 * Small view and value helpers shared by the widgets and binding adapters.
 */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = NdnUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPxScaled(dp: Int): Int = NdnUtils.dpToPxScaled(dp)

    @JvmStatic
    fun orDefaultInt(default: Int = 0, value: Int?): Int = value ?: default

    @JvmName("orDefaultIntOf")
    fun Int?.orDefaultInt(default: Int = 0): Int = this ?: default

    fun Int?.getOrZero(): Int = this ?: 0

    @JvmName("dpToPxOf")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmStatic
    fun orDefaultDouble(default: Double, value: Double?): Double = value ?: default

    @JvmStatic
    fun intOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrBlankString(text: String?): Boolean = text.isNullOrBlank()

    /** Hex color with the alpha (0..1) put in front, as "#AARRGGBB"; a missing alpha keeps the color. */
    @JvmStatic
    fun applyAlphaToColor(color: String?, alpha: Double?): String {
        val hex = NdnUtils.ensureHashPrefix(color ?: "").removePrefix("#")
        if (alpha == null) return "#$hex"
        val rgb = if (hex.length == 8) hex.substring(2) else hex
        val a = (alpha.coerceIn(0.0, 1.0) * 255).toInt()
        return "#" + String.format("%02X", a) + rgb
    }

    /** "left", "right" or "center" set the text gravity; other values leave it. */
    @JvmStatic
    fun setGravityFromAlignment(textView: TextView, alignment: String) {
        when (alignment.lowercase()) {
            "left", "start" -> textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            "right", "end" -> textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            "center" -> textView.gravity = Gravity.CENTER
        }
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmName("hideView")
    fun View.hide() = hide(this)

    @JvmName("showView")
    fun View.show() = show(this)

    fun View.makeInvisible() {
        visibility = View.INVISIBLE
    }

    fun View.isVisible(): Boolean = visibility == View.VISIBLE

    @JvmStatic
    @JvmName("isViewVisible")
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /**
     * A gradient from startColor to endColor at the given angle (0 runs left to right, 90 bottom
     * to top), with each corner rounded by its own radius in dp; a null corner stays square.
     */
    @JvmStatic
    fun createCardDrawable(
        startColor: String,
        endColor: String,
        degree: Int,
        topLeft: Int?,
        topRight: Int?,
        bottomLeft: Int?,
        bottomRight: Int?
    ): GradientDrawable {
        val orientation = when (((degree % 360) + 360) % 360 / 45) {
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        val drawable = GradientDrawable(orientation, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
        val tl = dpToPx(intOrZero(topLeft)).toFloat()
        val tr = dpToPx(intOrZero(topRight)).toFloat()
        val bl = dpToPx(intOrZero(bottomLeft)).toFloat()
        val br = dpToPx(intOrZero(bottomRight)).toFloat()
        drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        return drawable
    }

    /**
     * Layers are the left, top, right and bottom border fills and then the background. Each layer
     * is inset past the borders before it, so every side shows its own border colour with the
     * given width in px and the background fills the rest.
     */
    @JvmStatic
    fun createLayerInsets(layers: Array<Drawable>, left: Int, top: Int, right: Int, bottom: Int): LayerDrawable {
        val layerDrawable = LayerDrawable(layers)
        layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        layerDrawable.setLayerInset(1, left, 0, 0, 0)
        layerDrawable.setLayerInset(2, left, top, 0, 0)
        layerDrawable.setLayerInset(3, left, top, right, 0)
        layerDrawable.setLayerInset(4, left, top, right, bottom)
        return layerDrawable
    }

    /**
     * Rounds the card's corners (dp) one by one and draws its border: width in px, colour as sent;
     * without a colour no border is drawn. The card's own colour stays as the fill.
     */
    @JvmStatic
    fun applyCardStyle(
        cardView: CardView,
        borderWidth: Int,
        borderColor: String?,
        topLeft: Int?,
        topRight: Int?,
        bottomLeft: Int?,
        bottomRight: Int?
    ) {
        val tl = dpToPx(intOrZero(topLeft)).toFloat()
        val tr = dpToPx(intOrZero(topRight)).toFloat()
        val bl = dpToPx(intOrZero(bottomLeft)).toFloat()
        val br = dpToPx(intOrZero(bottomRight)).toFloat()
        val drawable = GradientDrawable()
        drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        drawable.setColor(cardView.cardBackgroundColor)
        if (!borderColor.isNullOrBlank() && borderWidth > 0) {
            drawable.setStroke(borderWidth, Color.parseColor(NdnUtils.ensureHashPrefix(borderColor)))
        }
        cardView.background = drawable
        cardView.clipToOutline = true
    }

    fun Boolean?.orDefaultBoolean(default: Boolean): Boolean = this ?: default

    @JvmStatic
    /** Widgets drawn by the ng views report "v2", all others "v1". */
    fun widgetVersion(widget: WidgetModel): String = when (widget.widgetType) {
        WidgetType.PRODUCT_WIDGET_V2, WidgetType.PRODUCT_WIDGET_V3, WidgetType.LIST_VIEW_WIDGET -> "v2"
        else -> "v1"
    }

    fun currentTimeSeconds(): Double = System.currentTimeMillis() / 1000.0

    /** A count as shown beside a rating: below 1000 as it is, else in thousands ("1.2K"). */
    @JvmStatic
    fun String?.formatCount(): String {
        val count = this?.trim()?.toLongOrNull() ?: return this ?: ""
        if (count < 1000) return count.toString()
        val thousands = count / 100 / 10.0
        return (if (thousands % 1.0 == 0.0) thousands.toLong().toString() else thousands.toString()) + "K"
    }

    /**
     * Describes a failed API call for ErrorCallbacks.onNetworkFailure. The status, error body and
     * response headers are filled in only when the error is an HttpException.
     */
    @JvmStatic
    fun toErrorInfo(error: Throwable, callType: String, queryParams: Map<*, *>?, body: String?, headers: Map<*, *>?, baseUrl: String?): NetworkCallFailure? {
        val httpError = error as? HttpException
        val response = httpError?.response()
        return NetworkCallFailure(
            networkCallType = callType,
            networkBaseUrl = baseUrl,
            networkQueryParams = queryParams,
            networkRequestBody = body,
            networkHeaders = headers,
            resultJson = try { response?.errorBody()?.string() } catch (e: Exception) { null },
            responseMsg = error.message,
            httpStatus = httpError?.code(),
            responseHeaders = response?.headers()
        )
    }

    /**
     * The click on one product of a product widget as the host receives it through
     * WidgetCallback.onWidgetClick. A click on the product itself is also reported to the visitor
     * listener as "adplatform:clicks".
     */
    @JvmStatic
    fun buildClickTrackingData(
        section: WidgetModel?,
        itemIndex: Int,
        position: Int,
        actionType: WidgetItem.ActionType,
        isWidgetClick: Boolean,
        sectionMap: Map<String, InventoryItem>?,
        visitorListener: ImpressionCallback?
    ): WidgetItem {
        val product = section?.products?.getOrNull(itemIndex) as? ProductTile
        val item = WidgetItem()
        item.node = product
        item.actionType = actionType
        item.position = itemIndex
        item.sectionPosition = position
        if (section != null) {
            item.title = section.headerText
            item.subtitle = section.linkText
            item.heading = section.widgetType?.widgetTypeName
            item.sectionName = section.sectionName
            item.sectionId = section.secondaryText
            item.config = section.layout
            section.config?.let {
                item.style = it
                item.styleJson = it.gsonElement
            }
            item.metaJson = sectionMap?.get(section.sectionName)?.jsonData
        }
        item.extraJson = product?.jsonData
        if (isWidgetClick) {
            visitorListener?.onViewedOrClicked(
                "adplatform:clicks",
                NdnImpressionTrackingData(
                    section, product?.wid, product?.parameters?.tileId, section?.index ?: -1, itemIndex,
                    section?.sectionName, product?.parameters?.categories, product?.rawJson ?: JSONObject(), product
                )
            )
        }
        return item
    }

    @JvmStatic
    fun buildClickTracking(
        section: WidgetModel?,
        itemIndex: Int,
        actionType: WidgetItem.ActionType,
        isWidgetClick: Boolean,
        sectionMap: Map<String, InventoryItem>?,
        visitorListener: ImpressionCallback?
    ): WidgetItem = buildClickTrackingData(section, itemIndex, itemIndex, actionType, isWidgetClick, sectionMap, visitorListener)

    /** The style entry of that name, or null. */
    @JvmStatic
    fun findStyle(name: String, styles: List<StyleEntry>): StyleEntry? = styles.find { it.name == name }

    /**
     * The start ("start") or end colour of a background with its alpha applied; null without a
     * background.
     */
    @JvmStatic
    fun extractColor(bkg: GradientBackground?, end: String): String? {
        if (bkg == null) return null
        val color = if (end == "start") bkg.colorStart else bkg.colorEnd ?: bkg.colorStart
        return applyAlphaToColor(color ?: "#FFFFFF", bkg.alpha)
    }

    /**
     * A fill with each corner rounded by its radius in dp: solid, or a gradient at the given angle
     * when an end colour is given; without a colour it stays transparent. A border of the given dp
     * width, colour and alpha is drawn when both are set. Colours that fail to parse are
     * transparent.
     */
    @JvmStatic
    fun buildGradientDrawable(
        backgroundColor: String? = null,
        gradientEnd: String? = null,
        gradientDegree: Int = 0,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int,
        borderColor: String? = null,
        borderAlpha: Double? = null,
        borderWidth: Int? = null
    ): GradientDrawable {
        val drawable = if (backgroundColor != null && gradientEnd != null) {
            createCardDrawable(
                String.format("#%08X", parseColorOrTransparent(backgroundColor)),
                String.format("#%08X", parseColorOrTransparent(gradientEnd)),
                gradientDegree, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius
            )
        } else {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(if (backgroundColor != null) parseColorOrTransparent(backgroundColor) else Color.TRANSPARENT)
                cornerRadii = radii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
            }
        }
        val width = dpToPx(intOrZero(borderWidth))
        if (width > 0 && !borderColor.isNullOrBlank()) {
            drawable.setStroke(width, parseColorOrTransparent(applyAlphaToColor(borderColor, borderAlpha)))
        }
        return drawable
    }

    /**
     * A gradient (a missing end repeats the start; angle as in createCardDrawable) with rounded
     * corners in dp and an optional border of the given dp width, colour and alpha.
     */
    @JvmStatic
    fun buildGradientBackground(
        gradientStart: String?,
        gradientEnd: String?,
        gradientDegree: Int?,
        topLeftRadius: Int?,
        topRightRadius: Int?,
        bottomLeftRadius: Int?,
        bottomRightRadius: Int?,
        borderColor: String?,
        borderAlpha: Double?,
        borderWidth: Int?
    ): GradientDrawable {
        val start = gradientStart ?: "#FFFFFF"
        val drawable = createCardDrawable(
            start, gradientEnd ?: start, intOrZero(gradientDegree),
            topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius
        )
        val width = dpToPx(intOrZero(borderWidth))
        if (width > 0 && !borderColor.isNullOrBlank()) {
            drawable.setStroke(width, parseColorOrTransparent(applyAlphaToColor(borderColor, borderAlpha)))
        }
        return drawable
    }

    /** Padding from dp; a missing side, or missing insets, gives 0. */
    @JvmStatic
    fun applyPadding(view: View, padding: Insets2?) {
        view.setPadding(
            dpToPx(intOrZero(padding?.left?.app)),
            dpToPx(intOrZero(padding?.top?.app)),
            dpToPx(intOrZero(padding?.right?.app)),
            dpToPx(intOrZero(padding?.bottom?.app))
        )
    }

    /** Margins from dp; views without margin layout params are left as they are. */
    @JvmStatic
    fun applyMargins(view: View, margin: EdgeInsets?) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            dpToPx(intOrZero(margin?.left?.app)),
            dpToPx(intOrZero(margin?.top?.app)),
            dpToPx(intOrZero(margin?.right?.app)),
            dpToPx(intOrZero(margin?.bottom?.app))
        )
        view.layoutParams = params
    }

    private fun radii(topLeft: Int?, topRight: Int?, bottomLeft: Int?, bottomRight: Int?): FloatArray {
        val tl = dpToPx(intOrZero(topLeft)).toFloat()
        val tr = dpToPx(intOrZero(topRight)).toFloat()
        val bl = dpToPx(intOrZero(bottomLeft)).toFloat()
        val br = dpToPx(intOrZero(bottomRight)).toFloat()
        return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }

    private fun parseColorOrTransparent(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.TRANSPARENT
    }
    /**
     * The resolver's "collectionWidgetV1" flag: "true" turns on the paged collection layout. A
     * null resolver or value gives false.
     */
    @JvmStatic
    fun isCollectionWidgetV1(resolver: NdnSdk.UrlResolver?): Boolean =
        resolver?.resolve("collectionWidgetV1").toBoolean()

    /**
     * Hands the resolver's "imageKitConfig" JSON to the image loader. A missing or bad value
     * leaves the loader as it was.
     */
    @JvmStatic
    fun setImageKitConfig(resolver: NdnSdk.UrlResolver?) {
        val json = resolver?.resolve("imageKitConfig") ?: return
        try {
            ImageUrls.instance?.applyConfig(JSONObject(json))
        } catch (e: Exception) {
            NdnUtils.wrapError(e)
        }
    }

    /**
     * Stores the resolver's grid settings ("ndnGridConfig", e.g. {"columns":12,
     * "newSlicingLogicEnabled":true}) in the SDK preferences, where the views read them. Keys
     * that are absent keep their stored values.
     */
    @JvmStatic
    fun cacheDuration(resolver: NdnSdk.UrlResolver?, context: Context) {
        val json = resolver?.resolve("ndnGridConfig") ?: return
        try {
            val config = JSONObject(json)
            val editor = NdnUtils.getPrefs(context)?.edit() ?: return
            if (config.has("columns")) editor.putInt("columns", config.getInt("columns"))
            if (config.has("newSlicingLogicEnabled")) {
                editor.putBoolean("newSlicingLogicEnabled", config.getBoolean("newSlicingLogicEnabled"))
            }
            editor.apply()
        } catch (e: Exception) {
            NdnUtils.wrapError(e)
        }
    }
    /**
     * Stores the resolver's video cache settings ("ndnVideoCacheConfig", e.g. {"enabled":true,
     * "max_bytes":104857600}) in the SDK preferences, where the video widget reads them. Keys
     * that are absent keep their stored values.
     */
    @JvmStatic
    fun applyCacheConfig(resolver: NdnSdk.UrlResolver?, context: Context) {
        val json = resolver?.resolve("ndnVideoCacheConfig") ?: return
        try {
            val config = JSONObject(json)
            val editor = NdnUtils.getPrefs(context)?.edit() ?: return
            if (config.has("enabled")) editor.putBoolean("enabled", config.getBoolean("enabled"))
            if (config.has("max_bytes")) editor.putLong("max_bytes", config.getLong("max_bytes"))
            editor.apply()
        } catch (e: Exception) {
            NdnUtils.wrapError(e)
        }
    }

    /**
     * The SDK feature flags from the resolver's "ndnSdkRemoteConfig" JSON; a missing or bad value
     * gives NdnSdkRemoteConfig.DEFAULT (a bad one is also reported to errorCallbacks).
     */
    @JvmStatic
    fun loadRemoteConfig(resolver: NdnSdk.UrlResolver?, gson: Gson?, errorCallbacks: NdnSdk.ErrorCallbacks?): NdnSdkRemoteConfig {
        val json = resolver?.resolve("ndnSdkRemoteConfig")
        if (json.isNullOrBlank() || gson == null) return NdnSdkRemoteConfig.DEFAULT
        return try {
            gson.fromJson(json, NdnSdkRemoteConfig::class.java) ?: NdnSdkRemoteConfig.DEFAULT
        } catch (e: Exception) {
            errorCallbacks?.onError(e)
            NdnSdkRemoteConfig.DEFAULT
        }
    }
}
