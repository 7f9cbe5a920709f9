/*
 * Adapts a titled image with an aspect ratio into a Media item for a carousel, passing the image
 * URL as both the first and third Media arguments and fixed values for the rest. The getters
 * return the constructor values and fixed drawables. The thumbnail URL is derived from the image
 * URL on the first request and then reused.
 */
package com.fsn.nds.app.modules.authentication.v2.model

import com.fsn.imageloader.ImageUrlHelper
import com.fsn.imageloader.utils.model.Transformations
import com.fsn.nds.R
import com.fsn.nds.app.objects.Media

open class CarouselItem(
    private val carouselTitle: String,
    @JvmField val imageUrl: String,
    @JvmField val aspectRatio: Double
) : Media(imageUrl, "image", imageUrl, aspectRatio, -1) {

    final override fun getTitle(): String = carouselTitle
    private var cachedThumbnailUrl: String? = null

    final override fun getThumbnailUrl(width: Int): String? {
        // Built once and cached for later calls
        if (cachedThumbnailUrl == null) {
             // The width is scaled to hundredths before the transform, so a width of 250 gives
             // 2.5. Only the width from the first call counts, and later calls with other widths
             // get the same cached URL.
             val percent = width / 100.0
             cachedThumbnailUrl = ImageUrlHelper.transformUrl(imageUrl, percent, Transformations.DEFAULT)
        }
        return cachedThumbnailUrl
    }

    final override fun getAspectRatio(): Double = aspectRatio
    final override fun getImageUrl(): String = imageUrl

    final override fun getNormalDrawableRes(): Int = R.drawable.ic_c_normal
    final override fun getSelectedDrawableRes(): Int = R.drawable.ic_c_selected
}
