package com.fsn.imagesearch.views

/**
 * String and dp literal values of the image search education modal.
 */
internal object ImageSearchEducationLiterals {
    const val title = "Image Search"
    /**
     * The embedded newline always breaks the subtitle after "products".
     */
    const val subtitle = "Discover and find similar products\nvia images"
    const val buttonLabel = "Continue"
    /**
     * These sizes are unitless Ints. The dp or sp unit is applied where each value is used.
     */
    const val titleSize = 24
    const val lineHeight = 26
    const val spacingLarge = 24
    const val spacingSmall = 12
    const val spacingXSmall = 4
    const val verticalSpacing = 8
    const val imageWidth = 240
    const val buttonHeight = 40
    const val horizontalPadding = 16
    const val iconSize = 24
    const val borderWidth = 2
    const val strokeWidth = 2
    const val cornerPadding = 4
    /**
     * Blur radius in pixels behind the modal window (API 31 and newer).
     */
    const val blurBehindRadius = 24
    /**
     * The education animation loops while the modal is shown.
     */
    const val animationIterations = com.airbnb.lottie.compose.LottieConstants.IterateForever
}
