/*
 * Compresses the image at a Uri into bytes on the IO dispatcher, under a pixel cap that grows with
 * the listener's retry count.
 */
package com.fsn.imagesearch

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fsn.imagesearch.util.CompressUriCoroutine
import com.fsn.imagesearch.util.ImageCompressor
import com.fsn.imagesearch.util.ImageUtilsLiterals

internal class CompressImageCoroutine(
    val fragment: CameraFragment,
    private val imageUri: Uri?,
    private val format: Bitmap.CompressFormat
) {
    private val compressor = ImageCompressor(fragment.requireContext())
    /**
     * The cap is retryCount × maxImageWidth × maxImageHeight, so a retry count of 2 doubles the
     * area; it is null when there is no listener or no count.
     */
    private val maxImageSize = fragment.listener?.retryCount?.times(ImageUtilsLiterals.maxImageWidth)
        ?.times(ImageUtilsLiterals.maxImageHeight)

    /**
     * A null imageUri returns null without any work.
     */
    suspend fun run(): ByteArray? = imageUri?.let {
        withContext(Dispatchers.IO) { CompressUriCoroutine(compressor, it, maxImageSize, format)() }
    }
}
