/*
 * Applies server-sent style entries to Android views used by product and banner widgets: TextView,
 * LinearLayout, RelativeLayout, ImageView and CardView. Most style-based entry points take a view,
 * a list of StyleEntry objects and a style name. They look up the first entry with that name and
 * pass parts of its style to shared helpers for text look, padding, margins and generated
 * background drawables. When the list is null or empty or no entry matches, most of them post an
 * ErrorLoggingEvent to the default EventBus and write a debug log, and they leave the view
 * unchanged apart from any text or visibility already set. Margins are only written when the
 * view's parent is a supported layout type. The one piece of shared state is a lazily built
 * PlaceholderColors used by every banner load.
 */
package com.evleno.ndn_sdk.ng.utility

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evleno.ndn_sdk.NdnResources
import com.evleno.ndn_sdk.imageloader.GlideImageLoader
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.ng.enums.WidgetElement
import com.evleno.ndn_sdk.ng.events.ErrorLoggingEvent
import com.evleno.ndn_sdk.server_response.AppIntValue
import com.evleno.ndn_sdk.server_response.EdgeInsets
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.StyleEntry
import com.evleno.ndn_sdk.server_response.TextStyleDefault
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.utility.PlaceholderColors
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class NdnBindingAdapter {

    companion object StyleHelper {

        /**
         * Works in a fixed order. It sets the text from priceType, then the view visibility. If an
         * entry named styleName exists, it then applies the style's own visibility, padding,
         * margins, text look and background. When no entry matches, or the list is null or empty,
         * the text and visibility already set stay in place and an ErrorLoggingEvent is posted
         * with missing positions reported as 0.
         */
        @JvmStatic
        fun applyTextTemplateStyle(
            textView: TextView,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyBackground: Boolean?,
            applyPadding: Boolean?,
            applyMargin: Boolean?,
            applyText: Boolean?,
            elementName: String?,
            isStrikeThrough: Boolean,
            priceType: String?,
            visibility: Int,
            productTags: ArrayList<String>?,
            productType: String?,
            isStockAvailable: Boolean?,
            itemPosition: Int?,
            sectionPosition: Int?,
            isVisible: Boolean?
        ): Unit = with(textView) {

            // The text is only touched when priceType is non-null. A non-null isStockAvailable
            // takes priority over every priceType check, so stock state turns the view into an
            // action label. Without it, the view shows highlight tags, a formatted rupee amount or
            // the raw priceType.
            priceType?.let {
                // Example: isStockAvailable true, priceType configurable and productType size give
                // Select Size. Any other productType gives Add to Bag, a non-configurable
                // priceType also gives Add to Bag, and isStockAvailable false gives Notify Me
                // whatever the other values are.
                text = if (isStockAvailable != null) {
                    if (isStockAvailable) {
                        if (priceType == "configurable") {
                            when (productType) {
                                "shade" -> {
                                    "Select Shade"
                                }
                                "size" -> {
                                    "Select Size"
                                }
                                "weight_configure" -> {
                                    "Select Size"
                                }
                                else -> {
                                    "Add to Bag"
                                }
                            }
                        } else {
                            "Add to Bag"
                        }
                    } else {
                        "Notify Me"
                    }
                } else if(priceType == "highlight"){

                    // A null productTags list gives an empty string, so a highlight view is
                    // blanked rather than left showing its previous text.
                    productTags?.let { tags ->
                        val stringBuilder = StringBuilder()
                        // Every tag except the last is followed by a space, a bullet and a space.
                        // So ["A", "B", "C"] becomes A • B • C, a single tag stands alone, and an
                        // empty list gives an empty string.
                        tags.forEachIndexed { index, element ->
                            when {
                                index != tags.size - 1 -> {
                                    stringBuilder.append(element).append(" " + "\u2022" + " ")
                                }
                                else -> {
                                    stringBuilder.append(element)
                                }
                            }
                        }
                        stringBuilder.toString()
                    } ?: kotlin.run {
                        ""
                    }
                }
                else if(it.contains("\u20b9")){

                    // The pattern's last group has three digits. So an amount of 1500 is formatted
                    // as 1,500, and the rupee sign is put back in front of the result.
                    val formatter = DecimalFormat("##,##,##,###")

                    try {
                        // Takes the text after the first rupee sign and parses it as an Int, so a
                        // priceType of rupee sign followed by 1500 yields 1500. If that text is
                        // not a plain integer, for example it already has a comma or is empty, the
                        // parse throws. The catch then returns null and the elvis shows priceType
                        // unchanged.
                        val amount = priceType.trim()
                            .split("\u20b9")[1].toInt()

                        val pr = "\u20b9" + formatter.format(amount)
                        pr
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } ?: priceType
                }
                else{
                    // Any other non-null priceType is shown exactly as given.
                    priceType
               }
            }

            // Visibility is applied before the style lookup, so it takes effect even when the
            // style list is missing. The style's visible value below can still hide the view
            // afterwards.
            setVisibility(visibility)
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->

                        if (isVisible == true) {

                            // The style's visible value is consulted only when isVisible is
                            // exactly true. A missing value counts as "false". Hiding returns from
                            // the with block, so padding, margins, text look and background are
                            // all skipped for a hidden view.
                            if (template.style.visible ?: "false" == "false") {
                                DisplayUtils.hide(this)
                                return@with
                            }
                            DisplayUtils.show(this)
                        }

                        // A highlight priceType passes isImage = true. This makes applyPadding
                        // take dpToPx(1) off a positive top padding. Every other priceType gets
                        // the four sides unchanged.
                        applyPadding?.takeIf { it }?.let {
                            if (priceType == "highlight") {
                                StyleHelper.applyPadding(this, (template.style.padding), true)
                            } else {
                                StyleHelper.applyPadding(this, (template.style.padding), false)
                            }
                        }

                        // Margins are set by applyMargins, whose units and fallbacks depend on the
                        // type of this view's parent.
                        applyMargin?.takeIf { it }?.let {
                            StyleHelper.applyMargins(this, (template.style.margin))
                        }

                        applyText?.takeIf { it }?.let {

                            // Rating, price unit and message styles hold several text sub-styles,
                            // so elementName picks which one applies. Every other style name uses
                            // style.text. Each call in this block passes sectionPosition through
                            // !!, so it must be non-null. The style.text path also requires
                            // itemPosition to be non-null, while the elementName paths fall back
                            // to 0.
                            if (styleName == WidgetElement.RATING.elementName || styleName == WidgetElement.PRICE_UNIT.elementName ||
                                styleName == WidgetElement.MESSAGE.elementName
                            ) {
                                elementName?.let {
                                    when (it) {
                                        "discounted_price" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this, (template.style.salePriceText)
                                            )
                                        }

                                        "strike_through_price" -> {
                                            // Only this branch forwards isStrikeThrough. So the
                                            // strike-through paint flag can be added for the
                                            // strike-through price element and for no other
                                            // element.
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.mrpPriceText), isStrikeThrough
                                            )
                                        }

                                        "positive_text" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.positiveText),
                                            )
                                        }

                                        "negative_text" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.negativeText),
                                            )
                                        }

                                        "rating_count" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.maxRatingText),
                                            )
                                        }
                                        "avg_rating" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.actualRatingText),
                                            )
                                        }


                                        "discounted_percent" -> {
                                            StyleHelper.applyTextStyle(
                                                itemPosition ?: 0, sectionPosition!!,
                                                this,
                                                (template.style.discountText),
                                            )
                                        }

                                        else -> {
                                            // An unknown elementName styles nothing. It is
                                            // reported to the EventBus with missing positions as 0
                                            // and also written to the debug log.
                                            EventBus.getDefault().post(
                                                ErrorLoggingEvent(
                                                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $elementName provided for styleName : $styleName"),
                                                    itemPosition ?: 0,
                                                    sectionPosition ?: 0
                                                )
                                            )
                                            Log.d(
                                                "NdnBindingAdapter",
                                                "ndnTemplateStyle: wrong elementName : $elementName provided for styleName : $styleName"
                                            )
                                        }
                                    }
                                } ?: kotlin.run {
                                    // A null elementName for these style names is reported. Here
                                    // both positions go through !!, so both must be non-null.
                                    EventBus.getDefault().post(
                                        ErrorLoggingEvent(
                                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"),
                                            itemPosition!!,
                                            sectionPosition!!
                                        )
                                    )
                                    Log.d("NdnBindingAdapter", "ndnTemplateStyle: elementName not found")
                                }
                            } else {
                                StyleHelper.applyTextStyle(
                                    itemPosition!!, sectionPosition!!,
                                    this, (template.style.text)
                                )

                            }
                        }

                        // Handle background
                        applyBackground?.let {
                            // A background is built only for an explicit true. False or null
                            // leaves the view's current background in place.
                            if (it) {
                                // createBackgroundDrawable returns null when the style has no bkg,
                                // when bkg has a type it does not handle, or when a color bkg has
                                // both colours blank. That null is what selects the per-name
                                // fallback resource below.
                                val drawable = createBackgroundDrawable(template)
                                if (drawable != null) {
                                    background = drawable
                                } else {

                                    // Fallback to drawable resource if dynamic drawable creation fails
                                    background = StyleHelper.getDefaultBackground(context, styleName)
                                    // The fallback is reported with both positions through !!, so
                                    // a null position here stops the method after the background
                                    // has already been replaced.
                                    EventBus.getDefault().post(
                                        ErrorLoggingEvent(
                                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."),
                                            itemPosition!!,
                                            sectionPosition!!
                                        )
                                    )
                                    Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: setting default background")
                                }
                            }
                        }
                    } ?: run {
                    // No entry named styleName: only the text and visibility set at the top
                    // remain, and nothing else is styled.
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styleName : $styleName not found.")
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
                Log.d(
                    "NdnBindingAdapter",
                    "ndnTemplateStyleForText: styles : $styles are null or empty."
                )
            }
        }


        /**
         * Builds a rectangle from only the style's corner radius and border stroke. It sets no
         * fill colour from bkg, so anything not covered by the stroke stays see-through. It
         * returns null only when template.style is null. The border colour goes straight to
         * Color.parseColor, and an IllegalArgumentException for an unparseable colour is not
         * caught here.
         */
        fun createRoundedDrawable(template: StyleEntry): GradientDrawable? {
            return template.style?.let {
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE

                // The radius goes through resolveDimension, so a cornerRadius whose app value is
                // missing becomes dpToPx(0).
                template.style.cornerRadius?.let { radius ->
                    drawable.cornerRadius = radius.resolveDimension().toFloat()
                }

                // The stroke width is the border's app width through dpToPx, and a missing width
                // gives 0. The colour is the border colour with its alpha applied before parsing.
                template.style.border?.let { border ->
                    drawable.setStroke(
                        DisplayUtils.dpToPx(DisplayUtils.intOrZero(border.width?.app)),
                        Color.parseColor(
                            DisplayUtils.applyAlphaToColor(
                                border.color,
                                border.alpha
                            )
                        )
                    )
                }
                drawable
            }
        }


        /**
         * Applies a named style to a LinearLayout in this order: background, then padding, then
         * margins, then the optional interItem left margin. Visibility comes from the argument
         * before any lookup. A missing style or list is reported and leaves the layout otherwise
         * unchanged.
         */
        @JvmStatic
        fun applyLinearTemplateStyle(
            linearLayout: LinearLayout,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyBackground: Boolean?,
            applyPadding: Boolean?,
            applyMargin: Boolean?,
            visibility: Int,
            itemPosition: Int,
            sectionPosition: Int,
            applyRightMargin: Boolean?,
            ndnLinearBackground: Boolean?
        ): Unit = with(linearLayout) {
            setVisibility(visibility)
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->
                        // Handle background
                        applyBackground?.takeIf { it }?.let {
                            // With ndnLinearBackground true, only the outline drawable from
                            // createRoundedDrawable is used, and a null result keeps the old
                            // background with no fallback or event. Otherwise the filled drawable
                            // is used, with the same per-name fallback resource as the text
                            // version.
                            if (ndnLinearBackground == true) {
                                val drawable = createRoundedDrawable(template)
                                if (drawable != null) {
                                    background = drawable
                                }
                            } else {
                                val drawable = createBackgroundDrawable(template)

                                if (drawable != null) {
                                    background = drawable
                                } else {
                                    // Fallback to drawable resource if dynamic drawable creation fails
                                    background = StyleHelper.getDefaultBackground(context, styleName)
                                    EventBus.getDefault().post(
                                        ErrorLoggingEvent(
                                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                            itemPosition ?: 0,
                                            sectionPosition ?: 0
                                        )
                                    )
                                }
                            }

                        }

                        // Padding here never gets the one-dp top adjustment, because isImage is
                        // always false.
                        applyPadding?.takeIf { it }?.let {
                            StyleHelper.applyPadding(this, (template.style.padding), false)
                        }

                        applyMargin?.takeIf { it }?.let {
                            // For SW_SPACING the margin is built from interItem as the left side
                            // only. isImageMargin = true converts it from dp under a LinearLayout
                            // or RelativeLayout parent, and the absent top, right and bottom
                            // become 0.
                            if (styleName == WidgetElement.SW_SPACING.elementName) {
                                StyleHelper.applyMargins(
                                    this,
                                    EdgeInsets(
                                        left = template.style.interItem
                                    ), true
                                )
                            } else
                                StyleHelper.applyMargins(this, (template.style.margin))
                        }

                        // Runs after applyMargins, so when true its value replaces any left margin
                        // that applyMargins set. The new value is interItem's app value through
                        // dpToPx, or 0 when either is missing. The cast requires the layout to
                        // already hold MarginLayoutParams, and the value is written into the
                        // existing params object.
                        applyRightMargin?.let {
                            if (it) {
                                val layoutParams = linearLayout.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.leftMargin =
                                    DisplayUtils.dpToPx(DisplayUtils.intOrZero(template.style.interItem?.app))
                            }
                        }


                    } ?: run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d(
                        "NdnBindingAdapter",
                        "ndnTemplateStyleForLinearLayout: styleName : $styleName not found."
                    )
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
                Log.d(
                    "NdnBindingAdapter",
                    "ndnTemplateStyleForLinearLayout: styles : $styles are null or empty."
                )
            }
        }


        /**
         * Always makes the layout VISIBLE and then applies only margins. SW_SPACING uses interItem
         * as the left margin, as the LinearLayout version does. It receives no positions, so its
         * events carry 0 and 0, and its messages use the LinearLayout wording.
         */
        @JvmStatic
        fun applyRelativeTemplateStyle(
            relativeLayout: RelativeLayout,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyMargin: Boolean?

        ): Unit = with(relativeLayout) {
            setVisibility(View.VISIBLE)
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->
                        applyMargin?.let {
                            if (it) {
                                if (styleName == WidgetElement.SW_SPACING.elementName) {
                                    StyleHelper.applyMargins(
                                        this,
                                        EdgeInsets(
                                            left = template.style.interItem
                                        ), true
                                    )
                                } else
                                    StyleHelper.applyMargins(this, (template.style.margin))
                            }
                        }

                    } ?: run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                            0,
                            0
                        )
                    )
                    Log.d(
                        "NdnBindingAdapter",
                        "ndnTemplateStyleForLinearLayout: styleName : $styleName not found."
                    )
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $styles are null or empty."),
                        0,
                        0
                    )
                )
                Log.d(
                    "NdnBindingAdapter",
                    "ndnTemplateStyleForLinearLayout: styles : $styles are null or empty."
                )
            }
        }


        /**
         * Sets visibility from the argument, then applies the named style's margins only when
         * applyMargin is true. Padding, background and the image itself are never touched.
         */
        @JvmStatic
        fun applyImageTemplateStyle(
            imageView: ImageView,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyMargin: Boolean?,
            visibility: Int,
            itemPosition: Int,
            sectionPosition: Int,
        ): Unit = with(imageView) {

            setVisibility(visibility)
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->

                        applyMargin?.let {
                            if (it) {
                                StyleHelper.applyMargins(this, (template.style.margin))
                            }
                        }
                    } ?: run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styleName : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d("NdnBindingAdapter", "ndnTemplateStyle: styleName : $styleName not found.")
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
                Log.d(
                    "NdnBindingAdapter",
                    "ndnTemplateStyleForImage: styles : $styles are null or empty."
                )
            }
        }

        /**
         * Chooses one colour source and tints the card's existing background with it, then sets
         * the corner radius. A missing style or list resets the card instead: white tint, zero
         * radius and, with applyPadding, zero content padding. Those two cases only write a debug
         * log and post no EventBus event.
         */
        @JvmStatic
        fun applyCardBackgroundStyle(
            cardView: CardView,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyPadding: Boolean,
            applyOverlay: Boolean
        ): Unit = with(cardView) {
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->

                        val borderWidth = template.style.border?.width?.app ?: 0
                        var strokeColor = ""
                        var alpha: Double? = 0.0

                        // The overlay colour and alpha are used when applyOverlay is true or the
                        // border width is zero or less; otherwise the border colour and alpha are
                        // used. Example: border width 2 with applyOverlay false uses the border
                        // values. Border width 0 uses the overlay values even with applyOverlay
                        // false.
                        if (applyOverlay || borderWidth <= 0) {
                            alpha = template.style.overlay?.alpha
                            strokeColor = template.style.overlay?.color ?: ""
                        } else {
                            alpha = template.style.border?.alpha
                            strokeColor = template.style.border?.color ?: ""
                        }

                        // Apply padding if needed
                        if (applyPadding) {
                            // With applyPadding and a positive border width, that width through
                            // dpToPx becomes equal content padding on all four sides. A width of 2
                            // gives dpToPx(2) on each side, and the tinted background stays
                            // visible around the content. A width of zero or less sets the padding
                            // to zero and leaves the tint unchanged.
                            if (borderWidth > 0) {
                                val paddingPx = DisplayUtils.dpToPx(borderWidth)
                                setContentPadding(paddingPx, paddingPx, paddingPx, paddingPx)

                                // An empty colour string, which is what a missing overlay or
                                // border colour becomes, skips parsing and uses the light grey
                                // resource instead.
                                if (strokeColor.isNotEmpty()) {
                                    try {
                                        // A null alpha falls back to NdnUtils.DEFAULT_ALPHA
                                        // before the alpha is applied to the colour.
                                        background.setTint(
                                            Color.parseColor(
                                                DisplayUtils.applyAlphaToColor(
                                                    strokeColor,
                                                    DisplayUtils.orDefaultDouble(NdnUtils.DEFAULT_ALPHA.toDouble(), alpha)
                                                )
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // A colour that Color.parseColor rejects falls back to the
                                        // same light grey tint used for an empty colour, so a bad
                                        // colour never stops the method.
                                        background.setTint(
                                            ContextCompat.getColor(
                                                context,
                                                NdnResources.ColorRes.ndn_light_grey
                                            )
                                        )
                                    }
                                } else {
                                    background.setTint(
                                        ContextCompat.getColor(
                                            context,
                                            NdnResources.ColorRes.ndn_light_grey
                                        )
                                    )
                                }
                            } else {
                                setContentPadding(0, 0, 0, 0)
                            }
                        } else {
                            // Without applyPadding, the tint changes only when applyOverlay is
                            // true. The content padding is then left as it was.
                            if (applyOverlay) {
                                if (strokeColor.isNotEmpty()) {
                                    try {
                                        background.setTint(
                                            Color.parseColor(
                                                DisplayUtils.applyAlphaToColor(
                                                    strokeColor,
                                                    DisplayUtils.orDefaultDouble(NdnUtils.DEFAULT_ALPHA.toDouble(), alpha)
                                                )
                                            )
                                        )

                                    } catch (e: Exception) {
                                        background.setTint(
                                            ContextCompat.getColor(
                                                context,
                                                NdnResources.ColorRes.ndn_light_grey
                                            )
                                        )

                                    }
                                } else {
                                    background.setTint(
                                        ContextCompat.getColor(
                                            context,
                                            NdnResources.ColorRes.ndn_light_grey
                                        )
                                    )

                                }

                            }
                        }

                        // Set corner radius
                        template.style.cornerRadius?.let { radius ->
                            val dpValue = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, radius.app))
                            // The radius is cornerRadius's app value through dpToPx, or 0 when app
                            // is missing. A missing cornerRadius leaves the card's current radius
                            // in place.
                            setRadius(dpValue.toFloat())
                        }
                    } ?: run {
                    StyleHelper.resetCard(
                        this,
                        applyPadding
                    )
                    Log.d(
                        "NdnBindingAdapter",
                        "ndnBackgroundColor: style name : $styleName not found."
                    )
                }
            } else {
                StyleHelper.resetCard(this, applyPadding)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $styles not found.")
            }
        }

        /**
         * Looks up the entry named by WidgetElement.FLASH_SALE_STYLE rather than styleName, which
         * only appears in the reported messages. Only padding is applied, only when applyPadding
         * is true, and without the one-dp top adjustment.
         */
        @JvmStatic
        fun applyFlashSaleLinearStyle(
            linearLayout: LinearLayout,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyPadding: Boolean?,
            itemPosition: Int,
            sectionPosition: Int
        ): Unit = with(linearLayout) {

            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == WidgetElement.FLASH_SALE_STYLE.elementName }
                    ?.let { template ->

                        // Apply padding if needed
                        applyPadding?.let {
                            if (it) {
                                StyleHelper.applyPadding(this, (template.style.padding), false)
                            }
                        }

                    } ?: kotlin.run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styleName : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d("NdnBindingAdapter", "flashSaleLinearTemplateStyle: styleName : $styleName not found.")
                }

            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
                Log.d("NdnBindingAdapter", "flashSaleLinearTemplateStyle: styles : $styles are null or empty.")
            }
        }


        /**
         * Sizes and shows the card from three flags once a matching style exists. visibility false
         * hides it with GONE. applyMargin with applyPadding gives a visible card 38 high, and
         * applyMargin alone gives a visible card 22 high with margins. No applyMargin gives a card
         * 38 high that is INVISIBLE but still takes space. A missing style name changes nothing
         * and logs nothing; a null or empty list resets the card.
         */
        @JvmStatic
        fun applyCardStyle(
            cardView: CardView,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyPadding: Boolean,
            applyMargin: Boolean,
            visibility: Boolean
        ): Unit = with(cardView) {
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->

                        if(visibility){

                            // Background colour and radius are set only when visibility is true.
                            // The flashCardBkg colour, with its alpha applied, goes to
                            // Color.parseColor without a catch, so an unparseable colour throws
                            // out of this method.
                            setCardBackgroundColor(
                                Color.parseColor(
                                    DisplayUtils.applyAlphaToColor(
                                        template.style.flashCardBkg?.color,
                                        template.style.flashCardBkg?.alpha
                                    )
                                )
                            )

                            template.style.cornerRadius?.let {
                                radius = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0,it.app)).toFloat()
                            }

                            if (applyMargin){
                                if(applyPadding){

                                    setVisibility(View.VISIBLE)
                                    val height = DisplayUtils.dpToPxScaled(38)
                                    // Fresh LinearLayout.LayoutParams replace the old ones. Any
                                    // margins set earlier on the card are dropped, and the card is
                                    // given full width and the scaled height.
                                    layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        height
                                    )
                                    layoutParams = layoutParams

                                }else{

                                    setVisibility(View.VISIBLE)
                                    val height = DisplayUtils.dpToPxScaled(22)
                                    layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        height
                                    )
                                    layoutParams = layoutParams

                                    // Margins are applied after the params are replaced, so they
                                    // land on the new params. This only takes effect when the
                                    // card's parent is a LinearLayout, RelativeLayout or
                                    // ConstraintLayout. The four AppIntValues follow EdgeInsets'
                                    // constructor order. In the LinearLayout branch, 0 and 16 act
                                    // only as fallbacks for a top or bottom side whose app value
                                    // is missing.
                                    StyleHelper.applyMargins(
                                        this,
                                        EdgeInsets(
                                            AppIntValue(16),
                                            AppIntValue(0),
                                            AppIntValue(0),
                                            AppIntValue(0)
                                        ),
                                        false,
                                        0,
                                        16
                                    )
                                }
                            }else{
                                val height = DisplayUtils.dpToPxScaled(38)
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                                )
                                layoutParams = layoutParams
                                // INVISIBLE keeps the 38-high slot in the layout while hiding the
                                // card, so neighbouring views do not move.
                                setVisibility(View.INVISIBLE)

                            }

                        }else{

                                // Inside with(cardView), height is the card's current laid-out
                                // height, so the new params keep the present size. GONE then
                                // removes the card from layout entirely.
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                                )
                                layoutParams = layoutParams
                            setVisibility(View.GONE)

                        }

                    }
            } else {
                // Only a null or empty list reaches this reset, and it never touches content
                // padding because applyPadding is passed as false.
                StyleHelper.resetCard(this, false)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $styles not found.")
            }
        }

        /**
         * Each flag applies one flash sub-style to the same TextView: primary uses flashLabelText,
         * secondary uses flashPriceText and tertiary uses flashDiscountPercentageText. When
         * several flags are true, the later branch overwrites colour, font, lines and spacing. A
         * missing style name leaves the view untouched and is not logged, and a null or empty list
         * is only logged.
         */
        @JvmStatic
        fun applyFlashItemText(
            textView: AppCompatTextView,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            applyPrimaryText: Boolean,
            applySecondaryText: Boolean,
            applyTertiaryText: Boolean,
            visibility: Int
        ): Unit = with(textView) {
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }
                    ?.let { template ->

                        if (applyPrimaryText) {
                            // Missing fields fall back to a fixed hex colour, one line and font
                            // weight 0, and letter spacing goes through NdnUtils.parseFloatSafe.
                            // Alignment, text size and line spacing are changed only when present,
                            // so otherwise their earlier values stay.
                            val textStyle = template.style.flashLabelText
                            val textColor = textStyle?.color ?: "#A40753"
                            val lines = textStyle?.maxLines?.app ?: 1
                            val spacing = NdnUtils.parseFloatSafe(textStyle?.letterSpacing?.app)
                            textStyle?.alignment?.let {
                                DisplayUtils.setGravityFromAlignment(this, it)
                            }
                            textStyle?.size?.let {
                                NdnUtils.setTextSizeFromString(this, it.app.toString())
                            }
                            NdnUtils.applyFont(textStyle?.fontWeight ?: 0, context, this, textStyle?.fontFamily)
                            setTextColor(Color.parseColor(textColor))
                            maxLines = lines
                            letterSpacing = spacing
                            textStyle?.lineSpacing?.let {
                                setLineSpacing(DisplayUtils.intOrZero(it.app).toFloat(), 1f)
                            }
                        }

                        if (applySecondaryText) {
                            // Unlike the primary branch, the secondary and tertiary branches also
                            // apply the visibility argument.
                            setVisibility(visibility)
                            val textStyle = template.style.flashPriceText
                            val textColor = textStyle?.color ?: "#EB001325"
                            val lines = textStyle?.maxLines?.app ?: 1
                            val spacing = NdnUtils.parseFloatSafe(textStyle?.letterSpacing?.app)
                            textStyle?.alignment?.let {
                                DisplayUtils.setGravityFromAlignment(this, it)
                            }
                            textStyle?.size?.let {
                                NdnUtils.setTextSizeFromString(this, it.app.toString())
                            }
                            NdnUtils.applyFont(textStyle?.fontWeight ?: 0, context, this, textStyle?.fontFamily)

                            // Space the text from the next item by the style's inter item value
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            // With interItem present, the right margin is its app value, or 4 when
                            // app is missing. Without interItem it is 0. setMargins also resets
                            // left, top and bottom to 0, and the cast needs the view to already
                            // hold MarginLayoutParams.
                            val endMargin = template.style.interItem?.let {
                                DisplayUtils.orDefaultInt(4, it.app)
                            }
                            params.setMargins(0, 0, endMargin ?: 0, 0)
                            layoutParams = params

                            setTextColor(Color.parseColor(textColor))
                            maxLines = lines
                            letterSpacing = spacing
                            textStyle?.lineSpacing?.let {
                                setLineSpacing(DisplayUtils.intOrZero(it.app).toFloat(), 1f)
                            }
                        }

                        // Same steps as the secondary branch but with flashDiscountPercentageText
                        // and its own fallback colour, and without the margin change.
                        if (applyTertiaryText) {
                            setVisibility(visibility)
                            val textStyle = template.style.flashDiscountPercentageText
                            val textColor = textStyle?.color ?: "#068743"
                            val lines = textStyle?.maxLines?.app ?: 1
                            val spacing = NdnUtils.parseFloatSafe(textStyle?.letterSpacing?.app)
                            textStyle?.alignment?.let {
                                DisplayUtils.setGravityFromAlignment(this, it)
                            }
                            textStyle?.size?.let {
                                NdnUtils.setTextSizeFromString(this, it.app.toString())
                            }
                            NdnUtils.applyFont(textStyle?.fontWeight ?: 0, context, this, textStyle?.fontFamily)
                            setTextColor(Color.parseColor(textColor))
                            maxLines = lines
                            letterSpacing = spacing
                            textStyle?.lineSpacing?.let {
                                setLineSpacing(DisplayUtils.intOrZero(it.app).toFloat(), 1f)
                            }
                        }
                    }
            } else {
                Log.d("NdnBindingAdapter", "flashItemText: styles : $styles not found.")
            }
        }

        /**
         * Loads bannerUrl into the view at the given width and height through the shared image
         * loader. The loader must be a GlideImageLoader for the cast to succeed. The placeholder
         * colour for itemPosition is computed twice and passed in both colour positions. A null
         * URL posts an event and leaves whatever image the view already shows.
         */
        @JvmStatic
        fun loadBannerImage(
            itemPosition: Int,
            sectionPosition: Int,
            width: Int,
            height: Int,
            imageView: ImageView,
            bannerUrl: String?,
        ): Unit = with(imageView) {

            bannerUrl?.let { url ->
                (ImageUrls.getImageLoader() as GlideImageLoader).loadResized(
                    width,
                    height,
                    dimensionLazy.value.getPlaceholderColor(itemPosition),
                    dimensionLazy.value.getPlaceholderColor(itemPosition),
                    this,
                    url
                )

            } ?: run {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
            }
        }

        /**
         * Built on first use by loadBannerImage and then shared by every later call. Kotlin's
         * default lazy is synchronized, so concurrent first calls still get one instance.
         */
        private val dimensionLazy: Lazy<PlaceholderColors> = lazy { PlaceholderColors() }

        /**
         * With disable true, it calls the image loader's clear on the view and sets the view's
         * bounds to zero until the next layout pass assigns new ones. With false it does nothing.
         */
        @JvmStatic
        fun clearImage(
            imageView: ImageView,
            disable: Boolean,
        ): Unit = with(imageView) {
            if (disable) {
                ImageUrls.getImageLoader().clear(this)
                layout(0, 0, 0, 0)
            }
        }

        /**
         * With disable true, it removes the background and hides the layout through
         * DisplayUtils.hide. With false it leaves the layout exactly as it is.
         */
        @JvmStatic
        fun clearLinearBackground(
            linearLayout: LinearLayout,
            disable: Boolean,
        ): Unit = with(linearLayout) {
            if (disable) {
                background = null
                DisplayUtils.hide(this)
            }
        }


        /**
         * With disable true, it empties the text, removes the background and hides the view. With
         * false nothing changes, so an earlier reset is not undone here.
         */
        @JvmStatic
        fun resetTextView(
            textView: TextView,
            disable: Boolean,
        ): Unit = with(textView) {
            if (disable) {
                text = ""
                background = null
                DisplayUtils.hide(this)
            }
        }


        /**
         * The heart drawable is chosen from isWishlisted before any style check, so it updates
         * even when styles are missing. When the matched style has a border, the border colour
         * tints the icon with SRC_IN. A style without a border, or a colour that fails to parse,
         * leaves the earlier colour filter in place.
         */
        @JvmStatic
        fun applyWishlistIcon(
            icon: ImageView,
            isWishlisted: Boolean,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            itemPosition: Int,
            sectionPosition: Int
        ): Unit = with(icon) {
            setImageResource(if (isWishlisted) NdnResources.DrawableRes.ndn_ic_heart_plus_filled else NdnResources.DrawableRes.ndn_ic_heart_plus)

            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }?.let { template ->
                    template.style.border?.let { border ->
                        try {
                            setColorFilter(
                                Color.parseColor(
                                    border.color
                                ), PorterDuff.Mode.SRC_IN)

                        } catch (e: Exception) {
                        }
                    }
                } ?: run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnWishlistIcon: style name : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnWishlistIcon: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
            }
        }


        /**
         * Applies visibility only when it is non-null. The text is set from data only after a
         * matching style is found, so when nothing matches the old text stays. productText styling
         * is forced to two lines through isMaxLinesForTwo.
         */
        @JvmStatic
        fun applyBrandAndProductName(
            textView: TextView,
            data: String?,
            styles: ArrayList<StyleEntry>?,
            styleName: String,
            addPadding: Boolean?,
            addMargin: Boolean?,
            visibility: Int?,
            itemPosition: Int,
            sectionPosition: Int
        ): Unit = with(textView) {
            visibility?.let {
                setVisibility(it)
            }
            if (styles != null && styles.isNotEmpty()) {
                styles.find { it.name == styleName }?.let { template ->
                    template.let {
                        text = data
                        StyleHelper.applyTextStyle(
                            itemPosition,
                            sectionPosition,
                            this,
                            (it.style.productText),
                            isMaxLinesForTwo = true
                        )
                        // applyTextStyle already turns font padding off, but does nothing at all
                        // when productText is null. Setting it here keeps font padding off in that
                        // case too.
                        includeFontPadding = false

                        addPadding?.takeIf { it }?.let {
                            StyleHelper.applyPadding(this, (template.style.padding), false)
                        }
                        addMargin?.let {
                            if (it) {
                                StyleHelper.applyMargins(this, (template.style.margin))
                            }
                        }
                    }
                } ?: run {
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnBrandAndProductName: styleName : $styleName not found."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d(
                        "NdnBindingAdapter",
                        "ndnBrandAndProductName: styleName : $styleName not found."
                    )
                }
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnBrandAndProductName: styles : $styles are null or empty."),
                        itemPosition ?: 0,
                        sectionPosition ?: 0
                    )
                )
                Log.d(
                    "NdnBindingAdapter",
                    "ndnBrandAndProductName: styles : $styles are null or empty."
                )
            }
        }

        @JvmStatic
        fun touchLayoutState(
            relativeLayout: RelativeLayout,
            state: Boolean,
            addTouchState: Boolean
        ) {
            // No touch handling is applied to the layout in either state
        }

        /**
         * Applies one TextStyleDefault to a TextView: size, colour, font, strike-through, line
         * count, end ellipsis, spacing and gravity. A null style changes nothing. A missing size,
         * colour, max lines or alignment each gets a default and posts an ErrorLoggingEvent, while
         * missing letter or line spacing are skipped silently. The font weight given to
         * NdnUtils.applyFont comes from resolveTextSize.
         */
        fun applyTextStyle(
            itemPosition: Int,
            sectionPosition: Int,
            textView: TextView,
            textStyle: TextStyleDefault?,
            isStrikeThrough: Boolean = false,
            isMaxLinesForTwo: Boolean = false,
        ) {
            textStyle?.let { style ->

                style.size?.let {
                    // Setting textSize uses sp units. A present size whose app value is null falls
                    // back to 12 without an event; a missing size sets 12 and posts one.
                    textView.textSize = DisplayUtils.orDefaultInt(12, it.app).toFloat()
                } ?: kotlin.run {
                    textView.textSize = 12f
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTextStyle: setting default text size."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d("NdnBindingAdapter", "ndnTextStyle: setting default text size")
                }
                style.color?.let {
                    NdnUtils.setTextColorFromHex(textView, it)
                } ?: kotlin.run {
                    // A missing colour sets black through the same hex helper, so the colour never
                    // keeps a value from an earlier binding.
                    NdnUtils.setTextColorFromHex(textView, "#000000")
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTextStyle: setting default text color."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d("NdnBindingAdapter", "ndnTextStyle: setting default text color")
                }

                // Apply font using NdnUtils
                NdnUtils.applyFont(
                    style.resolveTextSize(),
                    textView.context,
                    textView,
                    style.fontFamily
                )

                textView.includeFontPadding = false

                // The strike-through flag is ORed into the existing paint flags, so other paint
                // flags are kept.
                if (isStrikeThrough) {
                    textView.apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }

                // isMaxLinesForTwo overrides the style. The view gets two lines even when maxLines
                // is set, and a missing maxLines posts no event.
                if (isMaxLinesForTwo) {
                    textView.apply {
                        maxLines = 2
                    }
                } else {
                    style.maxLines?.let {
                        // A present maxLines with a null app value gives one line without an
                        // event; a missing maxLines gives one line and posts one.
                        textView.maxLines = DisplayUtils.orDefaultInt(1, it.app)
                    } ?: kotlin.run {
                        textView.maxLines = 1
                        EventBus.getDefault().post(
                            ErrorLoggingEvent(
                                Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines."),
                                itemPosition ?: 0,
                                sectionPosition ?: 0
                            )
                        )
                        Log.d(
                            "NdnBindingAdapter",
                            "setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines"
                        )
                    }
                }
                textView.ellipsize = TextUtils.TruncateAt.END  // End the text with "..." if it overflows

                style.letterSpacing?.let {
                    // Set letter spacing
                    textView.apply {
                        // Letter spacing is in ems and comes from NdnUtils.parseFloatSafe on the
                        // app value. A missing letterSpacing keeps the view's current spacing.
                        letterSpacing = NdnUtils.parseFloatSafe(it.app)
                    }
                }

                style.lineSpacing?.let {
                    // Set line spacing
                    textView.apply {
                        // The app value, 0 when missing, is passed as the extra line spacing,
                        // which setLineSpacing treats as pixels. A missing lineSpacing keeps the
                        // current spacing.
                        setLineSpacing(DisplayUtils.intOrZero(it.app).toFloat(), 1f) // multiplier 1f
                    }
                }
                style.alignment?.let {
                    // Set text alignment
                    DisplayUtils.setGravityFromAlignment(textView, it)
                } ?: kotlin.run {
                    textView.apply {
                        // Without an alignment, the gravity becomes CENTER_VERTICAL alone, which
                        // replaces any horizontal gravity set before.
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity."),
                            itemPosition ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                    Log.d(
                        "NdnBindingAdapter",
                        "setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity"
                    )
                }
            }
        }

        /**
         * Each side goes through resolveDimension, so a null side becomes dpToPx(0). A null
         * padding leaves the view's padding unchanged, and isImage only affects the top side.
         */
        fun applyPadding(view: View, padding: Insets2?, isImage: Boolean) {
            padding?.let {
                if (isImage) {
                    val top = padding.top.resolveDimension()

                    // With isImage, a positive top is reduced by dpToPx(1). If dpToPx(1) is 3, a
                    // resolved top of 24 becomes 21. A top of 0 is used unchanged.
                    if (top > 0) {
                        val left = padding.left.resolveDimension()
                        val right = padding.right.resolveDimension()
                        val bottom = padding.bottom.resolveDimension()

                        view.setPadding(left, top - DisplayUtils.dpToPx(1), right, bottom)

                    } else {
                        val left = padding.left.resolveDimension()
                        val right = padding.right.resolveDimension()
                        val bottom = padding.bottom.resolveDimension()
                        view.setPadding(left, top, right, bottom)
                    }

                } else {
                    val left = padding.left.resolveDimension()
                    val top = padding.top.resolveDimension()
                    val right = padding.right.resolveDimension()
                    val bottom = padding.bottom.resolveDimension()

                    view.setPadding(left, top, right, bottom)
                }
            }
        }

        // Method to apply margins to a view
        fun applyMargins(
            view: View,
            margin: EdgeInsets?,
            isImageMargin: Boolean = false,
            topMargin: Int? = 0,
            bottomMargin: Int? = 0
        ) {
            // A null margin changes nothing. The cast depends on the parent type: LinearLayout and
            // RelativeLayout parents cast to MarginLayoutParams, and ConstraintLayout parents cast
            // to ConstraintLayout.LayoutParams. Any other parent, or a view with no parent yet, is
            // left unchanged. In every handled branch a missing side is set to dpToPx(0).
            margin?.let {
                val parent = view.parent
                when (parent) {
                    is LinearLayout -> {
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                        // isImageMargin only chooses how the left side is converted. For a present
                        // side, both paths give the app value through dpToPx, or 0 when app is
                        // missing, so the result is the same.
                        it.left?.let {
                            layoutParams.leftMargin = if (isImageMargin) {
                                DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, it.app))
                            } else {
                                it.resolveDimension()
                            }
                        } ?: run {
                            layoutParams.leftMargin = DisplayUtils.dpToPx(0)
                        }

                        // A present top or bottom whose app value is missing falls back to
                        // topMargin or bottomMargin, with a null argument meaning 0. Example: top
                        // present with no app value and topMargin 8 gives dpToPx(8). The right
                        // side always falls back to 0.
                        it.top?.let {
                            layoutParams.topMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(
                                topMargin?:0,
                                it.app
                            ))
                        } ?: run {
                            layoutParams.topMargin = DisplayUtils.dpToPx(0)
                        }
                        it.right?.let {
                            layoutParams.rightMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(
                                0,
                                it.app
                            ))
                        }
                            ?: run {
                                layoutParams.rightMargin = DisplayUtils.dpToPx(0)
                            }

                        it.bottom?.let {
                            layoutParams.bottomMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(
                                bottomMargin?:0,
                                it.app
                            ))
                        } ?: run {
                            layoutParams.bottomMargin = DisplayUtils.dpToPx(0)
                        }
                    }

                    is RelativeLayout -> {
                        // The RelativeLayout branch ignores topMargin and bottomMargin. Every
                        // present side except an isImageMargin left goes through resolveDimension.
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        it.left?.let {
                            layoutParams.leftMargin = if (isImageMargin) {
                                DisplayUtils.dpToPx(DisplayUtils.intOrZero(it.app))
                            } else {
                                it.resolveDimension()
                            }
                        } ?: run {
                            layoutParams.leftMargin = DisplayUtils.dpToPx(0)
                        }
                        it.top?.let {
                            layoutParams.topMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.topMargin = DisplayUtils.dpToPx(0)
                        }
                        it.right?.let {
                            layoutParams.rightMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.rightMargin = DisplayUtils.dpToPx(0)
                        }
                        it.bottom?.let {
                            layoutParams.bottomMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.bottomMargin = DisplayUtils.dpToPx(0)
                        }
                    }

                    is ConstraintLayout -> {
                        // The ConstraintLayout branch ignores isImageMargin, topMargin and
                        // bottomMargin, and converts every present side through resolveDimension.
                        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

                        it.left?.let {
                            layoutParams.leftMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.leftMargin = DisplayUtils.dpToPx(0)
                        }
                        it.top?.let {
                            layoutParams.topMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.topMargin = DisplayUtils.dpToPx(0)
                        }
                        it.right?.let {
                            layoutParams.rightMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.rightMargin = DisplayUtils.dpToPx(0)
                        }
                        it.bottom?.let {
                            layoutParams.bottomMargin = it.resolveDimension()
                        } ?: run {
                            layoutParams.bottomMargin = DisplayUtils.dpToPx(0)
                        }
                        // Assigning the params back makes the view request a new layout with the
                        // changed margins.
                        view.layoutParams = layoutParams
                    }
                }
            }
        }

        // Fallback for default background
        fun getDefaultBackground(context: Context, styleName: String): Drawable? {
            // Maps four style names to fixed drawable resources. Any other name gets the
            // platform's transparent colour resource as a drawable, so callers still receive a
            // drawable even for style names without their own resource.
            return when {
                styleName == WidgetElement.PRODUCT_TAG.elementName -> ContextCompat.getDrawable(
                    context,
                    NdnResources.DrawableRes.ndn_light_blue_bg_rounded_corner_2dp
                )

                styleName == WidgetElement.HIGHLIGHT.elementName -> ContextCompat.getDrawable(
                    context,
                    NdnResources.DrawableRes.ndn_light_blue_bg_rounded_bt_corner_4dp
                )

                styleName == WidgetElement.RATING.elementName -> ContextCompat.getDrawable(
                    context,
                    NdnResources.DrawableRes.ndn_white_bg_rounded_corner_2dp
                )

                styleName == WidgetElement.C_T_A.elementName -> ContextCompat.getDrawable(
                    context,
                    NdnResources.DrawableRes.ndn_light_grey_rounded_border_4dp
                )

                else -> ContextCompat.getDrawable(context, android.R.color.transparent)
            }
        }

        /**
         * Tints the card's current background white and sets a zero corner radius. Content padding
         * is zeroed only with applyPadding and otherwise left as it was.
         */
        fun resetCard(cardView: CardView, applyPadding: Boolean) =
            with(cardView) {
                // Get the drawable from CardView background
                background.setTint(ContextCompat.getColor(context, NdnResources.ColorRes.ndn_white))
                setRadius(0f)
                if (applyPadding) {
                    setContentPadding(0, 0, 0, 0)
                }
            }

        /**
         * With both colours and a degree, draws start to end at the orientation for that degree.
         * With only a start colour, or an end colour equal to it, fills solid with that colour and defaults the degree to 90. A
         * colour that fails to parse gives transparent instead of throwing, and any other
         * combination is transparent.
         */
        fun createGradientDrawable(
            degree: Int?,
            gradientStartColor: String?,
            gradientEndColor: String?
        ): GradientDrawable {
            return when {
                // Example: start and end given with degree 45 draw a two-colour gradient at
                // NdnUtils.toGradientOrientation(45). This branch wins whenever all three values
                // are present, even when both colours are equal. If either colour fails to parse,
                // both ends become transparent.
                gradientStartColor != null && gradientEndColor != null && degree != null -> {
                    val colors: IntArray =
                        try {
                            intArrayOf(
                                Color.parseColor(gradientStartColor),  // Start color
                                Color.parseColor(gradientEndColor)        // End color
                            )
                        } catch (e: Exception) {
                            intArrayOf(
                                Color.TRANSPARENT,  // Start color
                                Color.TRANSPARENT // End color
                            )
                        }

                    GradientDrawable(
                        NdnUtils.toGradientOrientation(degree),
                        colors
                    )
                }

                // This branch is also reached with a null degree, so a lone start colour is drawn
                // at the orientation for 90. Two different colours with a null degree match
                // neither branch and end transparent.
                gradientStartColor != null && (gradientEndColor == null || gradientEndColor == gradientStartColor) -> {
                    GradientDrawable(NdnUtils.toGradientOrientation(DisplayUtils.orDefaultInt(90, degree)),
                        try {
                            intArrayOf(
                                Color.parseColor(gradientStartColor),  // Start color
                                Color.parseColor(gradientStartColor)     // End color
                            )
                        } catch (e: Exception) {
                            intArrayOf(
                                Color.TRANSPARENT,  // Start color
                                Color.TRANSPARENT // End color
                            )
                        }
                    )
                }

                else -> {
                    GradientDrawable(
                        NdnUtils.toGradientOrientation(DisplayUtils.orDefaultInt(90, degree)),
                        intArrayOf(
                            Color.TRANSPARENT,  // Start color
                            Color.TRANSPARENT // End color
                        )
                    )

                }
            }
        }

        /**
         * Builds a filled rectangle from style.bkg, then adds corner radius and border stroke. It
         * returns null when bkg is missing, when its type is neither color nor color_gradient, or
         * when a color bkg has both colours blank. Callers use that null to choose a fallback
         * background.
         */
        fun createBackgroundDrawable(template: StyleEntry): GradientDrawable? {
            val bkg = template.style.bkg
            bkg?.let {
                val drawable =
                    when (bkg.type) {
                        "color" -> {
                            // For type color, the first non-blank of colorStart and colorEnd is
                            // passed as both ends, so createGradientDrawable draws it as a solid
                            // fill. The bkg alpha is applied to the colour before it is parsed.
                            when {
                                !DisplayUtils.isBlank(it.colorStart) -> {
                                    createGradientDrawable(
                                        it.degree,
                                        DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha),
                                        DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha)
                                    )
                                }

                                DisplayUtils.isBlank(it.colorEnd).not() -> {
                                    createGradientDrawable(
                                        it.degree,
                                        DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha),
                                        DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha)
                                    )
                                }
                                else -> {
                                    null
                                }
                            }
                        }

                        "color_gradient" -> {
                            // color_gradient passes start and end with the alpha applied.
                            // createGradientDrawable then picks a gradient, a solid fill or
                            // transparent from those values and the degree.
                            createGradientDrawable(
                                it.degree, DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha),
                                DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha)
                            )
                        }

                        else -> {
                            null
                        }
                    }


                // When the type gave a null drawable, this step and the radius and stroke steps do
                // nothing, and null is returned.
                drawable?.shape = GradientDrawable.RECTANGLE

                val style = template.style

                // Set corner radius
                style.cornerRadius?.let { radius ->
                    drawable?.cornerRadius = radius.resolveDimension().toFloat()
                }
                // The border width is the app value through dpToPx, or 0 when missing. A colour
                // that fails to parse gives a transparent stroke instead of an exception.
                style.border?.let { border ->
                    val borderWidth = DisplayUtils.dpToPx(DisplayUtils.intOrZero(border.width?.app))
                    val color = DisplayUtils.applyAlphaToColor(border.color, border.alpha).let {
                        try {
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                    }.let {
                        it
                    }
                    drawable?.setStroke(borderWidth, color)
                }
                return drawable

            }
            return null
        }

        /**
         * Returns font.app.fontWeight when font exists, otherwise the style's own fontWeight, with
         * each null becoming 0. A present font with a null app gives 0 and does not fall back to
         * fontWeight.
         */
        fun TextStyleDefault.resolveTextSize(): Int {
            return font?.let {
                DisplayUtils.intOrZero(
                    it.app?.fontWeight
                )
            } ?: kotlin.run {
                DisplayUtils.intOrZero(
                    fontWeight
                )
            }
        }

        /**
         * A null receiver gives dpToPx(0); otherwise the app value (0 when missing) in dp.
         */
        fun AppIntValue?.resolveDimension(): Int {
            // Used for corner radii, padding and most margins, so a missing value in those places
            // ends as dpToPx(0) rather than null.
            return this?.let {
                DisplayUtils.dpToPx(DisplayUtils.intOrZero(it.app))
            } ?: kotlin.run {
                DisplayUtils.dpToPx(0)
            }
        }
    }
}
