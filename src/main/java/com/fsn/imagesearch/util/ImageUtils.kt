/*
 * Provides image helpers for files and byte arrays. createThumbnail decodes a file twice: the
 * first pass reads only its bounds to pick a power-of-two sample size, and the second decodes the
 * downsampled bitmap. getTempImageFile builds a cache-directory file name from the format and the
 * current time. isWithinAppropriateSize checks a byte array against a limit derived from a retry
 * count.
 */
package com.fsn.imagesearch.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object ImageUtils {
    fun createThumbnail(
        reqWidth: Int,
        reqHeight: Int,
        path: String
    ): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = ImageUtilsLiterals.decodeBoundsDefault
        }
        // With inJustDecodeBounds true, this pass fills outWidth and outHeight without allocating
        // pixels, and its returned value is ignored.
        BitmapFactory.decodeFile(path, options)
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = ImageUtilsLiterals.defaultSampleSize
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / ImageUtilsLiterals.halfHeightDivisor
            val halfWidth = width / ImageUtilsLiterals.halfWidthDivisor
            // For a 4000x3000 image and a 1024x1024 request, the halves are 2000 and 1500, so the
            // sample size doubles to 2. At 2 the height gives 750, which is below 1024, so the
            // loop stops at 2.
            while ((halfHeight / inSampleSize) >= reqHeight &&
                (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= ImageUtilsLiterals.sampleSizeStep
            }
        }
        options.inSampleSize = inSampleSize
        // This must be reset, or the second decode would again return only bounds and no pixels.
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    fun getTempImageFile(
        context: Context,
        format: String
    ): File {
        // Matching is case-sensitive, so "image/png" maps to .png, but "PNG" or "JPEG" falls
        // through to the default .jpg.
        val formatStr =
            if (format.contains("jpeg", ignoreCase = false) || format.contains(
                    ImageUtilsLiterals.jpgFormat, ignoreCase = false
                )
            ) {
                ImageUtilsLiterals.jpgExtension
            } else if (format.contains(ImageUtilsLiterals.pngFormat, ignoreCase = false)) {
                ImageUtilsLiterals.pngExtension
            } else {
                ImageUtilsLiterals.defaultExtension
            }
        // This gives names such as app_img_srch_<millis>.png, and the File is only a path; nothing
        // is created on disk here.
        val modified = "app_img_srch_" + System.currentTimeMillis() + formatStr
        return File(context.cacheDir, modified)
    }

    /**
     * The byte limit is retryCount x maxImageWidth x maxImageHeight, the same limit
     * CompressImageCoroutine compresses to; without a retry count there is no limit.
     */
    fun isWithinAppropriateSize(bytes: ByteArray, retryCount: Int?): Boolean {
        // With retryCount 3 the limit is 3 x 1024 x 1024 = 3,145,728 bytes. A count of 0 gives a
        // limit of 0, so only an empty array passes.
        val limit = retryCount?.times(ImageUtilsLiterals.maxImageWidth)?.times(ImageUtilsLiterals.maxImageHeight)
            ?: return true
        return bytes.size <= limit
    }
}
