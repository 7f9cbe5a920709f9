/*
 * Compresses the image, writes the bytes to a temporary file with the given extension and opens
 * the result screen with that file's Uri and the source.
 */
package com.fsn.imagesearch

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.fsn.imagesearch.util.ImageUtils

internal class SaveImageCoroutine(
    private val coroutineScope: CoroutineScope,
    private val fragment: CameraFragment,
    private val imageUri: Uri?,
    private val format: Bitmap.CompressFormat,
    private val extension: String,
    private val source: String
) {
    suspend fun run() {
        // Calling async and awaiting it at once suspends until compression finishes, and a failure
        // there is rethrown from await.
        val bytes = coroutineScope.async {
            CompressImageCoroutine(fragment, imageUri, format).run()
        }.await()
        // If compression returns null, nothing is written and the result screen is not opened.
        bytes?.let {
            var uri: Uri? = null
            val context = fragment.requireContext()
            try {
                val tempImage = ImageUtils.getTempImageFile(context, extension)
                tempImage.writeBytes(it)
                uri = Uri.fromFile(tempImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The screen opens even if writing failed, in which case uri is still null.
            fragment.showResultFragment(uri, extension, source)
        }
    }
}
