package com.fsn.imagesearch.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import com.fsn.imagesearch.util.ImageCompressorLiterals.highQuality
import com.fsn.imagesearch.util.ImageCompressorLiterals.lowQuality
import com.fsn.imagesearch.util.ImageCompressorLiterals.rotate180Degrees
import com.fsn.imagesearch.util.ImageCompressorLiterals.rotate270Degrees
import com.fsn.imagesearch.util.ImageCompressorLiterals.rotate90Degrees
import com.fsn.imagesearch.util.ImageCompressorLiterals.scaleFactor
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Coroutine-based implementation for compressing an image URI.
 *
 * This class is responsible for:
 * 1. Reading bytes from the given [uri] using a [ContentResolver].
 * 2. Decoding the bytes into a [Bitmap].
 * 3. Applying EXIF orientation correction.
 * 4. Compressing the bitmap with optional quality reduction loop.
 *
 * @param compressor Instance of [ImageCompressor] for rotation and context access.
 * @param uri URI of the image to compress.
 * @param maxSize Maximum desired file size in bytes. If null, uses [compressor.maxFileSizeBytes].
 * @param outputFormat Format for saving the compressed image; PNG output skips the quality reduction loop.
 */
internal class CompressUriCoroutine(
    private val compressor: ImageCompressor,
    private val uri: Uri,
    private val maxSize: Int?,
    private val outputFormat: Bitmap.CompressFormat
) {
    /**
     * Executes the compression operation asynchronously.
     *
     * Steps:
     * 1. Opens an input stream for the [uri].
     * 2. Reads bytes into memory.
     * 3. Decodes them into a [Bitmap].
     * 4. Reads EXIF info for rotation correction.
     * 5. Rotates the bitmap if needed.
     * 6. Compresses the bitmap with optional quality reduction.
     *
     * @return Compressed image bytes or null if input stream could not be opened.
     */
    suspend operator fun invoke(): ByteArray? {
        // Read bytes from URI
        val result = compressor.context.contentResolver.openInputStream(uri)?.use {
            val availableBytes = it.available()
            // available() is only an estimate and may be 0, so the buffer starts at 8192 or more
            // and grows as copyTo writes.
            val outputStream = ByteArrayOutputStream(maxOf(8192, availableBytes))

            it.copyTo(outputStream)
            outputStream.toByteArray()
        } ?: return null

        // Decoding, rotation and compression are CPU-bound, so they leave the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            // Decode bitmap
            var bitmap = BitmapFactory.decodeByteArray(result, 0, result.size)
                ?: return@withContext null

            // Correct EXIF orientation
            val exif =
                compressor.context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
            // decodeByteArray ignores EXIF, so orientation comes from a second read; a missing
            // stream or tag leaves the bitmap unrotated.
            val orientation =
                exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    ?: ExifInterface.ORIENTATION_NORMAL

            // Mirrored or transposed orientations fall to else and stay unchanged.
            bitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> compressor.rotateBitmap(
                    bitmap,
                    rotate90Degrees
                )

                ExifInterface.ORIENTATION_ROTATE_180 -> compressor.rotateBitmap(
                    bitmap,
                    rotate180Degrees
                )

                ExifInterface.ORIENTATION_ROTATE_270 -> compressor.rotateBitmap(
                    bitmap,
                    rotate270Degrees
                )

                else -> bitmap
            }

            // Decode and rotation never check cancellation, so it is checked before compressing.
            coroutineContext.ensureActive()

            // Compress bitmap
            var quality = highQuality
            var compressedBytes: ByteArray

            // do-while always compresses once, which is the only pass for PNG or small images.
            do {
                compressedBytes = ByteArrayOutputStream().use { out ->
                    bitmap.compress(outputFormat, quality, out)
                    out.toByteArray()
                }
                // Quality drops by a fraction of itself; with a factor of 0.1, 100 becomes 90,
                // then 81.
                quality -= (quality * scaleFactor).roundToInt()

            } while (isActive && compressedBytes.size > (maxSize
                    ?: compressor.maxFileSizeBytes) && quality > lowQuality && outputFormat != Bitmap.CompressFormat.PNG
            )
            // These may still exceed the size limit when the quality floor, PNG or cancellation
            // ended the loop.
            compressedBytes
        }

    }
}
