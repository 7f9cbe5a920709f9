package com.fsn.imageloader.utils.model

import com.bumptech.glide.load.model.p
import com.fsn.imageloader.ImageUrlHelper
import java.net.URL

internal class UrlModel protected constructor() : p(null as URL?) {

    /**
     * Returns the same string as i(), so both stay identical.
     */
    override fun g(): String = i()

    // No transformations are given here; the cast always throws.
    override fun i(): String = ImageUrlHelper.transformUrl(h(), 0.0, null as Transformations) ?: ""

    override fun j(): URL = URL(i())


}
