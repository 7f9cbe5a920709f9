/*
 * Rewrites image URLs according to a remotely fetched optimizer config. optimizeUrl checks that
 * the config is enabled, lazily builds Transformations from it, and passes the URL and size to
 * ImageUrlHelper; otherwise the URL is returned unchanged, including null. The built value sits in
 * one companion field shared by all callers until invalidateCache clears it. Instances carry a URL
 * and a fallback URL that is not parceled.
 */
package com.fsn.nds.infrastructure.imageloader.utils

import android.os.Parcelable
import com.fsn.imageloader.ImageUrlHelper
import com.fsn.imageloader.utils.model.Replacement
import com.fsn.imageloader.utils.model.Transformations
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
class RemoteConfigImageOptimizer(val url: String?) :
    ImageLoaderHolder.ImageLoaderMarker, Parcelable, Serializable {
    /**
     * Excluded from parceling, so a copy restored from a Parcel starts with this as null.
     */
    @IgnoredOnParcel
    var fallbackUrl: String? = null

    companion object ImageUrlOptimizer {

        @JvmStatic
        fun optimizeUrl(size: Int, originalUrl: String?): String? {
            // Optimize URL only if it's enabled
            if (ImageOptimizerConfig.get()?.enabled == true) {
                // Transformations are built lazily on first use
                if (transformations == null) {
                    // Runs only while the cache is empty, so later config changes take effect only
                    // after invalidateCache.
                    initTransformations()
                }
                val imageLoader =
                    ImageLoaderHolder.getImageLoader()
                return ImageUrlHelper.transformUrl(
                    originalUrl,
                    size.toDouble(),
                    transformations ?: Transformations.DEFAULT
                )
            }
            return originalUrl
        }

        @JvmStatic
        fun initTransformations() {
            val imageOptimizerConfig: ImageOptimizerConfig? = ImageOptimizerConfig.get()
            // Checks enabled again because this can be called directly; a disabled or missing
            // config caches DEFAULT.
            transformations = if (imageOptimizerConfig?.enabled == true) {
                // A null pickClosestBucketValue counts as false and a null
                // overrideOriginalTransformation as true, while enableWebp true adds the single
                // extra param f-webp.
                Transformations(
                    buckets = imageOptimizerConfig.imageBuckets,
                    pickClosestBucketValue = imageOptimizerConfig.pickClosestBucketValue == true,
                    encodedExtraParams = if (imageOptimizerConfig.enableWebp == true) linkedSetOf("f-webp")
                        else null,
                    overrideOriginalTransformation = imageOptimizerConfig.overrideOriginalTransformation ?: true,
                    replacement = Replacement(
                        replaceWhen = imageOptimizerConfig.replaceWhen,
                        replaceWhat = imageOptimizerConfig.replaceWhat,
                        replaceWith = imageOptimizerConfig.replaceWith
                    )
                )

            } else Transformations.DEFAULT
        }

        /** Drops the built transformations so the next call builds them from the current config. */
        @JvmStatic
        fun invalidateCache() {
            transformations = null
        }

        @JvmStatic
        internal var transformations: Transformations? = null
    }


}
