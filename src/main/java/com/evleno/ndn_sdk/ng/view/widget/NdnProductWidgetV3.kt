/*
 * Renders one product tile (banner, wishlist Lottie icon, call-to-action, top/inside/bottom tags,
 * rating, message, brand and product names, option and prices) from a server-sent style config and
 * a ProductTile. bindWidget stores sizes and data and reads two maps from the section config:
 * per-element styles and per-element show flags. It applies the flags first, then styles and fills
 * each element that is still visible, hiding any whose data is blank. clearViews undoes text,
 * images, card styles and visibility from the last bind. Listeners, wishlist ids and the section
 * map arrive through separate setters.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnResources
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.databinding.ProductWidgetV3Binding
import com.evleno.ndn_sdk.imageloader.ImageUrls
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.enums.WidgetElement
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.dpToPx
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.formatCount
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.hide
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.isVisible
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.makeInvisible
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.orDefaultBoolean
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.DisplayUtils.show
import com.evleno.ndn_sdk.server_response.Icon
import com.evleno.ndn_sdk.server_response.Insets2
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.TextStyleDefault
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetStyle
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.PlaceholderColors
import com.evleno.ndn_sdk.utility.extension.applyCardStyle
import com.evleno.ndn_sdk.utility.extension.applyPadding
import com.evleno.ndn_sdk.utility.extension.applyTextStyle
import com.evleno.ndn_sdk.utility.extension.formatPrice
import com.evleno.ndn_sdk.utility.extension.resetCardStyle
import com.evleno.ndn_sdk.utility.isNullOrBlankText
import com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView
import com.evleno.ndn_sdk.utility.toIntOrZero

/**
 * A vertical LinearLayout that inflates its own layout into itself at construction and can be
 * registered as a MyLifecycleObserver through setViewLifeCycle.
 */
class NdnProductWidgetV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MyLifecycleObserver {
    /**
     * Last section passed to bindWidget; its config is cached in sectionData so the style and flag
     * maps are read from it once per bind.
     */
    var section: WidgetModel? = null
    private var sectionData: WidgetConfig? = null

    /**
     * Index passed to bindWidget; starts at DEFAULT_STATE (0) and is stored but not read inside
     * this class.
     */
    var position: Int = DEFAULT_STATE
    /**
     * Whether the current product id is in productWishListIds; recomputed on each bind and reset
     * to false by clearViews. bindLottie shows the end frame when this is true and the first frame
     * when it is false.
     */
    var animateWishlist: Boolean = false
    var visitorListener: ImpressionCallback? = null
        private set
    /**
     * Null until init inflates the layout, and stays null if inflation throws.
     */
    private var viewBinding: ProductWidgetV3Binding? = null
    /**
     * Non-null accessor; after a failed inflation any use throws NullPointerException from the !!
     * operator, which covers bindWidget, clearViews and bindingOf.
     */
    private val binding: ProductWidgetV3Binding
        get() = viewBinding!!
    var widgetDataItem: ProductTile? = null

    var errorLogListener: NdnSdk.ErrorCallbacks? = null
        private set

    var widgetClickListener: NdnSdk.WidgetCallback? = null
        private set
    /**
     * Copy made by setWidgetSectionMap that keeps the source map's iteration order.
     */
    var widgetSectionMap: LinkedHashMap<String, InventoryItem>? = null

    /**
     * Created on the first banner load and reused afterwards to turn placeholderRes into a colour.
     */
    private val placeholderHandler:PlaceholderColors by lazy {
        PlaceholderColors()
    }
    /**
     * Ids compared with widgetDataItem.id in bindWidget; they only affect the wishlist state if
     * set before bindWidget runs.
     */
    var productWishListIds: ArrayList<String>? = null
        private set

    /**
     * Per-element style keyed by WidgetElement.elementName, taken from the config's extraParams;
     * an empty map when the config has none.
     */
    private var elementMap: Map<String, WidgetStyle?>? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Pixel sizes passed to bindWidget and used only for the banner image request; bannerMinHeight
     * is also applied as the image's minimum height.
     */
    private var imageWidth: Int = 0
    private var bannerMinHeight: Int = 0
    var placeholderRes: Int = 0
    /**
     * Written by setComponentVisibility from the BRAND_PRODUCT and WISHLIST_BUTTON flags and read
     * later in the same bind as gates for those two sections.
     */
    private var showBrandAndName = true
    private var showWishlist = true
    /**
     * Per-element show flags keyed by elementName from the config's extraInfo; only an explicit
     * false hides an element.
     */
    private var sectionElementMap: Map<String, Boolean?>? = null

    companion object{
        /**
         * Loads a Lottie icon from a URL, hides the view if loading fails, and sizes it by
         * converting the dp arguments with dpToPx when its params are margin params. With animate
         * true any running animation is cancelled and progress is set to 1.0, the end frame;
         * otherwise progress is 0.0, the first frame.
         */
        fun NdnLottieAnimationView.bindLottie(url: String, animate: Boolean, width: Int, height: Int) {
            setLottieRemoteUrl(url)
            setFailureListener { hide() }

            // Non-margin layout params leave the view at its current size.
            val size = getLayoutParams() as? ViewGroup.MarginLayoutParams
            if (size != null) {
                size.width = width.dpToPx()
                size.height = height.dpToPx()
                setLayoutParams(size)
            }

            if (animate) cancelAnimation()
            progress = if (animate) 1.0f else 0.0f
        }
        /**
         * Initial value of position before any bind.
         */
        const val DEFAULT_STATE = 0

        /**
         * Gives code outside the class the inflated binding; throws if inflation failed.
         */
        fun bindingOf(widget: NdnProductWidgetV3): ProductWidgetV3Binding = widget.binding

        /**
         * Applies a text style and then padding to a text view in one call, used for the product
         * message.
         */
        fun AppCompatTextView.bindTextStyle(
            textStyle: TextStyleDefault?,
            padding: Insets2?
        ) {
            applyTextStyle(textStyle)
            applyPadding(padding)
        }

        /**
         * Hides an element only when its flag is exactly false; a missing key or a null value both
         * leave it VISIBLE. For example {rating=false} hides the rating, while {} or {rating=null}
         * shows it.
         */
        fun View.setVisibilityForElement(
            elementMap: Map<String, Boolean?>,
            elementName: String
        ) {
            visibility =
                if (elementMap[elementName] != false) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the banner's minimum height and requests the image resized to imageWidth ×
     * bannerMinHeight, so bindWidget must store both first. The same placeholder colour is passed
     * for both colour arguments, and a null imageUrl is sent as an empty string.
     */
    private fun ProductWidgetV3Binding.setBannerImage() {
        bannerImage.minimumHeight = bannerMinHeight
        ImageUrls.getImageLoader().loadResized(
            imageWidth,
            bannerMinHeight,
            placeholderHandler.getPlaceholderColor(placeholderRes),
            placeholderHandler.getPlaceholderColor(placeholderRes),
            bannerImage,
            widgetDataItem?.imageUrl?:""
        )
    }

    /**
     * Sets each flagged element to VISIBLE or GONE from sectionElementMap; does nothing when the
     * binding or the map is null. Hides from a previous bind are undone for these views, but inner
     * views such as tag cards, tag icons and rating parts are not reset here.
     */
    private fun ProductWidgetV3Binding?.setComponentVisibility() {
        this?.let {
            sectionElementMap?.let { elementMap ->
                it.topTagLayout.setVisibilityForElement(
                    elementMap,
                    WidgetElement.TOP_TAG.elementName
                )

                it.insideTagLayout.setVisibilityForElement(
                    elementMap,
                    WidgetElement.INSIDE_TAG.elementName
                )

                it.bottomTagCard.setVisibilityForElement(
                    elementMap,
                    WidgetElement.BOTTOM_TAG.elementName
                )

                it.productRating.setVisibilityForElement(
                    elementMap,
                    WidgetElement.RATING.elementName
                )
                // Kept as flags rather than view visibility; orDefaultBoolean is given true, so a
                // missing entry keeps brand/name and wishlist enabled.
                showBrandAndName = elementMap[WidgetElement.BRAND_PRODUCT.elementName].orDefaultBoolean(true)
                showWishlist = elementMap[WidgetElement.WISHLIST_BUTTON.elementName].orDefaultBoolean(true)

                it.brandName.setVisibilityForElement(
                    elementMap,
                    WidgetElement.BRAND_NAME_TEXT.elementName
                )

                it.productName.setVisibilityForElement(
                    elementMap,
                    WidgetElement.PRODUCT_NAME_TEXT.elementName
                )

                it.productOptionLayout.setVisibilityForElement(
                    elementMap,
                    WidgetElement.PRODUCT_OPTION.elementName
                )

                it.priceLayout.setVisibilityForElement(
                    elementMap,
                    WidgetElement.PRICE_UNIT.elementName
                )

                it.discountedPrice.setVisibilityForElement(
                    elementMap,
                    WidgetElement.DP_TEXT.elementName
                )

                it.strikeThroughPrice.setVisibilityForElement(
                    elementMap,
                    WidgetElement.MRP_TEXT.elementName
                )

                it.discountedPercent.setVisibilityForElement(
                    elementMap,
                    WidgetElement.DISCOUNT_TEXT.elementName
                )
                it.productMessage.setVisibilityForElement(
                    elementMap,
                    WidgetElement.MESSAGE.elementName
                )
                it.ctaLayout.setVisibilityForElement(
                    elementMap,
                    WidgetElement.ACTION_BUTTON.elementName
                )
            }
        }
    }

    /**
     * Styles and fills brand and product name after setComponentVisibility has run. A blank brand
     * text hides brandName before productName is handled, so productName then takes the full
     * BRAND_PRODUCT padding instead of the stacked padding.
     */
    private fun ProductWidgetV3Binding.setProductAndBrandNameStyleAndData(){
        // A false BRAND_PRODUCT flag hides both views even when their own flags are true.
        if(!showBrandAndName){
            brandName.hide()
            productName.hide()
        }else{
            val brandProduct = elementMap?.get(WidgetElement.BRAND_PRODUCT.elementName)
            if(brandName.isVisible()){
                brandName.applyTextStyle(brandProduct?.brandText)
                brandName.applyPadding(brandProduct?.padding)

                val brandNameText = widgetDataItem?.brandNameText
                if(!brandNameText.isNullOrBlankText()){
                    brandName.text = brandNameText
                }else{
                    brandName.hide()
                }
            }

            if(productName.isVisible()){
                // Stacked under a visible brand: left and right come from the shared padding, the
                // top gap is interItemPadding and the bottom is 0. For example left 12, right 8
                // and interItemPadding 4 give setPadding(12dp, 4dp, 8dp, 0) converted to pixels.
                if(brandName.isVisible()){
                    productName.applyTextStyle(brandProduct?.productText)

                    val padding = brandProduct?.padding

                    val interPadding =  brandProduct?.interItemPadding?.app.orDefaultInt().dpToPx()
                    var left = 0
                    var right = 0

                    // Without a padding model both sides stay 0 while the top gap still applies.
                    if(padding!=null){
                        left = padding.left?.app.orDefaultInt().dpToPx()
                        right = padding.right?.app.orDefaultInt().dpToPx()
                    }

                    productName.setPadding(
                        left,
                        interPadding,
                        right,
                        0
                    )
                }else{
                    productName.applyTextStyle(brandProduct?.productText)
                    productName.applyPadding(brandProduct?.padding)
                }

                val productNameText = widgetDataItem?.name
                if(!productNameText.isNullOrBlankText()){
                    productName.text = productNameText
                }else{
                    productName.hide()
                }
            }
        }
    }

    /**
     * Binds one product: stores the arguments, derives the two config maps and the wishlist state,
     * applies the show flags, then styles each section in turn. Sizes are in pixels, and
     * bannerHeight of 0 or less means wrap content. Inner views hidden by a previous bind stay
     * hidden unless clearViews or a branch here shows them again.
     */
    fun bindWidget(
        imageWidth: Int,
        bannerMinHeight: Int,
        bannerHeight: Int,
        widgetDataItem: ProductTile?,
        section: WidgetModel?,
        placeholderRes: Int,
        position: Int
    ) {
        this.imageWidth = imageWidth
        this.bannerMinHeight = bannerMinHeight
        this.placeholderRes = placeholderRes
        this.widgetDataItem = widgetDataItem
        this.section = section
        this.position = position
        this.sectionData = section?.config

        // Unchecked casts: a value that is not a Map throws ClassCastException here, while wrong
        // key or value types inside the map only fail when an entry is used. A null config or
        // field gives an empty map, so every element shows with no style.
        @Suppress("UNCHECKED_CAST")
        this.elementMap = sectionData?.extraParams as Map<String, WidgetStyle?>? ?: HashMap()
        @Suppress("UNCHECKED_CAST")
        this.sectionElementMap = sectionData?.extraInfo as Map<String, Boolean?>? ?: HashMap()

        // A null id list or null product id leaves this false, and any exception during the lookup
        // is also treated as not wishlisted.
        try {
            this.animateWishlist =
                productWishListIds?.contains(widgetDataItem?.id).orDefaultBoolean(false)
        } catch (_: Exception) {
            this.animateWishlist = false
        }

        // Must run before the blocks below, which branch on isVisible() and on the
        // showBrandAndName and showWishlist flags set here.
        binding.setComponentVisibility()

        (binding.banner.layoutParams as? ViewGroup.MarginLayoutParams)?.let { margin ->
            margin.height = if (bannerHeight > 0) bannerHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            // The height is written on every bind because clearViews sets it to 0; a positive
            // bannerHeight is used as pixels, otherwise WRAP_CONTENT.
            binding.banner.layoutParams = margin
        }
        
        with(binding) {

            // 📦 PRODUCT IMAGE
            val productImageStyle = elementMap?.get(WidgetElement.IMAGE_UI.elementName)
            // The top tag style is read here because its position also decides the image corners:
            // a 'secondary' top tag with at least one tag passes addBottomRadius to all three
            // image layers.
            val topTagStyle = elementMap?.get(WidgetElement.TOP_TAG.elementName)
            val topTagPosition = topTagStyle?.position?.app
            val tags = widgetDataItem?.topTags

            if (topTagPosition == "secondary" && !tags.isNullOrEmpty()) {
                overlay.applyCardStyle(productImageStyle, addBottomRadius = true)
                innerBannerCard.applyCardStyle(productImageStyle, addBottomRadius = true)
                banner.applyCardStyle(productImageStyle, addBottomRadius = true)
            } else {
                banner.applyCardStyle(productImageStyle)
                innerBannerCard.applyCardStyle(productImageStyle)
                overlay.applyCardStyle(productImageStyle)
            }

            // Relies on imageWidth and bannerMinHeight stored at the start of this method.
            binding.setBannerImage()

            // ❤️ WISHLIST
            if(showWishlist){
                // Only position 'secondary' selects the secondary layout and a 32dp cap; any other
                // value, including a missing one, selects the primary layout and a 24dp cap.
                val wishlistStyle = elementMap?.get(WidgetElement.WISHLIST_BUTTON.elementName)
                val defaultIconSize = wishlistStyle?.icon?.width?.app
                val defaultIconHeight = wishlistStyle?.icon?.height?.app
                val wishlistPosition = wishlistStyle?.position?.app ?: ""
                val defaultSize = if (wishlistPosition == "secondary") 32 else 24

                // A missing size or one above the cap becomes the cap. For example secondary with
                // width 40 gives 32, width 20 gives 20, and primary with no width gives 24.
                val iconSize =
                    if (defaultIconSize == null || defaultIconSize > defaultSize) defaultSize else defaultIconSize

                val iconHeight =
                    if (defaultIconHeight == null || defaultIconHeight > defaultSize) defaultSize else defaultIconHeight

                wishlistLayout.visibility = if (wishlistPosition == "secondary") GONE else VISIBLE
                wishlistLayoutSecondary.visibility = if (wishlistPosition == "secondary") VISIBLE else GONE

                // A missing icon URL is passed to bindLottie as an empty string.
                val wishlistCTALottieURL = wishlistStyle?.icon?.url ?: ""

                // Exactly one of the two layouts is VISIBLE after the lines above, so only its
                // icon is bound.
                when {
                    wishlistLayout.visibility == VISIBLE -> {
                        wishlistLayout.applyCardStyle(wishlistStyle)
                        wishlistIcon.bindLottie(
                            url = wishlistCTALottieURL,
                            animate = animateWishlist,
                            width = iconSize,
                            height = iconHeight
                        )
                    }

                    wishlistLayoutSecondary.visibility == VISIBLE -> {
                        wishlistLayoutSecondary.applyCardStyle(wishlistStyle)
                        wishlistIconSecondary.bindLottie(
                            url = wishlistCTALottieURL,
                            animate = animateWishlist,
                            width = iconSize,
                            height = iconHeight
                        )
                    }
                }
            }

            // CTA button
            if (ctaLayout.isVisible()) {
                // Runs only when the ACTION_BUTTON flag left ctaLayout visible.
                val ctaStyle = elementMap?.get(WidgetElement.ACTION_BUTTON.elementName)

                ctaLayout.applyCardStyle(ctaStyle)

                // The wishlist position is read again here; a missing position gives an empty
                // string, which skips the margin.
                val wishListStyle = elementMap?.get(WidgetElement.WISHLIST_BUTTON.elementName)
                val wishlistPosition = wishListStyle?.position?.app ?: ""

                //Left Margin only handled in case when both CTA and Wishlist Available.
                if (showWishlist && wishlistPosition == "primary") {
                    // Only the left margin is set; top, right and bottom are forced to 0.
                    val leftMargin = ctaStyle?.margin?.left?.app
                        .orDefaultInt().dpToPx()

                    (ctaLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { margin ->
                        margin.setMargins(leftMargin, 0, 0, 0)

                        ctaLayout.layoutParams = margin
                    }
                }

                val ctaType = widgetDataItem?.ctaType

                mainCtaText.applyTextStyle(ctaStyle?.text)

                // ctaType picks both label and icon: select_size and select_shade share
                // shadeSizeIcon, notify_me uses the notify pair, and any other value, null
                // included, uses the atbText/atbIcon pair. With no CTA style the label is left
                // unchanged and the icon ends up hidden.
                val ctaIcon: Icon? = if (ctaStyle != null) {
                    when (ctaType) {
                        "select_size" -> {
                            mainCtaText.text = ctaStyle.sizeText
                            ctaStyle.shadeSizeIcon
                        }
                        "select_shade" -> {
                            mainCtaText.text = ctaStyle.shadeText
                            ctaStyle.shadeSizeIcon
                        }
                        "notify_me" -> {
                            mainCtaText.text = ctaStyle.notifyText
                            ctaStyle.notifyIcon
                        }

                        else -> {
                            mainCtaText.text = ctaStyle.atbText
                            ctaStyle.atbIcon
                        }
                    }
                } else {
                    null
                }

                val ctaIconURL = ctaIcon?.url ?: ""

                // Icon sides are capped at 16dp before conversion: width 20 gives 16, width 12
                // gives 12.
                val width = if (ctaIcon?.width?.app.orDefaultInt() > 16) 16 else ctaIcon?.width?.app.orDefaultInt()

                val iconWidth = width.dpToPx()

                val height = if (ctaIcon?.height?.app.orDefaultInt() > 16) 16 else ctaIcon?.height?.app.orDefaultInt()
                
                val iconHeight = height.dpToPx()

                val iconPadding = ctaIcon?.interItem?.app.orDefaultInt().dpToPx()

                // A blank URL or a size of 0 or less hides the icon.
                if (ctaIconURL.isNullOrBlankText() || iconWidth <= 0 || iconHeight <= 0) {
                    mainCtaIcon.hide()
                } else {
                    // Size and left margin are written only when the interItem gap is positive;
                    // otherwise the icon keeps its current layout size while the image request
                    // still uses iconWidth × iconHeight.
                    if (iconPadding > 0) {
                        (mainCtaIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.width = iconWidth
                            it.height = iconHeight
                            it.setMargins(iconPadding, 0, 0, 0)

                            mainCtaIcon.layoutParams = it
                        }
                    }

                    mainCtaIcon.show()
                    // Both placeholder colour arguments are 0 for the icon.
                    ImageUrls.getImageLoader().loadResized(iconWidth, iconHeight, 0, 0, mainCtaIcon, ctaIconURL)
                }
            }


            // Top Card
            if (topTagLayout.isVisible()) {
                // With no TOP_TAG style the whole top tag area is made invisible.
                if (topTagStyle != null) {
                    // Picks one of three top-tag views: the image tag only for position 'primary'
                    // with tagType 'image', otherwise a text card matching the position; any other
                    // position hides all three.
                    if("primary" == topTagStyle.position?.app && topTagStyle.tagType?.app == "image"){
                        topPrimaryTagImg.show()
                        topPrimaryTagCard.hide()
                        topSecondaryTagCard.hide()
                    }else{
                        when(topTagStyle.position?.app){
                            "primary" -> {
                                topPrimaryTagImg.hide()
                                topPrimaryTagCard.show()
                                topSecondaryTagCard.hide()
                            }
                            "secondary" -> {
                                topPrimaryTagImg.hide()
                                topPrimaryTagCard.hide()
                                topSecondaryTagCard.show()
                            }
                            else -> {
                                topPrimaryTagImg.hide()
                                topPrimaryTagCard.hide()
                                topSecondaryTagCard.hide()
                            }
                        }
                    }

                    // Only the first tag is shown; a null or empty list gives an empty string.
                    val topTagText = if (!tags.isNullOrEmpty()){
                        widgetDataItem?.topTags?.get(0) ?: ""
                    } else {
                        ""
                    }

                    if (topPrimaryTagCard.isVisible()) {
                        topPrimaryTagCard.applyCardStyle(topTagStyle)

                        topPrimaryTagText.applyTextStyle(topTagStyle.text)

                        // A blank tag text makes the primary card invisible instead of leaving it
                        // empty.
                        if (!topTagText.isNullOrBlankText()) {
                            topPrimaryTagText.text = topTagText
                        } else {
                            topPrimaryTagCard.makeInvisible()
                        }
                    } else if (topSecondaryTagCard.isVisible()) {
                        // The secondary card is styled with the IMAGE_UI cornerRadius, converted
                        // to pixels, as an override radius, with top radius added.
                        val imageStyle = elementMap?.get(WidgetElement.IMAGE_UI.elementName)
                        val cornerRadius = imageStyle?.cornerRadius?.app.orDefaultInt().dpToPx().toFloat()

                        topSecondaryTagCard.applyCardStyle(topTagStyle, addTopRadius = true, overrideRadius = cornerRadius)

                        topSecondaryTagText.applyTextStyle(topTagStyle.text)
                        val icon = widgetDataItem?.topTagIcon
                        val iconStyle = topTagStyle.icon

                        // Same 16dp cap as the CTA icon; the icon view's minimum height is set to
                        // the capped height.
                        val width = if (iconStyle?.width?.app.orDefaultInt() > 16) 16 else iconStyle?.width?.app.orDefaultInt()

                        val iconWidth = width.dpToPx()

                        val height = if (iconStyle?.height?.app.orDefaultInt() > 16) 16 else iconStyle?.height?.app.orDefaultInt()

                        val iconHeight = height.dpToPx()

                        topSecondaryTagIcon.minimumHeight = iconHeight

                        // Text plus an icon URL shows both; text alone leaves the icon invisible;
                        // no text makes the card invisible. A size of 0 or less hides only the
                        // icon.
                        if (!topTagText.isNullOrBlankText() && !icon.isNullOrBlankText()) {
                            topSecondaryTagText.text = topTagText

                            if (iconWidth > 0 && iconHeight > 0) {
                                topSecondaryTagIcon.show()

                                val leftSpace = topTagStyle.icon?.interItem?.app.orDefaultInt().dpToPx()

                                // The gap is a left margin on the text, applied only when
                                // positive.
                                if (leftSpace > 0) {
                                    (topSecondaryTagText.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                        it.setMargins(leftSpace, 0, 0, 0)
                                        topSecondaryTagText.layoutParams = it
                                    }
                                }

                                ImageUrls.getImageLoader().loadResized(
                                    iconWidth, iconHeight, 0, 0,
                                    topSecondaryTagIcon, icon ?: ""
                                )
                                // Color.parseColor throws on an unparsable string; the exception
                                // is swallowed and the icon keeps its current tint.
                                if (!topTagStyle.icon?.iconTintColor.isNullOrBlankText()) {
                                    try {
                                        topSecondaryTagIcon.imageTintList = ColorStateList.valueOf(
                                            Color.parseColor(topTagStyle.icon?.iconTintColor)
                                        )
                                    } catch (_: Exception) {
                                    }
                                }
                            } else {
                                topSecondaryTagIcon.hide()
                            }
                        } else if (!topTagText.isNullOrBlankText()) {
                            topSecondaryTagText.text = topTagText
                            topSecondaryTagIcon.makeInvisible()
                        } else {
                            topSecondaryTagCard.makeInvisible()
                        }
                    } else {
                        // Neither text card is showing here (image tag or unknown position), so
                        // both branches make the whole top tag area invisible.
                        if (topPrimaryTagImg.isVisible()) {
                            topTagLayout.makeInvisible()
                        } else {
                            topTagLayout.makeInvisible()
                        }
                    }
                } else {
                    topTagLayout.makeInvisible()
                }
            }

            // Bottom Card
            if (bottomTagCard.isVisible()) {
                // The bottom tag is styled first, then the whole card is hidden when its text is
                // blank.
                val bottomTagStyle = elementMap?.get(WidgetElement.BOTTOM_TAG.elementName)

                bottomTagCard.applyCardStyle(bottomTagStyle)

                bottomTagText.applyTextStyle(bottomTagStyle?.text)

                val bottomTag = widgetDataItem?.bottomTag

                if (!bottomTag.isNullOrBlankText()) {
                    bottomTagText.show()
                    bottomTagText.text = bottomTag
                } else {
                    bottomTagCard.hide()
                }
            }

            // The inside tag and the rating are exclusive: when the inside tag is enabled the
            // rating is hidden for this bind, even if the inside tag text turns out blank.
            if (insideTagLayout.isVisible()) {
                productRating.hide()

                val nStyle= elementMap?.get(WidgetElement.INSIDE_TAG.elementName)
                insideTagLayout.applyCardStyle(nStyle)

                insideTagText.applyTextStyle(nStyle?.text)

                val insideTag = widgetDataItem?.insideTag

                if (!insideTag.isNullOrBlankText()) {
                    insideTagText.show()
                    insideTagText.text = insideTag
                } else {
                    insideTagLayout.hide()
                }
            } else {
                // The rating is handled only when the inside tag is not enabled.
                if (productRating.isVisible()) {
                    val nStyle= elementMap?.get(WidgetElement.RATING.elementName)

                    avgRating.applyTextStyle(nStyle?.actualRatingText)
                    ratingCount.applyTextStyle(nStyle?.maxRatingText)
                    productRating.applyCardStyle(nStyle)

                    widgetDataItem?.let { item ->
                        val rating = item.avgRating
                        // A null or 0 average makes the whole rating row invisible; a negative
                        // value keeps the row but hides the number.
                        if (rating != null && rating != 0f) {
                            val spacing = nStyle?.interItemPadding?.app.orDefaultInt().dpToPx()

                            // The star drawable is tinted with the average-rating text colour; a
                            // bad colour string is ignored and the drawable is set back on the
                            // view.
                            nStyle?.actualRatingText?.color?.let { color ->
                                try {
                                    val drawable = ratingStar.drawable
                                    if (drawable != null) {
                                        try {
                                            drawable.setTint(Color.parseColor(color))
                                        } catch (_: Exception) {
                                        }
                                        ratingStar.setImageDrawable(drawable)
                                    }
                                } catch (_: Exception) {
                                }
                            }

                            // The number and the count both get the same interItemPadding as their
                            // left margin.
                            if (rating > 0f) {
                                (avgRating.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                    it.setMargins(spacing, 0, 0, 0)
                                    avgRating.layoutParams = it
                                }
                                avgRating.text = rating.toString()
                                avgRating.show()
                            } else {
                                avgRating.hide()
                            }

                            val ratingCountText = item.rawRatingCountText
                            // The raw count is parsed with toIntOrZero; only a value above 0 is
                            // shown, as formatCount's output wrapped in parentheses.
                            if (ratingCountText.toIntOrZero() > 0) {
                                (ratingCount.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                    it.setMargins(spacing, 0, 0, 0)
                                    ratingCount.layoutParams = it
                                }
                                ratingCount.text = "(${ratingCountText.formatCount()})"
                                ratingCount.show()
                            } else {
                                ratingCount.hide()
                            }
                        } else {
                            productRating.makeInvisible()
                        }
                    }
                }
            }

            if (productMessage.isVisible()) {
                val messageStyle= elementMap?.get(WidgetElement.MESSAGE.elementName)
                val messageType = widgetDataItem?.messageType
                val messageText = widgetDataItem?.message

                // Only messageType 'negative' uses negativeText; any other value, null included,
                // uses positiveText.
                val messageTextStyle = if(messageType == "negative"){
                    messageStyle?.negativeText
                }else{
                    messageStyle?.positiveText
                }

                productMessage.bindTextStyle(messageTextStyle, messageStyle?.padding)

                // A blank message hides the message view after it has been styled.
                if(!messageText.isNullOrBlankText()){
                    productMessage.text = messageText
                }else{
                    productMessage.hide()
                }
            }
            // Relies on the brandName and productName visibility already set by
            // setComponentVisibility.
            setProductAndBrandNameStyleAndData()

            if (productOptionLayout.isVisible()) {
                val optionStyle= elementMap?.get(WidgetElement.PRODUCT_OPTION.elementName)

                productOptionLayout.applyPadding(optionStyle?.padding)

                productOption.applyTextStyle(optionStyle?.text)

                val productOptionText = widgetDataItem?.productOption
                val productOptionType = widgetDataItem?.productOptionType

                if (!productOptionText.isNullOrBlankText()) {
                    productOption.text = productOptionText

                    // The icon is chosen by option type: 'shade' and 'size' have their own icons,
                    // while 'default' and any other value use defaultIcon.
                    val iconStyle: Icon? = when (productOptionType) {
                        "default" -> {
                            optionStyle?.defaultIcon
                        }
                        "shade" -> {
                            optionStyle?.shadeIcon
                        }
                        "size" -> {
                            optionStyle?.sizeIcon
                        }
                        else -> {
                            optionStyle?.defaultIcon
                        }
                    }

                    val iconURL = iconStyle?.url ?: ""

                    // Same 16dp cap and hide rules as the CTA icon.
                    val width = if (iconStyle?.width?.app.orDefaultInt() > 16) 16 else iconStyle?.width?.app.orDefaultInt()

                    val iconWidth = width.dpToPx()

                    val height = if (iconStyle?.height?.app.orDefaultInt() > 16) 16 else iconStyle?.height?.app.orDefaultInt()

                    val iconHeight = height.dpToPx()

                    val iconPadding = iconStyle?.interItem?.app.orDefaultInt().dpToPx()

                    if (iconURL.isNullOrBlankText() || iconWidth <= 0 || iconHeight <= 0) {
                        productOptionIcon.hide()
                    } else {
                        // Here the gap is a left margin on the option text, not on the icon.
                        if (iconPadding > 0) {
                            (productOption.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.setMargins(iconPadding, 0, 0, 0)
                                productOption.layoutParams = it
                            }
                        }

                        (productOptionIcon.layoutParams as? LinearLayoutCompat.LayoutParams)?.let {
                            it.width = iconWidth
                            it.height = iconHeight
                            productOptionIcon.layoutParams = it
                        }

                        productOptionIcon.show()
                        ImageUrls.getImageLoader().load(productOptionIcon, iconURL)
                    }
                } else {
                    // A blank option text hides the whole option row.
                    productOptionLayout.hide()
                }
            }

            if (priceLayout.isVisible()) {
                val nStyle= elementMap?.get(WidgetElement.PRICE_UNIT.elementName)

                val paddingModel = nStyle?.padding

                priceLayout.applyPadding(paddingModel)

                discountedPrice.applyTextStyle(nStyle?.salePriceText)
                discountedPercent.applyTextStyle(nStyle?.discountText)
                strikeThroughPrice.applyTextStyle(nStyle?.mrpPriceText)

                // One interItemPadding value, converted once, is used as the left margin of both
                // the MRP and the discount text.
                val interSpace = nStyle?.interItemPadding?.app
                val leftPadding = interSpace.orDefaultInt().dpToPx()

                widgetDataItem?.let { product ->
                    val price = product.priceAsInt
                    val dPrice = product.discountedPriceValue

                    if (discountedPrice.isVisible()) {
                        discountedPrice.text = dPrice.formatPrice()
                    }

                    if (strikeThroughPrice.isVisible()) {
                        if (dPrice == price) {
                            strikeThroughPrice.hide()
                        } else {
                            if (leftPadding > 0) {
                                (strikeThroughPrice.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                    it.setMargins(leftPadding, 0, 0, 0)
                                    strikeThroughPrice.layoutParams = it
                                }
                            }
                            strikeThroughPrice.text = price.formatPrice()
                            // The strike-through flag is OR-ed into the existing paint flags so
                            // other flags stay set; clearViews clears the text but does not touch
                            // these flags.
                            strikeThroughPrice.paintFlags = strikeThroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }

                    if (discountedPercent.isVisible()) {
                        val discountPercent = product.discountPercent

                        // The discount shows only when the product's discountPercent is positive
                        // and the two prices differ.
                        if (discountPercent > 0 && dPrice != price) {
                            discountedPercent.text = "$discountPercent%"

                            if (leftPadding > 0) {
                                (discountedPercent.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                    it.setMargins(leftPadding, 0, 0, 0)
                                    discountedPercent.layoutParams = it
                                }
                            }
                        } else {
                            discountedPercent.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the view after a bind: clears image requests, texts and card styles, rewinds the
     * wishlist icon and hides the optional cards. Several resets run only for views that are
     * currently visible, so they depend on the visibility left by the last bind.
     */
    fun clearViews(){
        animateWishlist = false
        with(binding) {
            banner.resetCardStyle()
            overlay.resetCardStyle()
            innerBannerCard.resetCardStyle()

            // Only the layout shown by the last bind is reset; its animation is cancelled and
            // rewound to the first frame.
            if (wishlistLayout.visibility == VISIBLE) {
                wishlistIcon.cancelAnimation()
                wishlistIcon.progress = 0.0f
                wishlistLayout.hide()
            } else if (wishlistLayoutSecondary.visibility == VISIBLE) {
                wishlistIconSecondary.cancelAnimation()
                wishlistIconSecondary.progress = 0.0f
                wishlistLayoutSecondary.hide()
            }

            brandName.text = ""
            productName.text = ""

            if (productRating.isVisible()) {
                avgRating.text = ""
                ratingCount.text = ""
                productRating.resetCardStyle()
            }

            productMessage.text = ""
            productOption.text = ""
            discountedPrice.text = ""
            strikeThroughPrice.text = ""
            discountedPercent.text = ""

            // The banner image is cleared and laid out at zero bounds, and the banner height is
            // set to 0; bindWidget writes the height again.
            ImageUrls.getImageLoader().clear(bannerImage)
            bannerImage.layout(0, 0, 0, 0)

            (banner.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = 0
                banner.layoutParams = it
            }

            // The option icon is always cleared, the CTA icon only when it is visible.
            ImageUrls.getImageLoader().clear(productOptionIcon)
            if (mainCtaIcon.visibility == VISIBLE) {
                ImageUrls.getImageLoader().clear(mainCtaIcon)
            }

            if (topPrimaryTagCard.isVisible()) {
                topPrimaryTagText.text = ""
                topPrimaryTagCard.resetCardStyle()
            } else if (topSecondaryTagCard.visibility == VISIBLE) {
                topSecondaryTagText.text = ""
                ImageUrls.getImageLoader().clear(topSecondaryTagIcon)
                topSecondaryTagCard.resetCardStyle()
            }
            // Both text cards are hidden whichever one was reset.
            topPrimaryTagCard.hide()
            topSecondaryTagCard.hide()

            if (insideTagLayout.isVisible()) {
                insideTagText.text = ""
                insideTagLayout.resetCardStyle()
                insideTagLayout.hide()
            }

            if (bottomTagCard.isVisible()) {
                bottomTagText.text = ""
                bottomTagCard.resetCardStyle()
                bottomTagCard.hide()
            }

            if (ctaLayout.isVisible()) {
                ctaLayout.resetCardStyle()
                ctaLayout.hide()
            }
        }
    }

    /**
     * Registers this view as an observer of the given owner's lifecycle; passing null stores null
     * and registers nothing.
     */
    fun setViewLifeCycle(viewLifecycleOwner: LifecycleOwner?){
        this.lifecycleOwner = viewLifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun setErrorLogListener(errorLogListener: NdnSdk.ErrorCallbacks?) {
        this.errorLogListener = errorLogListener
    }

    /**
     * Only affects animateWishlist if set before bindWidget; the list is held by reference, so
     * later changes by the caller are seen on the next bind.
     */
    fun setProductWishListIds(wishListToCalculate: ArrayList<String>?) {
        this.productWishListIds = wishListToCalculate
    }

    fun setVisitorListener(visitListener: ImpressionCallback?) {
        this.visitorListener = visitListener
    }

    fun setWidgetClickListener(widgetClickListener: NdnSdk.WidgetCallback?) {
        this.widgetClickListener = widgetClickListener
    }


    /**
     * Copies the map into a new LinkedHashMap, so later changes to the caller's map are not seen
     * here; null clears the field.
     */
    fun setWidgetSectionMap(widgetSectionMap: Map<String, InventoryItem>?) {
        this.widgetSectionMap = widgetSectionMap?.let { LinkedHashMap(it) }
    }

    /**
     * Handed to the data-binding layout through setListener so the layout's listener variable can
     * reach this widget through outer.
     */
    inner class ViewBindingListener {
        val outer: NdnProductWidgetV3
            get() = this@NdnProductWidgetV3
    }

    init {
        // Inflates the vertical layout and attaches it to this LinearLayout (attachToRoot is
        // true). A failure is logged and leaves viewBinding null, after which any use of binding
        // throws.
        try {
            viewBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), NdnResources.LayoutIds.ndn_product_widget_v3_vertical_layout, this, true
                )

            viewBinding?.setListener(ViewBindingListener())
        } catch (e: Exception) {
            Log.e("NdnProductWidgetV3", "Error initializing view", e)
        }
    }

    override fun destroy() {

    }

    override fun start() {

    }

    override fun stop() {

    }
}
