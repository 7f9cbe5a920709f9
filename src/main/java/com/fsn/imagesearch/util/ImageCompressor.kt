/*
 * Rotates bitmaps off the main thread: rotateBitmap switches to the Default dispatcher, applies a
 * rotation matrix and returns a new bitmap.
 */
package com.fsn.imagesearch.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCompressor(val context: Context) {
    /**
     * Evaluates to 10 x 1024 x 1024 = 10,485,760 bytes.
     */
    val maxFileSizeBytes = 10 * 1024 * 1024

    suspend fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap = withContext(Dispatchers.Default) {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Filtering is on, and a 90 or 270 degree turn swaps the width and height of the result.
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
