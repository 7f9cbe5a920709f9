/*
 * Turns server-sent style objects into Android view properties, converting dp values to pixels
 * through DisplayUtils and falling back to fixed defaults for missing fields. applyCardStyle
 * builds a GradientDrawable for the card's fill, stroke and corners, then sets content padding and
 * layout margins. resetCardStyle undoes all of that, and a null style falls back to it.
 * applyTextStyle and applyPadding do the same for text appearance and for top and side padding.
 * formatPrice renders a nullable integer amount for display.
 */
package com.evleno.ndn_sdk.utility.extension

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.ng.utility.NdnBindingAdapter
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.TextStyleDefault
import com.evleno.ndn_sdk.server_response.WidgetStyle
import com.evleno.ndn_sdk.utility.NdnUtils
import java.text.NumberFormat
import java.util.Locale

/**
 * Returns an empty string for null. Otherwise it puts a fixed currency symbol before the number as
 * grouped by the en-IN number format, and falls back to the plain digits if formatting throws.
 */
fun Int?.formatPrice(): String {
    val price = this ?: return ""
    val symbol = '\u20B9'
    return try {
        val formatter = NumberFormat.getNumberInstance(Locale("en", "IN"))
        "${symbol}${formatter.format(price)}"
    } catch (ignored: Exception) {
        price.toString()
    }
}

/**
 * Each apply flag turns one part on or off. addTopRadius takes priority over addBottomRadius.
 * overrideRadius, when given, is used as pixels without conversion.
 */
fun MaterialCardView.applyCardStyle(
    style: WidgetStyle?,
    applyFillColor: Boolean = true,
    applyStroke: Boolean = true,
    applyCornerRadius: Boolean = true,
    applyAutoPadding: Boolean = true,
    addTopRadius: Boolean = false,
    addBottomRadius: Boolean = false,
    applyAutoMargin: Boolean = true,
    applyTopAndLeftYOnlyMargin: Boolean = true,
    overrideRadius: Float? = null,
) {
    if (style == null) {
        resetCardStyle()
        return
    }

    val strokeWidth = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(value = style.border?.width?.app))
    val strokeColor = style.border?.color ?: "#FFFFFF"
    val bgColor = style.bkg?.colorStart ?: "#FFFFFF"
    var borderAlpha = style.border?.alpha ?: NdnUtils.DEFAULT_ALPHA
    var bkgAlpha = style.bkg?.alpha ?: NdnUtils.DEFAULT_ALPHA

    // An overlay replaces both the fill colour and the fill alpha, and resets the alpha to the
    // default when the overlay has none.
    val overlayColor = style.overlay?.let { overlay ->
        bkgAlpha = overlay.alpha ?: NdnUtils.DEFAULT_ALPHA
        overlay.color ?: "#FFFFFF"
    } ?: bgColor

    val cornerRadius = overrideRadius ?: DisplayUtils
        .dpToPx(DisplayUtils.orDefaultInt(0, style.cornerRadius?.app)).toFloat()


    val padding = style.padding
    // The destructuring order is top, bottom, left, right, matching the array order below.
    val (top, bottom, left, right) = if (padding != null) {
        arrayOf(
            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, padding.top?.app)),
            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, padding.bottom?.app)),
            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, padding.left?.app)),
            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, padding.right?.app))
        )
    } else arrayOf(0, 0, 0, 0)

    val bgDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        if (applyCornerRadius) {
            when {
                // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so the first four values round only the top corners.
                addTopRadius -> cornerRadii =
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    )

                addBottomRadius -> cornerRadii =
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )

                else -> setCornerRadius(cornerRadius)
            }
        }

        if (strokeWidth > 0 && applyStroke) {
            // Content is pushed inwards so it does not overlap the stroke.
            if (applyAutoPadding) {
                // The stroke width is added to every side, e.g. 8px left padding with a 2px stroke
                // gives 10px.
                setContentPadding(
                    left + strokeWidth,
                    top + strokeWidth,
                    right + strokeWidth,
                    bottom + strokeWidth
                )
            }
            // A colour that cannot be parsed becomes 0, which draws a fully transparent stroke.
            val strokeColorInt = try {
                Color.parseColor(DisplayUtils.applyAlphaToColor(strokeColor, borderAlpha) ?: "0")
            } catch (e: IllegalArgumentException) {
                0
            }
            setStroke(strokeWidth, strokeColorInt)
        } else {
            if (applyAutoPadding) {
                setContentPadding(left, top, right, bottom)
            }
        }
        if (applyFillColor) {
            // As with the stroke, an unparsable fill colour becomes 0 and leaves the card
            // transparent.
            val fillColorInt = try {
                Color.parseColor(DisplayUtils.applyAlphaToColor(overlayColor, bkgAlpha) ?: "0")
            } catch (e: IllegalArgumentException) {
                0
            }
            setColor(fillColorInt)
        }
    }

    background = bgDrawable
    // The stroke and fill come only from bgDrawable, and elevation is cleared so no shadow is
    // drawn.
    elevation = 0f

    if (applyAutoMargin) {
        val mTop: Int
        val mBottom: Int
        val mLeft: Int
        val mRight: Int

        val margin = style.margin
        if (margin != null) {
            mTop = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(value = margin.top?.app))
            // When applyTopAndLeftYOnlyMargin is false the bottom margin becomes 0, while top,
            // left and right are still applied.
            mBottom = if (applyTopAndLeftYOnlyMargin) DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, margin.bottom?.app)) else 0
            mLeft = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, margin.left?.app))
            mRight = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, margin.right?.app))
        } else {
            mTop = 0; mBottom = 0; mLeft = 0; mRight = 0
        }

        // Without margin-capable layout params the margins are skipped, but the drawable and
        // padding are already in place.
        val layoutParams =
            this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.setMargins(mLeft, mTop, mRight, mBottom)
        // Reassigning the params makes the view lay out again with the new margins.
        this.layoutParams = layoutParams
    }
}


/**
 * Zeroes background, radius, elevation, padding and margins so no earlier card style remains.
 */
fun MaterialCardView.resetCardStyle() {
    background = null
    radius = 0f
    elevation = 0f
    setContentPadding(0, 0, 0, 0)
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(0, 0, 0, 0)
        layoutParams = it
    }
}



/**
 * A null style leaves the view untouched. Otherwise missing fields fall back to size 12 (sp,
 * through the textSize setter), black text, one line ending in an ellipsis, and vertical centring.
 */
fun TextView.applyTextStyle(style: TextStyleDefault?) {
    style?.let { textStyle ->
        textStyle.size?.let { textSize = DisplayUtils.orDefaultInt(12, it.app).toFloat() } ?: run { textSize = 12f }
        textStyle.color?.let { NdnUtils.setTextColorFromHex(this, it) } ?: run { NdnUtils.setTextColorFromHex(this, "#000000") }
        NdnUtils.applyFont(
            with(NdnBindingAdapter.StyleHelper) { textStyle.resolveTextSize() },
            context,
            this,
            textStyle.fontFamily
        )
        setIncludeFontPadding(false)
        textStyle.maxLines?.let {
            maxLines = DisplayUtils.orDefaultInt(1, it.app)
        } ?: run { maxLines = 1 }
        ellipsize = TextUtils.TruncateAt.END
        textStyle.letterSpacing?.let {
            letterSpacing = NdnUtils.parseFloatSafe(it.app) }
        // The spacing value is added as raw pixels with a multiplier of 1, not converted from dp.
        textStyle.lineSpacing?.let { setLineSpacing(DisplayUtils.orDefaultInt(value = it.app).toFloat(), 1f) }
        textStyle.alignment?.let { DisplayUtils.setGravityFromAlignment(this, it) } ?: run { setGravity(Gravity.CENTER_VERTICAL) }
    }
}


/**
 * Sets top, left and right padding from the insets converted to pixels. Bottom padding is always
 * reset to 0, and null insets zero all four sides.
 */
fun View.applyPadding(spacing: Insets2?) {
    val top: Int
    val left: Int
    val right: Int
    if (spacing != null) {
        top = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(value = spacing.top?.app))
        left = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, spacing.left?.app))
        right = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, spacing.right?.app))
    } else {
        top = 0
        left = 0
        right = 0
    }
    setPadding(left, top, right, 0)
}
