/*
 * States of an image load: in progress, done, or failed with an id and message.
 */
package com.fsn.imagesearch

sealed class ImageLoadResult {

    object Loading : ImageLoadResult()

    object Success : ImageLoadResult()

    data class Error(
        val id: Int,
        val message: String
    ) : ImageLoadResult()
}
