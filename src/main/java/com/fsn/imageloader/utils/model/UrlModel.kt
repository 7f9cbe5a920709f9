package com.fsn.imageloader.utils.model

import com.bumptech.glide.load.model.GlideUrl
import com.fsn.imageloader.ImageUrlHelper
import java.net.URL

internal class UrlModel protected constructor(url: String) : GlideUrl(url) {

    /**
     * Returns the same string as toStringUrl(), so both stay identical.
     */
    override fun getCacheKey(): String = toStringUrl()

    // No transformations are given here; the default ones are used.
    override fun toStringUrl(): String = ImageUrlHelper.transformUrl(super.getCacheKey(), 0.0, Transformations.DEFAULT) ?: ""

    override fun toURL(): URL = URL(toStringUrl())


}
