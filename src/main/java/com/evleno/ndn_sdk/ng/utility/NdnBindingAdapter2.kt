/*
 * Turns server-supplied style lists into Android view properties. Each public method takes an
 * ArrayList<StyleEntry>, picks the first entry whose name matches the requested style name, and
 * writes padding, margins, text attributes, backgrounds, corner radii or visibility onto the given
 * view. The entry points share a few helpers (applyPadding, applyMargins, applyTextAttributes,
 * createBackgroundDrawable, createGradientDrawable and getDefaultBackground), so padding,
 * fallbacks and default drawables are handled in one place. Lookup and styling failures are posted
 * as ErrorLoggingEvent on the default EventBus, tagged with widget and inner-item positions, and
 * many are also logged at debug level. Shared state lives in the companion: a lazily built
 * DimensionConverter and a shape builder that applyMaterialCardStyle stores and reuses across
 * calls.
 */
package com.evleno.ndn_sdk.ng.utility

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.imageloader.GlideImageLoader
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.ng.enums.WidgetElement
import com.evleno.ndn_sdk.ng.events.ErrorLoggingEvent
import com.evleno.ndn_sdk.server_response.AppIntValue
import com.evleno.ndn_sdk.server_response.EdgeInsets
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.StyleEntry
import com.evleno.ndn_sdk.server_response.TextStyleDefault
import com.evleno.ndn_sdk.utility.DimensionConverter
import com.evleno.ndn_sdk.utility.NdnUtils
import org.greenrobot.eventbus.EventBus

class NdnBindingAdapter2 {

    /**
     * Companion named StyleHelper. Its two fields are process-wide and shared by every view the
     * methods touch, so a value written during one call is still there for the next call on any
     * view.
     */
    companion object StyleHelper {
        /**
         * Written only by applyMaterialCardStyle when a style carries individualCornerRadius, and
         * read there on every later call behind an isInitialized check. Once any call has stored a
         * builder, a later material card whose style has no individual radii still gets the shape
         * built from the most recently stored builder. Before the first write, the card's shape
         * model is left untouched.
         */
        lateinit var individualCornerRadius: ShapeAppearanceModel.Builder
        /**
         * Created on first access and reused afterwards. Only loadBannerWithSize reads it, to
         * convert the requested banner width and height.
         */
        val dimensions by lazy { DimensionConverter() }

        /**
         * Looks up the entry by WidgetElement.FLASH_SALE_STYLE's element name, not by styleName;
         * styleName only appears in the reported messages. When the entry is found and
         * shouldCheckPaddingTop is true, the entry's padding is applied in full, with no top trim.
         * False applies nothing. widgetPosition and innerItemPosition are forwarded into the
         * ErrorLoggingEvent so that the report identifies the item.
         */
        @JvmStatic
        fun applyFlashSaleLinearStyle(
            linearLayout: LinearLayout,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            shouldCheckPaddingTop: Boolean?,
            widgetPosition: Int,
            innerItemPosition: Int
        ) {
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == WidgetElement.FLASH_SALE_STYLE.elementName }
                if (styleEntry != null) {
                    shouldCheckPaddingTop?.let { checkTopPaddingCondition ->
                        val style = styleEntry.style
                        if (checkTopPaddingCondition) {
                            applyPadding(linearLayout, style.padding, false)
                        }
                        return
                    }
                }
                // Each failure is reported twice: as an ErrorLoggingEvent posted to the default
                // EventBus, which reaches whatever subscribers are registered, and as a
                // debug-level Logcat line.
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styleName : $styleName not found."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "flashSaleLinearTemplateStyle: styleName : $styleName not found.")
                return
            } else {
                // A null list and an empty list take the same path. The message interpolates the
                // list itself, so it reads either null or [] in the report.
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styles : $style are null or empty."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "flashSaleLinearTemplateStyle: styles : $style are null or empty.")
                return
            }
        }

        /**
         * Sets colour, corner radius, height and visibility of a card chosen by cardName.
         * shouldExpandShowMoreShowLess false hides the card before any styling. Otherwise,
         * shouldCheckChild with isFlashSale gives a visible 38-unit card, shouldCheckChild alone
         * gives a visible 22-unit card with margins, and neither gives an invisible 38-unit card.
         * A missing entry returns without reporting. A null or empty list resets the card to white
         * with square corners.
         */
        @JvmStatic
        fun applyCardTemplateStyle(
            cardView: CardView,
            style: ArrayList<StyleEntry>?,
            cardName: String,
            isFlashSale: Boolean,
            shouldCheckChild: Boolean,
            shouldExpandShowMoreShowLess: Boolean
        ) {
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == cardName }
                if (styleEntry != null) {
                    if (!shouldExpandShowMoreShowLess) {
                        // Replaces the params with LinearLayout params of full width and the
                        // card's current laid-out height. GONE then drops the card from layout
                        // entirely, so that height has no visible effect until the card is shown
                        // again.
                        cardView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, cardView.height)
                        cardView.layoutParams = cardView.layoutParams
                        cardView.visibility = View.GONE
                        return
                    }
                    val styleDetails = styleEntry.style
                    val color = styleDetails.color?.color
                    val opacity = styleDetails.color?.alpha

                    val backgroundColor = DisplayUtils.applyAlphaToColor(color, opacity)
                    //apply background color
                    cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))

                    //apply corner radius
                    styleDetails.cornerRadius?.let { cornerRadius ->
                        cardView.radius =
                            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, cornerRadius.app)).toFloat()
                    }

                    // The branches are tested in order, so isFlashSale only matters when
                    // shouldCheckChild is true. With shouldCheckChild false, the card is sized
                    // like the flash-sale case but stays INVISIBLE.
                    if (shouldCheckChild && isFlashSale) {
                        cardView.visibility = View.VISIBLE
                        val heightInDp = DisplayUtils.dpToPxScaled(38)
                        cardView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, heightInDp)
                        cardView.layoutParams = cardView.layoutParams
                    } else if (shouldCheckChild && !isFlashSale) {
                        cardView.visibility = View.VISIBLE
                        val heightInDp = DisplayUtils.dpToPxScaled(22)
                        cardView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, heightInDp)
                        cardView.layoutParams = cardView.layoutParams
                        // EdgeInsets is built positionally from a 16 and three zeros. applyMargins
                        // then gets defaultTop 0 and defaultBottom 16, which it uses only when the
                        // card's parent is a LinearLayout. Under a parent that is none of the
                        // three layouts applyMargins handles, the card gets no margin change at
                        // all.
                        val margin = EdgeInsets(AppIntValue(16), AppIntValue(0), AppIntValue(0), AppIntValue(0))
                        applyMargins(cardView, margin, false, 0, 16)
                    } else {
                        val heightInDp = DisplayUtils.dpToPxScaled(38)
                        cardView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, heightInDp)
                        cardView.layoutParams = cardView.layoutParams
                        // INVISIBLE rather than GONE: the 38-unit slot is still measured and kept,
                        // so neighbouring views hold their positions.
                        cardView.visibility = View.INVISIBLE
                    }
                } else {
                    return
                }
            } else {
                // Only the null-or-empty list reaches the reset. Because false is passed, the card
                // is tinted white and its radius set to 0, but its content padding is left as it
                // was.
                resetCardView(cardView, false)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $style not found.")
            }
        }

        /**
         * Styles one text view from up to three sub-styles of the entry named
         * flashTemplateStyleName: flashLabelText, flashPriceText and flashDiscountPercentageText.
         * The flags are checked in that order and do not exclude each other, so with several true
         * the later block overwrites the colour, size, font, lines and spacing the earlier one
         * set. A missing entry returns without any report. A null or empty list is only logged.
         */
        @JvmStatic
        fun applyFlashItemTextStyle(
            textView: AppCompatTextView,
            style: ArrayList<StyleEntry>?,
            flashTemplateStyleName: String,
            shouldCheckFlashLabel: Boolean,
            shouldCheckFlashPrice: Boolean,
            shouldCheckDiscountPercentageText: Boolean,
            innerItemVisibility: Int?
        ) {
            if (style.isNullOrEmpty().not()) {
                val styleEntry = style?.firstOrNull { it.name == flashTemplateStyleName }
                if (styleEntry == null) { return }
                if(shouldCheckFlashLabel) {
                    val flashLabelStyleDetails = styleEntry.style.flashLabelText
                    // Fallbacks for an omitted field: the colour literal here, one line, and
                    // whatever parseFloatSafe returns for a null letter spacing. The price and
                    // discount blocks below follow the same pattern with their own colour
                    // literals.
                    val color = flashLabelStyleDetails?.color ?: "#A40753"
                    val maxLines = flashLabelStyleDetails?.maxLines?.app ?: 1
                    val letterSpacing = NdnUtils.parseFloatSafe(flashLabelStyleDetails?.letterSpacing?.app)
                    flashLabelStyleDetails?.alignment?.let { alignment ->
                        DisplayUtils.setGravityFromAlignment(textView, alignment)
                    }

                    flashLabelStyleDetails?.size?.let { size ->
                        NdnUtils.setTextSizeFromString(textView, size.app.toString())
                    }
                    // The weight defaults to 0 when the sub-style or its fontWeight is missing.
                    // The family may be null and is passed to applyFont unchanged.
                    NdnUtils.applyFont(
                        flashLabelStyleDetails?.fontWeight ?: 0,
                        textView.context,
                        textView,
                        flashLabelStyleDetails?.fontFamily
                    )
                    textView.setTextColor(Color.parseColor(color))

                    textView.maxLines = maxLines
                    textView.letterSpacing = letterSpacing

                    // setLineSpacing takes the added amount in pixels with a multiplier of 1.0, so
                    // a lineSpacing of 4 adds 4 px between lines. There is no dp conversion.
                    flashLabelStyleDetails?.lineSpacing?.let { lineSpacing ->
                        textView.setLineSpacing(DisplayUtils.intOrZero(lineSpacing.app).toFloat(), 1.0f)
                    }

                }
                if(shouldCheckFlashPrice) {
                    // The price block takes its visibility from innerItemVisibility, which must be
                    // non-null whenever shouldCheckFlashPrice is true, because the !! throws
                    // otherwise.
                    textView.visibility = innerItemVisibility!!
                    val flashPriceStyleDetails = styleEntry.style.flashPriceText

                    val color = flashPriceStyleDetails?.color ?: "#EB001325"
                    val maxLines = flashPriceStyleDetails?.maxLines?.app ?: 1
                    val letterSpacing = NdnUtils.parseFloatSafe(flashPriceStyleDetails?.letterSpacing?.app)
                    flashPriceStyleDetails?.alignment?.let { alignment ->
                        DisplayUtils.setGravityFromAlignment(textView, alignment)
                    }

                    flashPriceStyleDetails?.size?.let { size ->
                        NdnUtils.setTextSizeFromString(textView, size.app.toString())
                    }

                    NdnUtils.applyFont(
                        flashPriceStyleDetails?.fontWeight ?: 0,
                        textView.context,
                        textView,
                        flashPriceStyleDetails?.fontFamily
                    )

                    // Requires the text view's params to be MarginLayoutParams. Only the right
                    // margin is set, from interItem with 4 as the fallback given to orDefaultInt;
                    // left, top and bottom are forced to 0. interItem itself must be present,
                    // because the !! throws on null. setMargins takes pixels and the value is not
                    // converted here, so an interItem of 8 gives an 8 px gap.
                    val layoutParams = textView.layoutParams as MarginLayoutParams
                    val margin = styleEntry.style.interItem?.let { interItem ->
                        DisplayUtils.orDefaultInt(4, interItem.app)
                    }
                    layoutParams.setMargins(0, 0, margin!!, 0)
                    // Assigning the params back goes through setLayoutParams, which requests a new
                    // layout so that the new right margin is applied.
                    textView.layoutParams = layoutParams
                    textView.setTextColor(Color.parseColor(color))

                    textView.maxLines = maxLines
                    textView.letterSpacing = letterSpacing

                    flashPriceStyleDetails?.lineSpacing?.let { lineSpacing ->
                        textView.setLineSpacing(DisplayUtils.intOrZero(lineSpacing.app).toFloat(), 1.0f)
                    }
                }
                if(shouldCheckDiscountPercentageText){
                    // Shares the price block's precondition: innerItemVisibility must be non-null
                    // whenever shouldCheckDiscountPercentageText is true.
                    textView.visibility = innerItemVisibility!!
                    val flashDiscountPercentageStyleDetails = styleEntry.style.flashDiscountPercentageText
                    val color = flashDiscountPercentageStyleDetails?.color ?: "#068743"
                    val maxLines = flashDiscountPercentageStyleDetails?.maxLines?.app ?: 1
                    val letterSpacing =
                        NdnUtils.parseFloatSafe(flashDiscountPercentageStyleDetails?.letterSpacing?.app)
                    flashDiscountPercentageStyleDetails?.alignment?.let { alignment ->
                        DisplayUtils.setGravityFromAlignment(textView, alignment)
                    }

                    flashDiscountPercentageStyleDetails?.size?.let { size ->
                        NdnUtils.setTextSizeFromString(textView, size.app.toString())
                    }

                    NdnUtils.applyFont(
                        flashDiscountPercentageStyleDetails?.fontWeight ?: 0,
                        textView.context,
                        textView,
                        flashDiscountPercentageStyleDetails?.fontFamily
                    )

                    textView.setTextColor(Color.parseColor(color))

                    textView.maxLines = maxLines
                    textView.letterSpacing = letterSpacing

                    flashDiscountPercentageStyleDetails?.lineSpacing?.let { lineSpacing ->
                        textView.setLineSpacing(DisplayUtils.intOrZero(lineSpacing.app).toFloat(), 1.0f)
                    }
                }
            } else{
                Log.d("NdnBindingAdapter", "flashItemText: styles : $style not found.")
                return
            }
        }

        /**
         * Writes brand or product text into one view and styles it from the matching sub-style of
         * the entry named styleName. visibility is applied first, even if the style lookup later
         * fails. When both names are non-empty, the product text and its productText style are
         * applied second and win. When both are null or empty, the view's text and text style are
         * left as they were. Prefix padding comes from the entry's padding, and banner spacing
         * from its margin.
         */
        @JvmStatic
        fun applyBrandAndProductName(
            textView: TextView,
            brandName: String?,
            productName: String?,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isPrefixPaddingEnabled: Boolean?,
            isBannerPaddingEnabled: Boolean?,
            visibility: Int?,
            widgetPosition: Int,
            innerItemPosition: Int
        ) {
            visibility?.let { textView.visibility = visibility }

            if (style.isNullOrEmpty().not()) {
                val styleEntry = style?.firstOrNull { it.name == styleName }
                if (styleEntry != null) {

                    val styleEntryDetails = styleEntry.style

                    if(!brandName.isNullOrEmpty()) {
                        textView.text = brandName
                        applyTextAttributes(
                            widgetPosition,
                            innerItemPosition,
                            textView,
                            styleEntryDetails.brandText,
                            false
                        )

                    }

                    if(!productName.isNullOrEmpty()) {
                        textView.text = productName
                        applyTextAttributes(
                            widgetPosition,
                            innerItemPosition,
                            textView,
                            styleEntryDetails.productText,
                            false
                        )
                    }

                    // Set after both text-style branches, so it holds whichever branch ran, and
                    // also when neither name was present.
                    textView.includeFontPadding = false

                    isPrefixPaddingEnabled?.let { isPaddingEnabled ->
                        if(isPaddingEnabled) {
                            // false means the top padding is applied in full, without the 1 dp
                            // trim that applyPadding makes on request.
                            applyPadding(textView, styleEntryDetails.padding, false)
                        }
                    }

                    isBannerPaddingEnabled?.let { isPaddingEnabled ->
                        if(isPaddingEnabled) {
                            applyMargins(textView, styleEntryDetails.margin)
                        }
                        return
                    }

                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnBrandAndProductName: styleName : $styleName not found."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "ndnBrandAndProductName: styleName : $styleName not found.")
                return
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnBrandAndProductName: styles : $style are null or empty."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "ndnBrandAndProductName: styles : $style are null or empty.")
                return
            }
        }

        /**
         * Frames a card with a coloured rim and rounds its corners from the entry named styleName.
         * The rim colour comes from border when its width is positive and from overlay otherwise.
         * It is only painted when isBannerPaddingEnabled is true: the card gets content padding
         * equal to the border width and its background is tinted, so the tinted area shows around
         * the content. Lookup failures reset the card to a white tint with square corners.
         */
        @JvmStatic
        fun applyCardBackgroundStyle(
            cardView: CardView,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isBannerPaddingEnabled: Boolean
        ) {
            if (style.isNullOrEmpty().not()) {
                val styleEntry = style?.firstOrNull { it.name == styleName }
                if(styleEntry != null) {
                    // An empty string marks no colour; the tint code below tests isNotEmpty rather
                    // than null. The 0.0 opacity is replaced by whichever alpha the chosen source
                    // provides, which may be null.
                    var borderColor : String = ""
                    var borderOpacity : Double? = 0.0
                    val styleEntryDetails = styleEntry.style
                    val border = styleEntryDetails.border
                    // A missing border or width counts as 0, which sends colour selection to
                    // overlay. Example: width 2 uses border.color and border.alpha, while width 0
                    // uses overlay.color and overlay.alpha, or keeps the empty colour when there
                    // is no overlay.
                    val borderWidth = border?.width?.app ?: 0

                    if(borderWidth <= 0) {
                        val overlay = styleEntryDetails.overlay
                        if (overlay != null) {
                            borderColor = overlay.color ?: ""
                            borderOpacity = overlay.alpha
                        }
                    } else if (border != null) {
                        borderColor = border.color ?: ""
                        borderOpacity = border.alpha
                    }

                    if(isBannerPaddingEnabled) {
                        if (borderWidth > 0) {
                            // One value pads all four sides. Example: width 2 pads left, top,
                            // right and bottom by dpToPx(2) each.
                            val padding = DisplayUtils.dpToPx(borderWidth)
                            cardView.setContentPadding(padding,padding,padding,padding)

                            if(borderColor.isNotEmpty()){
                                try {
                                    val background = cardView.background
                                    // A null borderOpacity falls back to NdnUtils.DEFAULT_ALPHA
                                    // through orDefaultDouble. An exception thrown inside the try,
                                    // such as Color.parseColor rejecting the colour string, moves
                                    // to the catch, which tints the background light grey instead.
                                    val color = DisplayUtils.applyAlphaToColor(
                                        borderColor,
                                        DisplayUtils.orDefaultDouble(NdnUtils.DEFAULT_ALPHA.toDouble(), borderOpacity)
                                    )
                                    background.setTint(Color.parseColor(color))
                                } catch (e: Exception){
                                    cardView.background.setTint(
                                        ContextCompat.getColor(
                                            cardView.context,
                                            R.color.ndn_light_grey
                                        )
                                    )
                                }
                            } else {
                                // A positive width with an empty colour still gets a tint: the
                                // light grey resource.
                                cardView.background.setTint(ContextCompat.getColor(cardView.context, R.color.ndn_light_grey))
                            }

                        } else {
                            // With zero width, the content padding from an earlier bind of the
                            // same card is cleared and the background tint is left unchanged.
                            cardView.setContentPadding(0, 0, 0, 0)
                        }
                    }


                    //apply corner radius
                    styleEntryDetails.cornerRadius?.let { cornerRadius ->
                        cardView.radius =
                            DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(0, cornerRadius.app)).toFloat()
                        return
                    }

                }
                // The reset gets the same flag as the styling path, so content padding is cleared
                // only when banner padding is enabled.
                resetCardView(cardView, isBannerPaddingEnabled)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: style name : $styleName not found.")
            } else {
                resetCardView(cardView, isBannerPaddingEnabled)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $style not found.")
                return
            }
        }

        /**
         * Builds a solid or gradient background and a shape model for a MaterialCardView from the
         * entry named styleName. For bkg.type "color", the first non-blank of colorStart and
         * colorEnd becomes a flat fill. "color_gradient" uses both colours. Any other type, or
         * "color" with both blank, leaves the drawable null, which installs getDefaultBackground
         * and posts an event. Corner sizes for the card outline then go through the shared
         * individualCornerRadius builder.
         */
        @JvmStatic
        fun applyMaterialCardStyle(
            materialCardView: MaterialCardView,
            style: ArrayList<StyleEntry>?,
            styleName: String?,
            widgetPosition: Int?,
            innerItemPosition: Int?
        ) {
            if (style.isNullOrEmpty().not()) {
                val styleEntry = style?.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    // Individual corner radii are always used for the background drawable
                    val hasIndividualCornerRadius: Boolean? = true
                    val styleDetails = styleEntry.style

                    //apply background
                    val background = styleDetails.bkg
                    var backgroundDrawable: GradientDrawable? = null
                    background?.let {
                        // Each return@let leaves the let without assigning backgroundDrawable.
                        // That null is what routes control to the default-background branch after
                        // the let.
                        val drawable = when (it.type) {
                            "color" -> {
                                when {
                                    !DisplayUtils.isNullOrBlankString(it.colorStart) -> {
                                        val colorStart = DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha)
                                        // Both ends come from colorStart, giving two equal stops
                                        // and so a flat colour. Equal strings also let
                                        // createGradientDrawable accept a null degree through its
                                        // second case, which uses 90.
                                        val colorEnd = DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha)
                                        createGradientDrawable(it.degree, colorStart, colorEnd)
                                    }

                                    !DisplayUtils.isNullOrBlankString(it.colorEnd) -> {
                                        val colorStart = DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha)
                                        val colorEnd = DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha)
                                        createGradientDrawable(it.degree, colorStart, colorEnd)
                                    }

                                    else -> {
                                        return@let
                                    }
                                }
                            }

                            "color_gradient" -> {
                                val colorStart = DisplayUtils.applyAlphaToColor(it.colorStart, it.alpha)
                                val colorEnd = DisplayUtils.applyAlphaToColor(it.colorEnd, it.alpha)

                                createGradientDrawable(it.degree, colorStart, colorEnd)
                            }
                            else -> {
                                return@let
                            }
                        }

                        drawable.shape = GradientDrawable.RECTANGLE

                        if (hasIndividualCornerRadius == true) {
                            // Top radii are converted with dpToPxScaled, with a fallback of 2 px
                            // when a corner value is absent. The array holds x and y radii per
                            // corner in the order top-left, top-right, bottom-right, bottom-left,
                            // so the four trailing zeros keep both bottom corners of this drawable
                            // square. Example: topLeft 8 and no topRight gives dpToPxScaled(8) on
                            // the top-left and 2 px on the top-right.
                            styleDetails.individualCornerRadius?.let { cornerRadii ->
                                val topLeft = cornerRadii.topLeft?.app?.let { value ->
                                    DisplayUtils.dpToPxScaled(value).toFloat()
                                } ?: 2f
                                val topRight = cornerRadii.topRight?.app?.let { value ->
                                    DisplayUtils.dpToPxScaled(value).toFloat()
                                } ?: 2f
                                cornerRadii.bottomLeft?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }
                                cornerRadii.bottomRight?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }
                                drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f)
                            }
                        } else {
                            //apply corner radius
                            styleDetails.cornerRadius?.let { cornerRadius ->
                                drawable.cornerRadius =
                                    DisplayUtils.dpToPx(DisplayUtils.intOrZero(cornerRadius.app)).toFloat()
                            }
                            //apply border
                            styleDetails.border?.let { border ->
                                val strokeWidth = DisplayUtils.dpToPx(DisplayUtils.intOrZero(border.width?.app))
                                val borderColor = DisplayUtils.applyAlphaToColor(border.color, border.alpha)
                                val strokeColor = if (borderColor != null) {
                                    try {
                                        Color.parseColor(borderColor)
                                    } catch (e: Exception) {
                                        0
                                    }
                                } else {
                                    0
                                }
                                drawable.setStroke(strokeWidth, strokeColor)
                            }
                        }
                        backgroundDrawable = drawable
                    }

                    // Copied into a local val so that the null check smart-casts. The var is
                    // assigned inside the let lambda, and Kotlin cannot smart-cast a captured var.
                    val resolvedDrawable = backgroundDrawable
                    if (resolvedDrawable != null) {
                        materialCardView.background = resolvedDrawable
                    } else {
                        val context = materialCardView.context
                        // getDefaultBackground receives styleName as the element name and falls
                        // back to a transparent drawable for names it does not list.
                        materialCardView.background = getDefaultBackground(context, styleName)
                        EventBus.getDefault().post(
                            ErrorLoggingEvent(
                                Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                widgetPosition ?: 0,
                                innerItemPosition ?: 0
                            )
                        )
                    }

                    val borderWidth = styleDetails.border?.width?.app ?: 0
                    if (borderWidth <= 0) {
                        styleDetails.overlay
                    }

                    // The card outline takes all four corners from the style. Top corners default
                    // to 2 px and bottom corners to 0 when absent. Example: all four set to 4
                    // gives dpToPxScaled(4) on every corner of the card's shape.
                    styleDetails.individualCornerRadius?.let {
                        val topLeft = it.topLeft?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }
                        val topRight = it.topRight?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }
                        val bottomLeft = it.bottomLeft?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }
                        val bottomRight = it.bottomRight?.app?.let { value -> DisplayUtils.dpToPxScaled(value) }

                        // Create a new ShapeAppearanceModel and set the individual corner radius values
                        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().apply {
                            setTopLeftCornerSize(topLeft?.toFloat() ?: 2f)
                            setTopRightCornerSize(topRight?.toFloat() ?: 2f)
                            setBottomLeftCornerSize(bottomLeft?.toFloat() ?: 0f)
                            setBottomRightCornerSize(bottomRight?.toFloat() ?: 0f)
                        }

                        // Stored in the shared companion field rather than applied directly. The
                        // isInitialized check below applies it, and keeps applying the last stored
                        // builder to later cards whose styles lack individual radii.
                        individualCornerRadius = shapeAppearanceModel
                    }

                    // Until some style has carried individual radii the lateinit field is unset,
                    // and reading it would throw UninitializedPropertyAccessException. The check
                    // skips the shape update in that case.
                    if (::individualCornerRadius.isInitialized) {
                        materialCardView.shapeAppearanceModel = individualCornerRadius.build()
                    }
                    return
                }
                resetCardView(materialCardView, false)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: style name : $styleName not found.")
            } else {
                resetCardView(materialCardView, false)
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $style not found.")
            }
        }

        /**
         * Clears the text and background and hides the view only when shouldClear is true. false
         * leaves the view exactly as it was.
         */
        @JvmStatic
        fun resetTextView(textView: TextView, shouldClear: Boolean) {
            if (shouldClear) {
                textView.text = ""
                textView.background = null
                DisplayUtils.hide(textView)
            }
        }

        /**
         * Hands the view to the image loader's clear, then sets its bounds to zero. Those bounds
         * hold only until the next layout pass recomputes them.
         */
        @JvmStatic
        fun clearImageView(imageView: ImageView, shouldClear: Boolean) {
            if (shouldClear) {
                ImageUrls.getImageLoader().clear(imageView)
                imageView.layout(0, 0, 0, 0)
            }
        }

        /**
         * Removes the background and hides the layout only when shouldClear is true. Child views
         * are not touched.
         */
        @JvmStatic
        fun clearLinearLayoutBackground(linearLayout: LinearLayout, shouldClear: Boolean) {
            if (shouldClear) {
                linearLayout.background = null
                DisplayUtils.hide(linearLayout)
            }
        }

        /**
         * Only true selects the filled icon; null and false both select the empty one.
         */
        @JvmStatic
        fun setWishlistIcon(view: ImageView, isFavorite: Boolean?) {
            if (isFavorite == true) {
                view.setImageResource(R.drawable.ndn_fashion_wish_list_filled)
            } else {
                view.setImageResource(R.drawable.ndn_fashion_wish_list_empty)
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnFashionWishlistIcon: styles : null are null or empty."),
                    0,
                    0
                )
            )
        }

        /**
         * Sets the text and visibility unconditionally, before the style list is even checked. It
         * then applies the entry named styleName: padding and margin when their flags are true,
         * and the entry's text sub-style when isTextStyleEnabled is true. The style's own
         * isVisible is not consulted here. Null widget and item positions are reported as 0.
         */
        @JvmStatic
        fun applyTemplateStyleForAppCompatText(
            textView: AppCompatTextView,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isPaddingEnabled: Boolean?,
            isMarginEnabled: Boolean?,
            isTextStyleEnabled: Boolean?,
            text: String?,
            visibility: Int,
            widgetPosition: Int?,
            innerItemPosition: Int?
        ) {
            textView.text = text
            textView.visibility = visibility
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    // Visibility from the style is not checked for this binding
                    val shouldCheckVisibility: Boolean? = null
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleEntry.style.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(textView)
                            return
                        }
                        DisplayUtils.show(textView)
                    }
                    if (isPaddingEnabled == true) {
                        applyPadding(textView, styleEntry.style.padding, false)
                    }
                    if (isMarginEnabled == true) {
                        applyMargins(textView, styleEntry.style.margin)
                    }
                    // A non-null isTextStyleEnabled, false included, ends the method here.
                    // Strike-through is fixed to false for this binding.
                    if (isTextStyleEnabled != null) {
                        if (isTextStyleEnabled) {
                            applyTextAttributes(
                                widgetPosition ?: 0,
                                innerItemPosition ?: 0,
                                textView,
                                styleEntry.style.text,
                                false
                            )
                        }
                        return
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                        widgetPosition ?: 0,
                        innerItemPosition ?: 0
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $style are null or empty."),
                    widgetPosition ?: 0,
                    innerItemPosition ?: 0
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styles : $style are null or empty.")
        }

        /**
         * Precondition: ImageUrls.getImageLoader() must return a GlideImageLoader, because the
         * cast throws ClassCastException otherwise. The loader receives both the requested width
         * and height and their converted values, side by side. A null url only posts an event. An
         * empty but non-null url is still handed to the loader.
         */
        @JvmStatic
        fun loadBannerWithSize(
            widgetPosition: Int,
            innerItemPosition: Int,
            width: Int,
            height: Int,
            imageView: ImageView,
            url: String?
        ) {
            if (url != null) {
                val imageLoader = ImageUrls.getImageLoader()
                val scaledWidth = dimensions.convert(width)
                val scaledHeight = dimensions.convert(height)
                (imageLoader as GlideImageLoader).loadWithSize(width, height, scaledWidth, scaledHeight, imageView, url)
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
            }
        }

        /**
         * Handles null the same way as loadBannerWithSize but uses the loader's plain load without
         * sizes. It reports positions 0 and 0 because none are passed in.
         */
        @JvmStatic
        fun loadBanner(imageView: ImageView, url: String?) {
            if (url != null) {
                ImageUrls.getImageLoader().load(imageView, url)
            } else {
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                        0,
                        0
                    )
                )
            }
        }

        /**
         * Sets visibility first, then applies only the entry's margin when isMarginEnabled is
         * true; false returns with nothing more done. The margin only changes when the image's
         * parent is a LinearLayout, RelativeLayout or ConstraintLayout, the only parents
         * applyMargins handles.
         */
        @JvmStatic
        fun applyTemplateStyleForImage(
            imageView: ImageView,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isMarginEnabled: Boolean?,
            visibility: Int,
            widgetPosition: Int,
            innerItemPosition: Int
        ) {
            imageView.visibility = visibility
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    if (isMarginEnabled != null) {
                        if (isMarginEnabled) {
                            applyMargins(imageView, styleEntry.style.margin)
                        }
                        return
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styleName : $styleName not found."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyle: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styles : $style are null or empty."),
                    widgetPosition,
                    innerItemPosition
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForImage: styles : $style are null or empty.")
        }

        /**
         * The most configurable layout binding. Visibility, background, padding, margins and an
         * inter-item left margin are each switched by their own flag and applied in that order to
         * the entry named styleName. The background is one of three kinds: a border-only stroke, a
         * fixed white circle, or the style's full background with a default-resource fallback.
         */
        @JvmStatic
        fun applyTemplateStyleForLinearLayout(
            linearLayout: LinearLayout,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isBackgroundEnabled: Boolean?,
            isPaddingEnabled: Boolean?,
            isMarginEnabled: Boolean?,
            visibility: Int,
            widgetPosition: Int,
            innerItemPosition: Int,
            isInterItemMarginEnabled: Boolean?,
            isBorderOnlyBackground: Boolean?,
            isCircleBackground: Boolean?,
            shouldCheckVisibility: Boolean?,
            shouldShow: Boolean,
            shouldHide: Boolean
        ) {
            // The visibility argument is applied first. The style's isVisible can then override
            // it, and after that shouldShow and shouldHide, in that order.
            linearLayout.visibility = visibility
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    // isVisible is a string, and a missing value is treated as "false". Example:
                    // "true" shows the view and continues, while "false" or null hides it and
                    // skips all further styling. The other methods that take shouldCheckVisibility
                    // follow the same rule.
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleEntry.style.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(linearLayout)
                            return
                        }
                        DisplayUtils.show(linearLayout)
                    }
                    // shouldShow wins over shouldHide. true shows the view and continues. false
                    // with shouldHide true hides the view and returns. Both false leave visibility
                    // as already set.
                    if (!shouldShow) {
                        if (shouldHide) {
                            DisplayUtils.hide(linearLayout)
                            return
                        }
                    } else {
                        DisplayUtils.show(linearLayout)
                    }
                    if (isBackgroundEnabled == true) {
                        // Border-only takes priority over circle, and circle over the full
                        // background. A null stroked drawable leaves the old background in place,
                        // whereas a null full background is replaced by the element's default
                        // resource and reported.
                        if (isBorderOnlyBackground == true) {
                            val drawable = createStrokedDrawable(styleEntry)
                            if (drawable != null) {
                                linearLayout.background = drawable
                            }
                        } else if (isCircleBackground == true) {
                            val context = linearLayout.context
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.OVAL
                            drawable.setColor(ContextCompat.getColor(context, R.color.ndn_white))
                            // Width and height come from the same dimension, so the oval's
                            // intrinsic size is square. As a background it is still stretched to
                            // the view's bounds.
                            drawable.setSize(
                                context.resources.getDimensionPixelSize(R.dimen.ndn_size_32),
                                context.resources.getDimensionPixelSize(R.dimen.ndn_size_32)
                            )
                            linearLayout.background = drawable
                        } else {
                            val drawable = createBackgroundDrawable(styleEntry)
                            if (drawable != null) {
                                linearLayout.background = drawable
                            } else {
                                val context = linearLayout.context
                                linearLayout.background = getDefaultBackground(context, styleName)
                                EventBus.getDefault().post(
                                    ErrorLoggingEvent(
                                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                        widgetPosition,
                                        innerItemPosition
                                    )
                                )
                            }
                        }
                    }
                    if (isPaddingEnabled == true) {
                        applyPadding(linearLayout, styleEntry.style.padding, false)
                    }
                    if (isMarginEnabled == true) {
                        // For the SW_SPACING element the margin is built from interItem as a left
                        // margin only, with isPaddingEnabled true so that applyMargins falls back
                        // to its defaultLeft of 0. The other three sides are absent and therefore
                        // become 0.
                        if (styleName == WidgetElement.SW_SPACING.elementName) {
                            applyMargins(linearLayout, EdgeInsets(left = styleEntry.style.interItem), true)
                        } else {
                            applyMargins(linearLayout, styleEntry.style.margin)
                        }
                    }
                    if (isInterItemMarginEnabled != null) {
                        if (isInterItemMarginEnabled) {
                            // Requires MarginLayoutParams. The left margin is edited in place
                            // without reassigning layoutParams, so it is picked up on the next
                            // layout of this view rather than requesting one. A missing interItem
                            // gives dpToPx of 0.
                            val layoutParams = linearLayout.layoutParams as MarginLayoutParams
                            layoutParams.leftMargin =
                                DisplayUtils.dpToPx(DisplayUtils.intOrZero(styleEntry.style.interItem?.app))
                        }
                        return
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                        widgetPosition,
                        innerItemPosition
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyleForLinearLayout: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $style are null or empty."),
                    widgetPosition,
                    innerItemPosition
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForLinearLayout: styles : $style are null or empty.")
        }

        /**
         * Generic text binding. It resolves the display text, then applies visibility, padding,
         * margins, text attributes and background from the entry named styleName. Any style name
         * other than RATING, PRICE_UNIT and MESSAGE takes its text attributes from the entry's
         * text sub-style. For those three, elementName picks the sub-style. A null text leaves the
         * current text in place.
         */
        @JvmStatic
        fun applyTemplateStyleForText(
            textView: TextView,
            style: ArrayList<StyleEntry>?,
            styleName: String?,
            isBackgroundEnabled: Boolean?,
            isPaddingEnabled: Boolean?,
            isMarginEnabled: Boolean?,
            isTextStyleEnabled: Boolean?,
            elementName: String?,
            text: String?,
            visibility: Int,
            widgetPosition: Int?,
            innerItemPosition: Int?,
            shouldCheckVisibility: Boolean?
        ) {
            if (text != null) {
                val displayText = when {
                    // The literal "highlight" becomes joinWithBullets(null), which is always an
                    // empty string, so the view ends up empty. Text containing the rupee sign goes
                    // through formatPrice, and the original text is kept when formatPrice returns
                    // null.
                    text == "highlight" -> joinWithBullets(null)
                    text.contains("\u20b9") -> DisplayUtils.formatPrice(text) ?: text
                    else -> text
                }
                textView.text = displayText
            }
            textView.visibility = visibility
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    val styleDetails = styleEntry.style
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleDetails.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(textView)
                            return
                        }
                        DisplayUtils.show(textView)
                    }
                    if (isPaddingEnabled == true) {
                        // Only the literal "highlight" text gets the 1 dp top trim in
                        // applyPadding. Every other text uses the padding as given.
                        if (text != null && text == "highlight") {
                            applyPadding(textView, styleDetails.padding, true)
                        } else {
                            applyPadding(textView, styleDetails.padding, false)
                        }
                    }
                    if (isMarginEnabled == true) {
                        applyMargins(textView, styleDetails.margin)
                    }
                    if (isTextStyleEnabled == true) {
                        // For the three listed style names, elementName selects the sub-style. An
                        // unknown or null elementName only reports, and leaves the text attributes
                        // untouched.
                        if (styleName != WidgetElement.RATING.elementName &&
                            styleName != WidgetElement.PRICE_UNIT.elementName &&
                            styleName != WidgetElement.MESSAGE.elementName
                        ) {
                            applyTextAttributes(widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.text)
                        } else if (elementName != null) {
                            // strike_through_price is styled with strike-through off in this
                            // binding. applyTemplateStyleForProductText passes its isStrikeThrough
                            // instead.
                            when (elementName) {
                                "discounted_price" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.discountedPrice
                                )
                                "strike_through_price" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView,
                                    styleDetails.strikeThroughPrice, false
                                )
                                "positive_text" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.positiveText
                                )
                                "negative_text" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.negativeText
                                )
                                "rating_count" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.ratingCount
                                )
                                "avg_rating" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.avgRating
                                )
                                "discounted_percent" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.discountedPercent
                                )
                                else -> {
                                    EventBus.getDefault().post(
                                        ErrorLoggingEvent(
                                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $elementName provided for styleName : $styleName"),
                                            widgetPosition ?: 0,
                                            innerItemPosition ?: 0
                                        )
                                    )
                                    Log.d(
                                        "NdnBindingAdapter",
                                        "ndnTemplateStyle: wrong elementName : $elementName provided for styleName : $styleName"
                                    )
                                }
                            }
                        } else {
                            EventBus.getDefault().post(
                                ErrorLoggingEvent(
                                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"),
                                    widgetPosition ?: 0,
                                    innerItemPosition ?: 0
                                )
                            )
                            Log.d("NdnBindingAdapter", "ndnTemplateStyle: elementName not found")
                        }
                    }
                    // The background is applied last, after the text attributes. A non-null flag
                    // returns whether or not a drawable was set.
                    if (isBackgroundEnabled != null) {
                        if (isBackgroundEnabled) {
                            val drawable = createBackgroundDrawable(styleEntry)
                            if (drawable != null) {
                                textView.background = drawable
                            } else {
                                val context = textView.context
                                textView.background = getDefaultBackground(context, styleName)
                                EventBus.getDefault().post(
                                    ErrorLoggingEvent(
                                        Throwable("NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."),
                                        widgetPosition ?: 0,
                                        innerItemPosition ?: 0
                                    )
                                )
                                Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: setting default background")
                            }
                        }
                        return
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                        widgetPosition ?: 0,
                        innerItemPosition ?: 0
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $style are null or empty."),
                    widgetPosition ?: 0,
                    innerItemPosition ?: 0
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styles : $style are null or empty.")
        }

        /**
         * Forces the layout VISIBLE before any check, then optionally hides it by the style's
         * isVisible and applies margins. As in the linear-layout binding, it uses interItem as the
         * left margin for SW_SPACING. Reports carry positions 0 and 0 because none are passed in.
         */
        @JvmStatic
        fun applyTemplateStyleForRelativeLayout(
            relativeLayout: RelativeLayout,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            isMarginEnabled: Boolean?,
            shouldCheckVisibility: Boolean?
        ) {
            relativeLayout.visibility = View.VISIBLE
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleEntry.style.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(relativeLayout)
                            return
                        }
                        DisplayUtils.show(relativeLayout)
                    }
                    if (isMarginEnabled == true) {
                        if (styleName == WidgetElement.SW_SPACING.elementName) {
                            applyMargins(relativeLayout, EdgeInsets(left = styleEntry.style.interItem), true)
                        } else {
                            applyMargins(relativeLayout, styleEntry.style.margin)
                        }
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                        0,
                        0
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyleForLinearLayout: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $style are null or empty."),
                    0,
                    0
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForLinearLayout: styles : $style are null or empty.")
        }

        /**
         * Product-card text binding. When isInStock is non-null, the text is treated as a button
         * label and replaced with fixed wording. Otherwise it is resolved as in
         * applyTemplateStyleForText, except that "highlight" joins the supplied highlights with
         * bullets. Styling then follows the same order as that method, and strike-through on
         * strike_through_price follows isStrikeThrough.
         */
        @JvmStatic
        fun applyTemplateStyleForProductText(
            textView: TextView,
            style: ArrayList<StyleEntry>?,
            styleName: String?,
            isBackgroundEnabled: Boolean?,
            isPaddingEnabled: Boolean?,
            isMarginEnabled: Boolean?,
            isTextStyleEnabled: Boolean?,
            elementName: String?,
            isStrikeThrough: Boolean,
            text: String?,
            visibility: Int,
            highlights: ArrayList<String>?,
            variantType: String?,
            isInStock: Boolean?,
            widgetPosition: Int?,
            innerItemPosition: Int?,
            shouldCheckVisibility: Boolean?
        ) {
            if (text != null) {
                if (isInStock != null) {
                    // Stock is checked before variant, so an out-of-stock item always reads Notify
                    // Me. In stock with text "configurable", the variant decides: "shade" gives
                    // Select Shade, "size" and "weight_configure" give Select Size, anything else
                    // Add to Bag. Any other in-stock text also gives Add to Bag, so the incoming
                    // text itself never becomes the label.
                    val buttonText = if (!isInStock) {
                        "Notify Me"
                    } else if (text == "configurable" && variantType != null) {
                        when (variantType) {
                            "shade" -> "Select Shade"
                            "size" -> "Select Size"
                            "weight_configure" -> "Select Size"
                            else -> "Add to Bag"
                        }
                    } else {
                        "Add to Bag"
                    }
                    textView.text = buttonText
                } else {
                    val displayText = when {
                        // Example: highlights ["Vegan", "Matte"] gives "Vegan • Matte". A null
                        // list gives an empty string.
                        text == "highlight" -> joinWithBullets(highlights)
                        text.contains("\u20b9") -> DisplayUtils.formatPrice(text) ?: text
                        else -> text
                    }
                    textView.text = displayText
                }
            } else {
                if (DisplayUtils.isNullOrBlankString(text)) {
                    // Here the incoming text is null. isInStock true sets Add to Bag; false and
                    // null both set Notify Me.
                    if (isInStock == true) {
                        textView.text = "Add to Bag"
                    } else {
                        textView.text = "Notify Me"
                    }
                }
            }
            textView.visibility = visibility
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    val styleDetails = styleEntry.style
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleDetails.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(textView)
                            return
                        }
                        DisplayUtils.show(textView)
                    }
                    if (isPaddingEnabled == true) {
                        if (text != null && text == "highlight") {
                            applyPadding(textView, styleDetails.padding, true)
                        } else {
                            applyPadding(textView, styleDetails.padding, false)
                        }
                    }
                    if (isMarginEnabled == true) {
                        applyMargins(textView, styleDetails.margin)
                    }
                    if (isTextStyleEnabled == true) {
                        if (styleName != WidgetElement.RATING.elementName &&
                            styleName != WidgetElement.PRICE_UNIT.elementName &&
                            styleName != WidgetElement.MESSAGE.elementName
                        ) {
                            applyTextAttributes(widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.text)
                        } else if (elementName != null) {
                            when (elementName) {
                                "discounted_price" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.discountedPrice
                                )
                                "strike_through_price" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView,
                                    styleDetails.strikeThroughPrice, isStrikeThrough
                                )
                                "positive_text" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.positiveText
                                )
                                "negative_text" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.negativeText
                                )
                                "rating_count" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.ratingCount
                                )
                                "avg_rating" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.avgRating
                                )
                                "discounted_percent" -> applyTextAttributes(
                                    widgetPosition ?: 0, innerItemPosition ?: 0, textView, styleDetails.discountedPercent
                                )
                                else -> {
                                    EventBus.getDefault().post(
                                        ErrorLoggingEvent(
                                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $elementName provided for styleName : $styleName"),
                                            widgetPosition ?: 0,
                                            innerItemPosition ?: 0
                                        )
                                    )
                                    Log.d(
                                        "NdnBindingAdapter",
                                        "ndnTemplateStyle: wrong elementName : $elementName provided for styleName : $styleName"
                                    )
                                }
                            }
                        } else {
                            EventBus.getDefault().post(
                                ErrorLoggingEvent(
                                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"),
                                    widgetPosition ?: 0,
                                    innerItemPosition ?: 0
                                )
                            )
                            Log.d("NdnBindingAdapter", "ndnTemplateStyle: elementName not found")
                        }
                    }
                    if (isBackgroundEnabled != null) {
                        if (isBackgroundEnabled) {
                            val drawable = createBackgroundDrawable(styleEntry)
                            if (drawable != null) {
                                textView.background = drawable
                            } else {
                                val context = textView.context
                                textView.background = getDefaultBackground(context, styleName)
                                EventBus.getDefault().post(
                                    ErrorLoggingEvent(
                                        Throwable("NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."),
                                        widgetPosition ?: 0,
                                        innerItemPosition ?: 0
                                    )
                                )
                                Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: setting default background")
                            }
                        }
                        return
                    }
                }
                EventBus.getDefault().post(
                    ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                        widgetPosition ?: 0,
                        innerItemPosition ?: 0
                    )
                )
                Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styleName : $styleName not found.")
                return
            }
            EventBus.getDefault().post(
                ErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $style are null or empty."),
                    widgetPosition ?: 0,
                    innerItemPosition ?: 0
                )
            )
            Log.d("NdnBindingAdapter", "ndnTemplateStyleForText: styles : $style are null or empty.")
        }

        /**
         * Paints a flat background from the entry's overlay. No overlay gives light grey. An
         * overlay with a blank colour leaves the background unchanged. A colour that cannot be
         * parsed gives 0. Lookup failures are only logged, not posted as events.
         */
        @JvmStatic
        fun applyBackgroundColor(
            view: View,
            style: ArrayList<StyleEntry>?,
            styleName: String,
            shouldCheckVisibility: Boolean?
        ) {
            if (!style.isNullOrEmpty()) {
                val styleEntry = style.firstOrNull { it.name == styleName }
                if (styleEntry != null) {
                    if (shouldCheckVisibility == true) {
                        val isVisible = styleEntry.style.isVisible
                        if ((isVisible ?: "false") == "false") {
                            DisplayUtils.hide(view)
                            return
                        }
                        DisplayUtils.show(view)
                    }
                    val overlay = styleEntry.style.overlay
                    if (overlay != null) {
                        if (!DisplayUtils.isNullOrBlankString(overlay.color)) {
                            val color = DisplayUtils.applyAlphaToColor(overlay.color, overlay.alpha)
                            var backgroundColor = 0
                            if (color != null) {
                                try {
                                    // A parse failure is swallowed and backgroundColor stays 0.
                                    // setBackgroundColor treats 0 as fully transparent.
                                    backgroundColor = Color.parseColor(color)
                                } catch (e: Exception) {
                                }
                            }
                            view.setBackgroundColor(backgroundColor)
                        }
                    } else {
                        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.ndn_light_grey))
                    }
                    return
                }
                Log.d("NdnBindingAdapter", "ndnBackgroundColor: style name : $styleName not found.")
                return
            }
            Log.d("NdnBindingAdapter", "ndnBackgroundColor: styles : $style not found.")
        }

        @JvmStatic
        fun applyRelativeLayoutStyle(relativeLayout: RelativeLayout, isFlashSale: Boolean, shouldCheckChild: Boolean) {
            // No style is applied to the layout in either state.
        }

        /**
         * Result is passed to applyFont as the weight. font.app.fontWeight wins whenever font exists;
         * if font is present but app is null, this returns 0 and weight is ignored.
         */
        fun resolveDimension(textStyleDefault: TextStyleDefault): Int {
            val font = textStyleDefault.font
            if (font != null) {
                return DisplayUtils.intOrZero(font.app?.fontWeight)
            }
            return DisplayUtils.intOrZero(textStyleDefault.fontWeight)
        }

        /**
         * A missing side is converted from 0. As a result, applyPadding zeroes any side the style
         * omits instead of keeping the view's previous padding on that side.
         */
        fun dpOrZero(value: AppIntValue?): Int {
            if (value != null) {
                return DisplayUtils.dpToPx(DisplayUtils.intOrZero(value.app))
            }
            return DisplayUtils.dpToPx(0)
        }

        /**
         * Returns null when the entry has no bkg, when type is "color" but both colours are blank,
         * or when type is anything other than "color" and "color_gradient". Callers take null as
         * the cue to use getDefaultBackground. On success the drawable is a rectangle with the
         * style's single corner radius and, when border is present, a stroke.
         */
        fun createBackgroundDrawable(entry: StyleEntry): GradientDrawable? {
            val background = entry.style.bkg ?: return null

            val gradientDrawable =
                when (background.type) {
                    "color" -> {
                        // colorStart is tried before colorEnd, and whichever is chosen fills both
                        // stops to give a flat colour. Example: blank colorStart with colorEnd set
                        // uses colorEnd twice.
                        when {
                            !DisplayUtils.isNullOrBlankString(background.colorStart) -> {
                                val colorStart =
                                    DisplayUtils.applyAlphaToColor(background.colorStart, background.alpha)
                                val colorEnd =
                                    DisplayUtils.applyAlphaToColor(background.colorStart, background.alpha)
                                val drawable =
                                    createGradientDrawable(background.degree, colorStart, colorEnd)
                                drawable
                            }

                            !DisplayUtils.isNullOrBlankString(background.colorEnd) -> {
                                val colorStart = DisplayUtils.applyAlphaToColor(background.colorEnd, background.alpha)
                                val colorEnd = DisplayUtils.applyAlphaToColor(background.colorEnd, background.alpha)
                                val drawable =
                                    createGradientDrawable(background.degree, colorStart, colorEnd)
                                drawable
                            }

                            else -> {
                                return null
                            }
                        }
                    }

                    "color_gradient" -> {
                        val colorStart = DisplayUtils.applyAlphaToColor(background.colorStart, background.alpha)
                        val colorEnd = DisplayUtils.applyAlphaToColor(background.colorEnd, background.alpha)
                        val drawable = createGradientDrawable(background.degree, colorStart, colorEnd)
                        drawable
                    }

                    else -> {
                        return null
                    }
                }

            gradientDrawable.let { drawable ->
                drawable.shape = GradientDrawable.RECTANGLE

                entry.style.cornerRadius?.let { c ->
                    drawable.cornerRadius = DisplayUtils.dpToPx(DisplayUtils.intOrZero(c.app)).toFloat()
                }

                entry.style.border?.let { b ->
                    val strokeWidth = DisplayUtils.dpToPx(DisplayUtils.intOrZero(b.width?.app))
                    val color = DisplayUtils.applyAlphaToColor(b.color, b.alpha)
                    // A missing or unparsable border colour leaves 0, so the stroke keeps its
                    // width but is drawn transparent.
                    var borderColor = 0
                    if (color != null) {
                        try {
                            borderColor = Color.parseColor(color)
                        } catch (e: Exception) {
                        }
                    }
                    drawable.setStroke(strokeWidth, borderColor)
                }
            }

            return gradientDrawable
        }

        /**
         * Builds a border-only rectangle. No fill colour is set; only the style's corner radius
         * and, when border is present, its stroke. With no border, the result is an empty
         * rectangle that draws nothing.
         */
        fun createStrokedDrawable(entry: StyleEntry): GradientDrawable? {
            val style = entry.style

            return style?.let {
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE

                    style.cornerRadius?.let { c ->
                        cornerRadius = DisplayUtils.dpToPx(DisplayUtils.intOrZero(c.app)).toFloat()
                    }
                    val border = style.border
                    if (border != null) {
                        val strokeWidth = border.width?.app
                        setStroke(
                            DisplayUtils.dpToPx(DisplayUtils.intOrZero(strokeWidth)),
                            Color.parseColor(DisplayUtils.applyAlphaToColor(border.color, border.alpha))
                        )
                    }
                }
            }
        }

        /**
         * Maps four element names to bundled drawables. Any other name, null included, gets the
         * system transparent colour loaded as a drawable. Every binding uses it when a
         * style-driven drawable could not be built.
         */
        fun getDefaultBackground(context: Context, elementName: String?): Drawable?{
            return when(elementName){
                WidgetElement.PRODUCT_TAG.elementName -> {
                    ContextCompat.getDrawable(context, R.drawable.ndn_light_blue_bg_rounded_corner_2dp)
                }
                WidgetElement.HIGHLIGHT.elementName -> {
                    ContextCompat.getDrawable(context, R.drawable.ndn_light_blue_bg_rounded_bt_corner_4dp)
                }
                WidgetElement.RATING.elementName -> {
                    ContextCompat.getDrawable(context, R.drawable.ndn_white_bg_rounded_corner_2dp)
                }
                WidgetElement.C_T_A.elementName -> {
                    ContextCompat.getDrawable(context, R.drawable.ndn_light_grey_rounded_border_4dp)
                }
                else -> {
                    ContextCompat.getDrawable(context, android.R.color.transparent)
                }
            }
        }

        /**
         * Puts a space, bullet and space between items and adds nothing after the last one.
         * Example: ["A", "B", "C"] gives "A • B • C". A single item gives just that item. An empty
         * or null list gives "".
         */
        fun joinWithBullets(array: ArrayList<String>?): String {
            return array?.let {
                buildString {
                    it.forEachIndexed { index, s ->
                        if (index != it.size - 1) {
                            append(s).append(" • ")
                        } else  {
                            append(s)
                        }
                    }
                }
            } ?: ""
        }

        /**
         * Three cases decide the gradient. The first needs both colors and a degree. The second
         * needs only colorStart, or a colorEnd equal to it, and duplicates it, defaulting the
         * degree to 90. Every other combination falls to a transparent [0, 0] gradient, including
         * two different colors with a null degree, or colorEnd alone.
         */
        fun createGradientDrawable(degree: Int?, colorStart: String?, colorEnd: String?): GradientDrawable {
            val gradientDrawable = when {
                colorStart != null && colorEnd != null && degree != null -> {
                    val gradientColor = try {
                        intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd))
                    } catch (e: Exception) {
                        // A colour that Color.parseColor rejects turns both stops into 0, a
                        // transparent fill, instead of letting the exception escape.
                        intArrayOf(0,0)
                    }

                    GradientDrawable(
                        NdnUtils.toGradientOrientation(degree),
                        gradientColor
                    )
                }

                colorStart != null && (colorEnd == null || colorEnd == colorStart) -> {
                    val gradientColor = try {
                        intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorStart))
                    } catch (e: Exception) {
                        intArrayOf(0,0)
                    }
                    GradientDrawable(
                        NdnUtils.toGradientOrientation(DisplayUtils.orDefaultInt(90, degree)),
                        gradientColor
                    )
                }

                else -> {
                    GradientDrawable(
                        NdnUtils.toGradientOrientation(DisplayUtils.orDefaultInt(90, degree)),
                        intArrayOf(0,0)
                    )
                }
            }
            return gradientDrawable
        }

        /**
         * Converts EdgeInsets into pixel margins on the view's params, choosing the branch by the
         * parent's type. A null margin, or a parent other than LinearLayout, RelativeLayout or
         * ConstraintLayout, leaves the params untouched. A side missing from EdgeInsets is set to
         * 0. The default arguments are used only under a LinearLayout parent, and defaultLeft only
         * when isPaddingEnabled is true.
         */
        fun applyMargins(
            view: View,
            margin: EdgeInsets?,
            isPaddingEnabled: Boolean = false,
            defaultTop: Int? = 0,
            defaultBottom: Int? = 0,
            defaultLeft: Int? = 0,
            defaultRight: Int? = 0
        ) {
            if (margin != null) {
                when (view.parent) {
                    is LinearLayout -> {
                        (view.layoutParams as MarginLayoutParams).apply {
                            margin.left?.let { left ->
                                leftMargin = if (isPaddingEnabled) {
                                    // defaultLeft is unwrapped with !!, so a caller passing
                                    // isPaddingEnabled true must not pass null for it. The top,
                                    // right and bottom defaults have the same requirement whenever
                                    // that side is present in margin.
                                    DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(defaultLeft!!, left.app))
                                } else {
                                    DisplayUtils.dpToPx(DisplayUtils.intOrZero(left.app))
                                }
                            } ?: run { leftMargin = DisplayUtils.dpToPx(0) }

                            margin.top?.let { top ->
                                topMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(defaultTop!!, top.app))
                            } ?: run { topMargin = DisplayUtils.dpToPx(0) }

                            margin.right?.let { right ->
                                rightMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(defaultRight!!, right.app))
                            } ?: run { rightMargin = DisplayUtils.dpToPx(0) }

                            margin.bottom?.let { bottom ->
                                bottomMargin = DisplayUtils.dpToPx(DisplayUtils.orDefaultInt(defaultBottom!!, bottom.app))
                            } ?: run { bottomMargin = DisplayUtils.dpToPx(0) }
                        }
                    }

                    is RelativeLayout -> {
                        (view.layoutParams as MarginLayoutParams).apply {
                            margin.left?.let { left ->
                                leftMargin = if (isPaddingEnabled) {
                                    DisplayUtils.dpToPx(DisplayUtils.intOrZero(left.app))
                                } else {
                                    DisplayUtils.dpToPx(DisplayUtils.intOrZero(left.app))
                                }
                            } ?: run { leftMargin = DisplayUtils.dpToPx(0) }

                            margin.top?.let { top ->
                                topMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(top.app))
                            } ?: run { topMargin = DisplayUtils.dpToPx(0) }

                            margin.right?.let { right ->
                                rightMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(right.app))
                            } ?: run { rightMargin = DisplayUtils.dpToPx(0) }

                            margin.bottom?.let { bottom ->
                                bottomMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(bottom.app))
                            } ?: run { bottomMargin = DisplayUtils.dpToPx(0) }
                        }

                    }

                    is ConstraintLayout -> {
                        val constraintLayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                        margin.left?.let { left ->
                            constraintLayoutParams.leftMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(left.app))
                        } ?: run { constraintLayoutParams.leftMargin = DisplayUtils.dpToPx(0) }

                        margin.top?.let { top ->
                            constraintLayoutParams.topMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(top.app))
                        } ?: run { constraintLayoutParams.topMargin = DisplayUtils.dpToPx(0) }

                        margin.right?.let { right ->
                            constraintLayoutParams.rightMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(right.app))
                        } ?: run { constraintLayoutParams.rightMargin = DisplayUtils.dpToPx(0) }

                        margin.bottom?.let { bottom ->
                            constraintLayoutParams.bottomMargin = DisplayUtils.dpToPx(DisplayUtils.intOrZero(bottom.app))
                        } ?: run { constraintLayoutParams.bottomMargin = DisplayUtils.dpToPx(0) }
                        // Reassigning the params goes through setLayoutParams, which requests a
                        // new layout so the margins take effect.
                        view.layoutParams = constraintLayoutParams
                    }
                }
            }
        }

        /**
         * Sets all four paddings in pixels from Insets2. A null Insets2 leaves the view's padding
         * as it was, while a null side becomes 0. With shouldCheckTopPadding true and a positive
         * top, 1 dp is taken off the top. Example: top 8 gives dpToPx(8) minus dpToPx(1), top 1
         * gives 0, and top 0 stays 0 untouched.
         */
        fun applyPadding(view: View, padding: Insets2?, shouldCheckTopPadding: Boolean) {
            padding?.let { it ->
                if (shouldCheckTopPadding) {
                    val topPadding = dpOrZero(it.top)
                    if (topPadding > 0) {
                        view.setPadding(
                            dpOrZero(it.left),
                            topPadding - DisplayUtils.dpToPx(1),
                            dpOrZero(it.right),
                            dpOrZero(it.bottom)
                        )
                    } else {
                        view.setPadding(
                            dpOrZero(it.left),
                            topPadding,
                            dpOrZero(it.right),
                            dpOrZero(it.bottom)
                        )
                    }
                } else {
                    view.setPadding(
                        dpOrZero(it.left),
                        dpOrZero(it.top),
                        dpOrZero(it.right),
                        dpOrZero(it.bottom)
                    )
                }
            }
        }

        /**
         * Applies a TextStyleDefault in a fixed order: size, colour, font, font padding,
         * strike-through, max lines with ellipsis, letter and line spacing, then alignment. A null
         * style does nothing. A missing size, colour, max lines or alignment each gets a fixed
         * fallback and posts its own ErrorLoggingEvent with the given positions, so one sparse
         * style can produce up to four events.
         */
        fun applyTextAttributes(
            widgetPosition: Int,
            innerItemPosition: Int,
            textView: TextView,
            style: TextStyleDefault?,
            isElementStrikeThrough : Boolean = false
        ) {
            style?.let {
                val textSize = it.size?.let { size -> DisplayUtils.orDefaultInt(12, size.app) }
                textSize?.let {
                    // The textSize property is set in scaled pixels, so a size of 14 means 14 sp.
                    // When size is missing, 12 sp is used and reported.
                    textView.textSize = textSize.toFloat()
                } ?: run {
                    textView.textSize = 12f
                    EventBus.getDefault().post(ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTextStyle: setting default text size."),
                        widgetPosition,
                        innerItemPosition
                    ))
                    Log.d("NdnBindingAdapter", "ndnTextStyle: setting default text size")
                }

                val color = it.color
                if (color != null) {
                    NdnUtils.setTextColorFromHex(textView, color)
                } else {
                    // A missing colour falls back to black and is reported. A colour that is
                    // present is passed to setTextColorFromHex as given.
                    NdnUtils.setTextColorFromHex(textView, "#000000")
                    EventBus.getDefault().post(ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTextStyle: setting default text color."),
                        widgetPosition,
                        innerItemPosition
                    ))
                    Log.d("NdnBindingAdapter", "ndnTextStyle: setting default text color")
                }

                val fontFamily = it.fontFamily
                // resolveDimension supplies the weight. fontFamily may be null and is passed
                // through unchanged.
                NdnUtils.applyFont(resolveDimension(it), textView.context, textView, fontFamily)

                textView.includeFontPadding = false

                // The strike-through flag is only ever added here. A false argument does not clear
                // a flag already set on the view's paint.
                if(isElementStrikeThrough) {
                    textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_FLAG
                }

                // Falls back to one line when maxLines is missing. Together with END ellipsizing,
                // text longer than the allowed lines ends in an ellipsis.
                val maxLine = it.maxLines?.let { maxLines -> DisplayUtils.orDefaultInt(1, maxLines.app) }

                maxLine?.let {
                    textView.maxLines = maxLine
                } ?: run {
                    textView.maxLines = 1
                    EventBus.getDefault().post(ErrorLoggingEvent(
                        Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines."),
                        widgetPosition,
                        innerItemPosition
                    ))
                    Log.d("NdnBindingAdapter", "setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines")
                }
                textView.ellipsize = TextUtils.TruncateAt.END

                it.letterSpacing?.let { letterSpacing ->
                    textView.letterSpacing = NdnUtils.parseFloatSafe(letterSpacing.app)
                }

                // The added spacing is in pixels with a multiplier of 1.0. Example: lineSpacing 6
                // adds 6 px between lines, not 6 dp.
                it.lineSpacing?.let { lineSpacing ->
                    textView.setLineSpacing(DisplayUtils.intOrZero(lineSpacing.app).toFloat(), 1.0f)
                }

                val alignment = it.alignment
                if (alignment != null) {
                    DisplayUtils.setGravityFromAlignment(textView, alignment)
                } else {
                    // Without an alignment, the gravity becomes CENTER_VERTICAL and the fallback
                    // is reported. With an alignment, setGravityFromAlignment decides the gravity.
                    textView.gravity = Gravity.CENTER_VERTICAL
                    EventBus.getDefault().post(
                        ErrorLoggingEvent(
                            Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity."),
                            widgetPosition,
                            innerItemPosition
                        )
                    )
                    Log.d("NdnBindingAdapter", "setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity")
                }
            }
        }

        /**
         * Restores a card to a white tint and square corners. Content padding is cleared only when
         * isBannerPaddingEnabled is true, the same flag under which applyCardBackgroundStyle sets
         * that padding.
         */
        fun resetCardView(cardView: CardView, isBannerPaddingEnabled: Boolean) {
            cardView.background.setTint(ContextCompat.getColor(cardView.context, R.color.ndn_white))
            cardView.radius = 0f

            if(isBannerPaddingEnabled) {
                cardView.setContentPadding(0, 0, 0, 0)
            }
        }
    }
}
