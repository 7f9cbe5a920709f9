/*
 * Gson model of text styling for the selected state. Alignment, colour, font family, weight,
 * letter and line spacing, line limit and size are public. Font, font tokens and line height are
 * parsed into private fields. Size, maxLines and lineSpacing arrive as integers wrapped under
 * "app", while letterSpacing arrives as a string under "app".
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class SelectedText {
    @SerializedName("alignment")
    val alignment: String? = null

    @SerializedName("color")
    val color: String? = null

    @SerializedName("font")
    private val font: PlatformFont? = null

    @SerializedName("fontFamily")
    val fontFamily: String? = null

    @SerializedName("fontTokens")
    private val fontTokens: FontTokens? = null

    /**
     * This plain integer is separate from the fontWeight inside font's FontMetrics; Gson fills the
     * two independently.
     */
    @SerializedName("fontWeight")
    val fontWeight: Int? = null

    @SerializedName("letterSpacing")
    val letterSpacing: AppStringValue? = null

    @SerializedName("lineHeight")
    private val lineHeight: PlatformStrings? = null

    @SerializedName("lineSpacing")
    val lineSpacing: AppIntValue? = null

    @SerializedName("maxLines")
    val maxLines: AppIntValue? = null

    @SerializedName("size")
    val size: AppIntValue? = null
}
