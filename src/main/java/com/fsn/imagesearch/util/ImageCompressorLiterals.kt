/*
 * Groups constants for rotation angles, quality levels, a scale factor and a sample size.
 */
package com.fsn.imagesearch.util

object ImageCompressorLiterals {
    const val rotate90Degrees = 90.0f
    const val rotate180Degrees = 180.0f
    const val rotate270Degrees = 270.0f
    /**
     * The quality values lie on a 0 to 100 scale.
     */
    const val highQuality = 80
    const val lowQuality = 70
    const val enabled = true
    const val scaleFactor = 0.1
    const val defaultSampleSize = 8
}
