package com.fsn.imagesearch

/**
 * Literal values of the image crop screen.
 */
internal object ImageCropLiterals {
    /**
     * HTTP status returned for an image that is too large.
     */
    const val PAYLOAD_TOO_LARGE_CODE = 413
    const val ONE_THOUSAND = 1000
    const val RESELECT_LABEL = "Reselect"
    const val REUPLOAD_LABEL = "Re-upload"
    const val JPG_EXTENSION = "jpg"
    const val PNG_EXTENSION = "png"
    const val isRetryEnabled = true
    const val isAutoCropEnabled = true
}
