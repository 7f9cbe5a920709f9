/*
 * Describes an icon parsed from JSON: a url, a color string exposed as iconTintColor, and width,
 * height and interItem values. equals, hashCode and toString are written by hand over the same
 * five properties, which keeps equality and hashing consistent.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Icon {

    /* Parsed from "url" */
    @SerializedName("url")
    val url: String? = null

    /* Parsed from "color" */
    @SerializedName("color")
    val iconTintColor: String? = null

    /* Parsed from "width" */
    @SerializedName("width")
    val width: AppIntValue? = null

    /* Parsed from "height" */
    @SerializedName("height")
    val height: AppIntValue? = null

    /* Parsed from "interItem" */
    @SerializedName("interItem")
    val interItem: AppIntValue? = null

    /**
     * Two icons are equal only when all five properties match; the AppIntValue checks rely on that
     * type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Icon) return false

        if (url != other.url) return false
        if (iconTintColor != other.iconTintColor) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (interItem != other.interItem) return false

        return true
    }

    /**
     * Folds the five hashes together with multiplier 31, and a null counts as 0. For example, if
     * only url is set, the result is url.hashCode() times 31 to the fourth power.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (iconTintColor?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (interItem?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Icon(url=$url, iconTintColor=$iconTintColor, width=$width, height=$height, interItem=$interItem)"
    }
}
