package com.fsn.imagesearch.util

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Coroutine-based implementation for rotating a [Bitmap].
 *
 * This class encapsulates the logic for rotating a bitmap by a specified
 * number of degrees using [Matrix] transformations.
 *
 * Example usage:
 * ```
 * val rotatedBitmap = RotateBitmapCoroutine(originalBitmap, 90f)()
 * ```
 *
 * @param bitmap The source [Bitmap] to rotate.
 * @param degrees The rotation angle in degrees (positive for clockwise,
 *                negative for counterclockwise).
 */
internal class RotateBitmapCoroutine(
    private val bitmap: Bitmap,
    private val degrees: Float
) {
    /**
     * Performs the rotation operation.
     *
     * Steps:
     * a. Create a transformation matrix.
     * b. Apply the rotation using [Matrix.postRotate].
     * c. Create a new bitmap from the original using the rotation matrix.
     *
     * @return Rotated [Bitmap].
     */
    operator fun invoke(): Bitmap {

        // a. Create Matrix Object
        val matrix = Matrix()

        // b. Define Parameters
        matrix.postRotate(degrees)

        // c. Compose & Return Rotated Bitmap
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            ISExtensionLiterals.enabled
        )
    }
}
