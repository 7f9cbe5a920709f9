/*
 * Loads a thumbnail of imageUri, 56 dp on each side converted to pixels, and shows it in
 * CameraFragment's preview with the given padding. On Q and later the ContentResolver builds the
 * thumbnail. Earlier versions query MediaStore for the file path and hand it to ImageUtils. Any
 * exception is printed and yields no thumbnail. load needs the fragment attached and its binding
 * set, or requireContext and the !! calls throw.
 */
package com.fsn.imagesearch

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import com.fsn.imagesearch.util.ImageUtils

class LoadThumbnailCoroutine(private val fragment: CameraFragment, private val imageUri: Uri, private val padding: Int) {

    /** Thumbnail side in dp: the size of the preview container in fragment_camera. */
    private val previewLiteralLoad = 56

    fun load() {
        // With density 2.0, 56 dp gives 112 px. toInt drops any fractional pixel, so width and
        // height always match.
        val width = (previewLiteralLoad * fragment.requireContext().resources.displayMetrics.density).toInt()
        val height = (previewLiteralLoad * fragment.requireContext().resources.displayMetrics.density).toInt()
        // Despite its name, this holds the Context. The resolver is read from it below.
        val contentResolver = fragment.requireContext()
        val thumbnail: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                contentResolver.contentResolver.loadThumbnail(
                    imageUri,
                    Size(width, height),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // Before Q, resolve the file path and build the thumbnail from it.
            try {
                val path = contentResolver.contentResolver.query(
                    imageUri,
                    arrayOf(MediaStore.Images.Media.DATA),
                    null,
                    null,
                    null
                )?.use {
                    // Only the first row's path is used. An empty cursor gives null, and so no
                    // thumbnail.
                    if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
                }
                if (path != null)
                    ImageUtils.createThumbnail(width, height, path)
                else
                    null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // On a null thumbnail, both the container padding and the preview image stay as they were.
        if(thumbnail!=null) {
            fragment.binding!!.thumbnailContainer.setPadding(padding, padding, padding, padding)
            fragment.binding!!.imagePreview.setImageBitmap(thumbnail)
        }
    }
}
