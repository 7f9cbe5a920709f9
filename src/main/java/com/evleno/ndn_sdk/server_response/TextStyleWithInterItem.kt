/*
 * Gson model using TextStyle2's keys plus interItem, an integer spacing wrapped under "app".
 * Colour, size, font family, weight, letter and line spacing, line limit and alignment are public.
 * Font, interItem and padding are parsed into private fields that outside code cannot read.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class TextStyleWithInterItem {
    @SerializedName("color")
    val color: String? = null

    @SerializedName("font")
    private val font: PlatformFont? = null

    @SerializedName("size")
    val size: AppIntValue? = null

    @SerializedName("fontFamily")
    val fontFamily: String? = null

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

    /**
     * interItem is private even though ItemStyle2 carries a field of the same name.
     */
    @SerializedName("interItem")
    private val interItem: AppIntValue? = null

    @SerializedName("padding")
    private val padding: Insets2? = null
}
