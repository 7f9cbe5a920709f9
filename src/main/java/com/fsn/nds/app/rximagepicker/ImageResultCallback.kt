package com.fsn.nds.app.rximagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Mode 0 is camera, 1 gallery, 2 documents, anything else chooser.
 */
class ImageResultCallback(
    val picker: ImagePicker, val mode: Int
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, intent: Intent?) {
        handleResult(resultCode, intent)
    }

    fun handleResult(resultCode: Int, intent: Intent?) {
        when (mode) {
            0 -> {
                // A capture returns no data. The pre-created uri is emitted only on RESULT_OK,
                // otherwise null.
                val selectedUri: Uri? = if (resultCode == Activity.RESULT_OK) {
                    picker.pendingImageUri
                } else null
                picker.imageUriFlow.tryEmit(selectedUri)
            }
            1 -> {
                picker.imageUriFlow.tryEmit(intent?.data)
            }

            2 -> {
                picker.imageUriFlow.tryEmit(intent?.data)
            }

            else -> {
                // resultCode is not checked in this branch. When only clipData is set,
                // intent.data, which is null, is emitted.
                if (intent == null || (intent.data == null && intent.clipData == null)) {
                    // Nothing was picked: fall back to the camera capture uri
                    picker.imageUriFlow.tryEmit(picker.pendingImageUri)
                } else {
                    // An image was picked from the chooser
                    picker.imageUriFlow.tryEmit(intent.data)
                    return
                }
            }
        }
    }
}
