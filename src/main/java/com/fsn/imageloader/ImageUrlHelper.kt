/*
 * Rewrites image urls so the transformation parameter carries a width snapped to configured
 * buckets plus any extra encoded values. transformUrl picks the bucket, strips old transformation
 * segments from the path, removes the old parameter from the query with removeQueryParam, then
 * appends the new one with appendQueryParam. An optional text replacement runs last, and any
 * exception returns the input url unchanged.
 */
package com.fsn.imageloader

import android.net.Uri
import com.fsn.imageloader.utils.model.Transformations

internal object ImageUrlHelper {

    private val widthRegex = "w-([0-9]+)".toRegex()
    private val heightRegex = "h-([0-9]+)".toRegex()

    val buckets: HashMap<Int, Pair<Int, Int>>

    init {
        buckets = hashMapOf(120 to Pair(200,320),
            160 to Pair(320,480),
            240 to Pair(480,800),
            320 to Pair(720,1280),
            480 to Pair(960,1600),
            640 to Pair(1440,2560))
    }


    /**
     * Returns the receiver unchanged when name is null or empty; otherwise appends name=value,
     * adding '&' only if the receiver already holds text, so "" gives "tr=w-200" and "a=1" gives
     * "a=1&tr=w-200".
     */
    private fun String.appendQueryParam(
        name: String?,
        value: String?
    ): String {
        return when ((name?.length ?: 0)) {
            in Int.MIN_VALUE..0 -> this
            else -> when (isEmpty()) {
                true -> StringBuilder()
                false -> StringBuilder(this).append('&')
            }.append(name).append('=').append(value).toString()
        }
    }

    /**
     * Cuts the first victim pair out of the encoded query along with one adjacent '&'; a missing
     * query gives an empty string and an absent victim returns the query unchanged.
     */
    private fun Uri.removeQueryParam(victim: String): String {
        val query = encodedQuery ?: return ""
        // Matching "victim=" at the start or "&victim=" elsewhere keeps a longer name ending in
        // victim from matching; vIdx points at the name itself.
        val vIdx = if (query.startsWith("$victim=")) 0 else query.indexOf("&$victim=").let { if (it > -1) it + 1 else -1 }
        return when (vIdx > -1) {
            true -> { // victim present.
                var startIdx = vIdx
                val delimIdx = query.indexOf('&', startIdx)
                // When the pair is last, the preceding '&' goes instead: in "a=1&tr=x" startIdx
                // moves from 4 to 3, leaving "a=1".
                if (delimIdx <= -1 && startIdx > 1) {
                    val prevChar = query[startIdx - 1]
                    if (prevChar == '&')
                        startIdx--
                }

                // A following '&' is consumed with the pair: "a=1&tr=w-2&b=3" gives startIdx 4 and
                // endIdx 11, leaving "a=1&b=3".
                var endIdx = when (delimIdx) {
                    in 0..Int.MAX_VALUE -> delimIdx + 1
                    else -> query.length
                }

                when {
                    endIdx >= startIdx -> {
                        when (endIdx == startIdx) {
                            true -> query.subSequence(0, query.length)
                            false -> {
                                val result = StringBuilder(query.length - (endIdx - startIdx))
                                result.append(query, 0, startIdx)
                                result.append(query, endIdx, query.length)
                                result
                            }
                        }
                    }
                    else -> throw IndexOutOfBoundsException("End index ($endIdx) is less than start index ($startIdx).")
                }.toString()
            }
            false -> query
        }
    }

    /**
     * A null or empty url is returned as given; buckets must be sorted ascending for the clamping
     * and binarySearch below.
     */
    internal fun transformUrl(
        url: String?,
        width: Double,
        globalTransformations: Transformations
    ): String? {
        var bucket: Int? = null
        if(width > 1.0)
        {
            bucket = width.toInt()

            val bounds = globalTransformations.buckets?.toList()

            if (!bounds.isNullOrEmpty()) {
                if (bucket <= bounds.first()) {
                    bucket = bounds.first()

                } else if (bucket >= bounds.last()) {
                    bucket = bounds.last()

                } else {
                    // With buckets [100, 200, 300] and width 240.7, bucket 240 is not found,
                    // binarySearch returns -3, so seek is 2, lower 200 and upper 300.
                    val idx = bounds.binarySearch(bucket)

                    when {
                        idx >= 0 -> {
                            bucket = bounds[idx]
                        }
                        else -> { // bounds[seek - 1] < bucket < bounds[seek]
                            val seek = -idx - 1

                            if (globalTransformations.pickClosestBucketValue) { // Closer bound will be picked..
                                val lower = bounds[seek - 1]
                                val upper = bounds[seek]

                                // The strict comparison sends ties to the upper bound; here 40 <
                                // 60 picks 200, while without pickClosestBucketValue 300 is used.
                                bucket = when ((bucket - lower) < (upper - bucket)) {
                                    true  -> lower
                                    false -> upper
                                }
                            } else { // Only upper bound will be picked.
                                bucket = bounds[seek]
                            }
                        }
                    }
                }
            }
        }

        val targetParamName = globalTransformations.targetParameterName

        val widthValue = LinkedHashSet<String>()

        // Widths in (0, 1] keep their Double text, e.g. "w-0.5"; a width of 0 or less adds
        // nothing, so the parameter can be written as "tr=".
        if(bucket != null) widthValue.add("w-${bucket}") else if(width > 0) widthValue.add("w-${width}")

        if (!url.isNullOrEmpty()) {
            try {
                // Whether to override any existing transformation values
                // specified in image url's 'tr:XXXXXXXXXXXX' query.
                if (!globalTransformations.overrideOriginalTransformation &&
                    url.contains("$targetParamName[:=]".toRegex())
                ) {
                    return url
                }

                val imageUri = Uri.parse(url)
                // The query is cleared and rebuilt from the old encoded query, so other parameters
                // keep their order and encoding.
                val selfBuilder = imageUri.buildUpon().clearQuery()

                // Drop existing transformation segments from the path.
                imageUri.encodedPath?.takeIf {
                    // Segments starting with the parameter name and ':' are dropped; the rest are
                    // re-appended in order.
                    it.contains("$targetParamName:")
                }?.split("/")?.let { segments ->
                    selfBuilder.path(null)

                    segments.forEach {
                        if (!it.startsWith("$targetParamName:")) selfBuilder.appendEncodedPath(it)
                    }
                }

                val extraParams = globalTransformations.encodedExtraParams

                val fullSizeImageUrl = selfBuilder.encodedQuery(
                    imageUri.removeQueryParam(targetParamName).appendQueryParam(
                        name = targetParamName,
                        value = if (!extraParams.isNullOrEmpty()) {
                            (widthValue + extraParams).joinToString(",")
                        } else {
                            widthValue.joinToString(",")
                        }
                    )
                ).build().toString()

                // Perform optional replacements.
                globalTransformations.replacement?.let {
                    val whenValue = it.replaceWhen
                    val whatText = it.replaceWhat
                    val replaceWithText = it.replaceWith

                    // Applies only when all three strings are non-empty and the result contains
                    // replaceWhen; then every occurrence of replaceWhat is replaced.
                    if (!whenValue.isNullOrEmpty() && !whatText.isNullOrEmpty() && !replaceWithText.isNullOrEmpty() &&
                        fullSizeImageUrl.contains(whenValue)
                    ) {
                        return fullSizeImageUrl.replace(whatText, replaceWithText)
                    }
                }

                return fullSizeImageUrl
            } catch (e: Exception) {
                // Fall back to the original url.
            }
        }

        return url
    }
}
