package com.fsn.imageloader.utils.model

/**
 * Defaults leave widths unbucketed and override existing transformation values. buckets must be in
 * ascending order.
 */
internal data class Transformations(
    // Name of the transformation parameter looked up in the url's path and query.
    val targetParameterName: String = "tr",

    // List of numbers which are clamped to the nearest value and used
    // as the value of image displaying view's width.
    val buckets: List<Int>? = null,

    // Leave it to false if you want to always match the upper bound value.
    val pickClosestBucketValue: Boolean = false,

    // Extra encoded values joined into the transformation parameter's value.
    val encodedExtraParams: Set<String>? = null,

    // Whether to override any existing transformation values already present in image URL.
    val overrideOriginalTransformation: Boolean = true,

    // Optional text replacement applied to the resulting url.
    val replacement: Replacement? = null
) {
    /**
     * Shared instance holding every default value.
     */
    companion object {
        @JvmStatic
        internal val DEFAULT = Transformations()
    }
}
