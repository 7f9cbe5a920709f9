/*
 * Declares what an image search host provides: camera and gallery control, preview and selection
 * reset, an upload that returns a cancellable coroutine Job or null, dialogs, loading state, a
 * timeout setter and the current retry count and selected index.
 */
package com.fsn.imagesearch

import androidx.lifecycle.MediatorLiveData
import com.fsn.imagesearch.data.ImageData
import kotlinx.coroutines.Job

interface ImageSearchCallbacks {
    fun openGallery()
    fun resetCamera()
    fun clearPreview()
    fun finishCapture()
    fun startUpload(imageBitmap: ImageData): Job?
    fun showDialog(title: String, message: String)
    fun setLoading(loading: Boolean)
    val resultLiveData: MediatorLiveData<*>
    val isCameraReady: Boolean

    val retryCount: Int?
    fun setTimeoutMillis(timeout: Long)
    fun clearSelection()
    val selectedIndex: Int?
}
