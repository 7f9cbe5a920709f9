/*
 * Gathers every style setting a widget may carry into one flat Gson-parsed object: text styles,
 * insets, background, border, corner radii, icons, alignment strings, and selected or unselected
 * state styling. Each property maps one JSON key and stays null when that key is absent, so
 * readers must null-check each one. Most properties are read-only vals. The six selection-state
 * properties are vars with private setters, so only this class can change them.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class WidgetStyle {

    /**
     * Padding is typed as Insets2, whereas margin and outerPadding use EdgeInsets; changing one of
     * these types does not change the others.
     */
    @SerializedName("padding")
    val padding: Insets2? = null

    @SerializedName("text")
    val text: TextStyleDefault? = null

    @SerializedName("buttonText")
    val buttonText: TextStyleDefault? = null

    @SerializedName("textTimer")
    val textTimer: TextStyleDefault? = null

    @SerializedName("margin")
    val margin: EdgeInsets? = null

    @SerializedName("bkg")
    val bkg: GradientBackground? = null

    /**
     * Holds a single AppIntValue for all corners, while individualCornerRadius holds a per-corner
     * CornerRadius; both may arrive in the same response.
     */
    @SerializedName("cornerRadius")
    val cornerRadius: AppIntValue? = null

    /**
     * The JSON key writes "text" in lowercase in actualRatingtext. The annotation string must
     * match the server key exactly, so the property can be renamed freely but the key cannot.
     */
    @SerializedName("actualRatingtext")
    val actualRatingText: TextStyleDefault? = null

    /**
     * Uses the same lowercase "text" spelling as actualRatingtext; keep the key exactly as
     * written.
     */
    @SerializedName("maxRatingtext")
    val maxRatingText: TextStyleDefault? = null

    @SerializedName("ratingCountText")
    val ratingCountText: TextStyleDefault? = null

    @SerializedName("brandText")
    val brandText: TextStyleDefault? = null

    @SerializedName("productText")
    val productText: TextStyleDefault? = null

    @SerializedName("mrpPriceText")
    val mrpPriceText: TextStyleDefault? = null

    @SerializedName("salePriceText")
    val salePriceText: TextStyleDefault? = null

    @SerializedName("discountText")
    val discountText: TextStyleDefault? = null

    @SerializedName("positiveText")
    val positiveText: TextStyleDefault? = null

    @SerializedName("negativeText")
    val negativeText: TextStyleDefault? = null

    @SerializedName("border")
    val border: Border? = null

    @SerializedName("interItem")
    val interItem: AppIntValue? = null

    @SerializedName("ellipsis")
    val ellipsis: AppIntValue? = null

    @SerializedName("individualCornerRadius")
    val individualCornerRadius: CornerRadius? = null

    /**
     * Kept as a raw String, while tagType is an AppStringValue.
     */
    @SerializedName("tagPosition")
    val tagPosition: String? = null

    @SerializedName("timerAlignment")
    val timerAlignment: String? = null

    @SerializedName("interItemPadding")
    val interItemPadding: AppIntValue? = null

    @SerializedName("verticalAlignment")
    val verticalAlignment: String? = null

    /**
     * Held as a String rather than a Boolean; this class does not interpret it.
     */
    @SerializedName("visible")
    val visible: String? = null

    @SerializedName("imageSize")
    val imageSize: AppIntValue? = null

    @SerializedName("imageAlignment")
    val imageAlignment: String? = null

    @SerializedName("endpoints")
    val endpoints: String? = null

    @SerializedName("separatorHeight")
    val separatorHeight: AppIntValue? = null

    @SerializedName("separatorColor")
    val separatorColor: GradientSpec? = null

    @SerializedName("iconType")
    val iconType: String? = null

    @SerializedName("iconColor")
    val iconColor: String? = null

    @SerializedName("outerPadding")
    val outerPadding: EdgeInsets? = null

    @SerializedName("overlay")
    val overlay: ColorAlphaPair? = null

    /**
     * This property and the other Icon-typed properties below use Icon, whose hand-written equals
     * compares url, color, width, height and interItem.
     */
    @SerializedName("icon")
    val icon: Icon? = null

    @SerializedName("position")
    val position: AppStringValue? = null

    @SerializedName("atbText")
    val atbText: String? = null

    @SerializedName("shadeText")
    val shadeText: String? = null

    @SerializedName("sizeText")
    val sizeText: String? = null

    @SerializedName("notifyText")
    val notifyText: String? = null

    @SerializedName("notifyIcon")
    val notifyIcon: Icon? = null

    @SerializedName("atbIcon")
    val atbIcon: Icon? = null

    @SerializedName("shadeSizeIcon")
    val shadeSizeIcon: Icon? = null

    @SerializedName("neutralText")
    val neutralText: TextStyleDefault? = null

    @SerializedName("tagType")
    val tagType: AppStringValue? = null

    @SerializedName("shadeIcon")
    val shadeIcon: Icon? = null

    @SerializedName("sizeIcon")
    val sizeIcon: Icon? = null

    @SerializedName("defaultIcon")
    val defaultIcon: Icon? = null

    /**
     * Typed as AppFloatValue, like aspectRatio, rather than the AppIntValue used for most sizes.
     */
    @SerializedName("imageWidth")
    val imageWidth: AppFloatValue? = null

    @SerializedName("aspectRatio")
    val aspectRatio: AppFloatValue? = null

    @SerializedName("flashCardBkg")
    val flashCardBkg: ColorAlpha? = null

    @SerializedName("flashPriceText")
    val flashPriceText: TextStyleVariant? = null

    @SerializedName("flashDiscountPercentageText")
    val flashDiscountPercentageText: TextStyleWithInterItem? = null

    @SerializedName("flashLabelText")
    val flashLabelText: TextStyle2? = null

    /**
     * The selected and unselected states each get a border, a background and a text style. The
     * selected state uses its own types, while the unselected border and background reuse
     * BorderStyle and StateBackground.
     */
    @SerializedName("selectedBorder")
    var selectedBorder: SelectedBorder? = null
        private set

    /**
     * Reuses BorderStyle, while selectedBorder has its own type.
     */
    @SerializedName("unselectedBorder")
    var unselectedBorder: BorderStyle? = null
        private set

    @SerializedName("selectedStateBkg")
    var selectedStateBkg: SelectedStateBackground? = null
        private set

    @SerializedName("selectedText")
    var selectedText: SelectedText? = null
        private set

    @SerializedName("unselectedStateBkg")
    var unselectedStateBkg: StateBackground? = null
        private set

    @SerializedName("unselectedText")
    var unselectedText: UnselectedText? = null
        private set

    /**
     * outsideTag and insideTag are both TextStyleDefault, so they parse the same way as the other
     * text styles.
     */
    @SerializedName("outsideTag")
    val outsideTag: TextStyleDefault? = null

    @SerializedName("insideTag")
    val insideTag: TextStyleDefault? = null
}
