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
                // A result other than RESULT_OK emits null. When only clipData is set,
                // the uri of the first clip item is emitted.
                if (resultCode != Activity.RESULT_OK) {
                    picker.imageUriFlow.tryEmit(null)
                } else if (intent == null || (intent.data == null && intent.clipData == null)) {
                    // Nothing was picked: fall back to the camera capture uri
                    picker.imageUriFlow.tryEmit(picker.pendingImageUri)
                } else {
                    // An image was picked from the chooser
                    picker.imageUriFlow.tryEmit(intent.data ?: intent.clipData?.getItemAt(0)?.uri)
                    return
                }
            }
        }
    }
}
