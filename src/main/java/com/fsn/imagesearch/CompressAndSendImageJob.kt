/*
 * Scales a cropped bitmap so its longer side equals the host's size choice and compresses it. If
 * the bytes pass the host's size check, it Base64-encodes them and starts an upload; otherwise it
 * stops the loader and shows a size error. As an extension on ImageCropFragment, it shares the
 * fragment's host, searchSource and searchJob, and its loading and error methods, which need the
 * view binding to still exist.
 */
package com.fsn.imagesearch

import android.graphics.Bitmap
import android.util.Base64
import com.fsn.imagesearch.data.ImageData
import com.fsn.imagesearch.data.ImageFormat
import com.fsn.imagesearch.util.ImageUtils
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream

internal suspend fun ImageCropFragment.compressAndSendImageJob(
    format: String,
    cropResult: CropImageView.CropResult,
) {
    startLoading()
    // Any format without "jpeg" or "jpg" in it is compressed as PNG.
    val compressionFormat = if (format.contains("jpeg") || format.contains(
            "jpg"
        )
    ) {
        Bitmap.CompressFormat.JPEG
    } else {
        Bitmap.CompressFormat.PNG
    }
    val bitmap = cropResult.bitmap

    // Falls back to 500 when there is no host.
    val maxSize = host?.selectedIndex ?: 500

    val width = bitmap.width
    val height = bitmap.height

    val newWidth: Int
    val newHeight: Int

    // The longer side becomes maxSize and the other side keeps the ratio: 1000x500 with maxSize
    // 500 gives 500x250, and 200x400 gives 250x500, so small images are enlarged too.
    if (width >= height) {
        newWidth = maxSize
        val aspectRatio = height.toFloat() / width.toFloat()
        newHeight = (newWidth * aspectRatio).toInt()
    } else {
        newHeight = maxSize
        val aspectRatio = width.toFloat() / height.toFloat()
        newWidth = (newHeight * aspectRatio).toInt()
    }
    val scaledBitmap = Bitmap.createScaledBitmap(
        bitmap, newWidth, newHeight, true
    )

    val outStream = ByteArrayOutputStream()
    scaledBitmap.compress(
        compressionFormat, 100, outStream
    )
    val byteArray = outStream.toByteArray()

    if (ImageUtils.isWithinAppropriateSize(byteArray, host?.retryCount)) {
        val base64 = Base64.encodeToString(
            byteArray, Base64.DEFAULT
        )
        host?.finishCapture()
        val imageFormat = when {
            format.contains("jpeg") -> {
                ImageFormat.JPEG
            }

            format.contains(ImageCropLiterals.JPG_EXTENSION) -> {
                ImageFormat.JPEG
            }

            format.contains(ImageCropLiterals.PNG_EXTENSION) -> {
                ImageFormat.PNG
            }

            else -> {
                ImageFormat.UNKNOWN
            }
        }

        val imageData = ImageData(
            imageString = base64,
            format = imageFormat,
            searchLocation = searchSource ?: ""
        )
        searchJob = host?.startUpload(imageData)
    } else {
        // hide progress loader
        // when payload is larger
        stopLoading()
        // 413 is the HTTP status for a payload that is too large.
        showError(413)
    }

}
