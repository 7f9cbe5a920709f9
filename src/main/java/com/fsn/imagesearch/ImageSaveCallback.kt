/*
 * Handles CameraX save results: a failure only prints its stack trace, and a saved Uri goes to the
 * fragment's crop check with its extension as the format.
 */
package com.fsn.imagesearch

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.fsn.imagesearch.util.ImageUtilsLiterals

internal class ImageSaveCallback(val fragment: CameraFragment) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri
        uri?.let {
            // Takes the lowercased text after the last dot, so photo.JPG gives jpg; with no dot
            // the fallback argument is used, and a null path gives defaultCaption.
            val format = uri.path?.substringAfterLast(ImageUtilsLiterals.extensionDot, ImageUtilsLiterals.emptyString)?.lowercase() ?: CameraLiterals.defaultCaption
            val action = CameraLiterals.captureAction
            fragment.shouldOpenCropFragment(uri, format, action)
        }
    }
}
