package com.fsn.imagesearch

/**
 * Literal values of the image search error sheet. The sizes are unitless Ints; the dp unit is
 * applied where each value is used.
 */
internal object SearchErrorLiterals {
    const val emptyMessage = ""
    const val titleSizeSp = 16
    const val bodySizeSp = 8
    const val captionSizeSp = 24
    const val buttonHeightDp = 48
    const val maxLines = 1
    const val secondaryLines = 8
    const val iconSizeDp = 16
    const val reuploadLabel = "Re-upload"
    /**
     * Entry point of the sheet whose CTA reselects an image.
     */
    const val ctaTypeValue = "Reselect"
    const val isCloseable = true
}
