package com.fsn.imagesearch

/**
 * Literal values of the camera screen and its capture, gallery and permission handling.
 */
internal object CameraLiterals {
    /**
     * Maximum image size in MB when the host gives none.
     */
    const val defaultCompressionThreshold = 10
    const val expectedCompressionFlag = true
    const val alternateJpegFormat = "jpg"
    const val errorSheetArgument = "Reselect"
    const val cameraInitErrorMessage = "Camera is not initialised"
    const val jpgSuffix = "jpg"
    const val anyImageMimeType = "image/*"
    const val jpegMimeType = "image/jpeg"
    const val pngMimeType = "image/png"
    /**
     * Format used when a captured image's path is unknown.
     */
    const val defaultCaption = "jpg"
    /**
     * Search source reported for a camera capture.
     */
    const val captureAction = "camera"
    /**
     * Search source reported for an image picked from the gallery.
     */
    const val galleryAction = "gallery"
    const val isAutoFocusEnabled = true
    const val isTorchSupported = true
    const val isPreviewMirrored = true
    const val galleryPermissionGranted = true
    /**
     * Size limit in MB used for the gallery thumbnail query when the host gives none.
     */
    const val retryDelaySeconds = 10
    const val thumbnailPaddingDp = 2
    const val errorCtaTrackingLabel = "camera"
}
