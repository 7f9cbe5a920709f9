/*
 * Collects constants for file formats and extensions, MIME types, query clause fragments,
 * 1024-pixel image and thumbnail bounds, and the sampling values createThumbnail reads.
 */
package com.fsn.imagesearch.util

object ImageUtilsLiterals {
    const val jpgFormat = "jpg"
    const val jpgExtension = ".jpg"
    const val pngFormat = "png"
    const val pngExtension = ".png"
    const val defaultExtension = ".jpg"
    const val extensionDot = '.'
    const val emptyString = ""
    /**
     * The two placeholders need two bound arguments, and the trailing AND requires another
     * condition to follow.
     */
    const val inClauseTemplate = " IN (?, ?) AND "
    const val lessThanOrEqualClause = " <= ?"

    const val jpegMimeType = "image/jpeg"
    const val pngMimeType = "image/png"
    /**
     * isWithinAppropriateSize multiplies these two values by the retry count to get its byte
     * limit.
     */
    const val maxImageWidth = 1024
    const val maxImageHeight = 1024
    const val bytesPerKilobyte = 1024
    const val kilobytesPerMegabyte = 1024

    const val descOrder = " DESC"
    const val thumbnailWidth = 1024
    const val thumbnailHeight = 1024
    const val pageSize = 10
    const val maxThumbnailWidth = 1024
    const val maxThumbnailHeight = 1024

    const val decodeBoundsFlag = true
    /**
     * createThumbnail starts here and doubles by sampleSizeStep, so every sample size it picks is
     * a power of two.
     */
    const val defaultSampleSize = 1
    const val halfHeightDivisor = 2
    const val halfWidthDivisor = 2
    const val sampleSizeStep = 2
    const val decodeBoundsDefault = true
}
