/*
 * Gson model of text styling for the unselected state, with the same keys and visibility as
 * SelectedText. Alignment, colour, family, weight, spacing, maxLines and size are public; font,
 * fontTokens and lineHeight are private.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class UnselectedText {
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

    @SerializedName("fontWeight")
    val fontWeight: Int? = null

    @SerializedName("letterSpacing")
    val letterSpacing: AppStringValue? = null

    /**
     * lineHeight here is a PlatformStrings object, unlike the plain integer lineHeight inside
     * FontMetrics.
     */
    @SerializedName("lineHeight")
    private val lineHeight: PlatformStrings? = null

    @SerializedName("lineSpacing")
    val lineSpacing: AppIntValue? = null

    @SerializedName("maxLines")
    val maxLines: AppIntValue? = null

    @SerializedName("size")
    val size: AppIntValue? = null
}
