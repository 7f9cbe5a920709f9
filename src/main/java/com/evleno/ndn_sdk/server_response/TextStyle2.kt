/*
 * Gson model of a text style with public colour, size, font family, weight, letter and line
 * spacing, line limit and alignment. Font metrics and padding are parsed into private fields.
 * Size, lineSpacing and maxLines are integers wrapped under "app"; letterSpacing is a string
 * wrapped under "app".
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class TextStyle2 {
    @SerializedName("color")
    val color: String? = null

    @SerializedName("font")
    private val font: PlatformFont? = null

    @SerializedName("size")
    val size: AppIntValue? = null

    @SerializedName("fontFamily")
    val fontFamily: String? = null

    /**
     * This top-level weight is separate from the one nested in font.
     */
    @SerializedName("fontWeight")
    val fontWeight: Int? = null

    @SerializedName("letterSpacing")
    val letterSpacing: AppStringValue? = null

    @SerializedName("lineSpacing")
    val lineSpacing: AppIntValue? = null

    @SerializedName("maxLines")
    val maxLines: AppIntValue? = null

    @SerializedName("alignment")
    val alignment: String? = null

    @SerializedName("padding")
    private val padding: Insets2? = null
}
