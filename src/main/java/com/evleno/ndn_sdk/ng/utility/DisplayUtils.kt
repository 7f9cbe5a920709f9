package com.evleno.ndn_sdk.ng.utility

import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.server_response.WidgetModel
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure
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
}
