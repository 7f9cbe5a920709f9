/*
 * Ties each widget element constant to the string name in elementName. Most names are the constant
 * in camel case, but some differ from that rule.
 */
package com.evleno.ndn_sdk.ng.enums

enum class WidgetElement(val elementName: String) {
    SW_TITLE("swTitle"),
    SW_DESCRIPTION("swDescription"),
    SW_BUTTON("swButton"),
    SW_SPACING("swSpacing"),
    PRODUCT_TAG("productTag"),
    HIGHLIGHT("highlight"),
    RATING("rating"),
    STICKER("sticker"),
    BRAND_PRODUCT("brandProduct"),
    SHADE_SIZE("shadeSize"),
    PRICE_UNIT("priceUnit"),
    MESSAGE("message"),
    /**
     * Here the name is cta, and below FLASH_SALE_STYLE maps to flashCardStyle.
     */
    C_T_A("cta"),
    /**
     * This name is all lower case, unlike the camel-case names around it.
     */
    IMAGE_UI("imageui"),
    FLASH_SALE_STYLE("flashCardStyle"),
    OUTSIDE_TAG("outsideTag"),
    INSIDE_TAG("insideTag"),
    ACTION_BUTTON("actionButton"),
    TOP_TAG("topTag"),
    BOTTOM_TAG("bottomTag"),
    /**
     * The name is plural, though the constant is singular.
     */
    PRODUCT_OPTION("productOptions"),
    WISHLIST_BUTTON("wishlistButton"),
    IMAGE_SIZE("imageSize"),
    MRP_TEXT("mrpText"),
    DP_TEXT("dpText"),
    DISCOUNT_TEXT("discountText"),
    BRAND_NAME_TEXT("brandNameText"),
    PRODUCT_NAME_TEXT("productNameText"),
    CATEGORY_FILTER("categoryFilters")
}
