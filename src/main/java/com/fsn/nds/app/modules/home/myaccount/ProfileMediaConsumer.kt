/*
 * Receives values from an Rx stream on behalf of ProfileMediaHelper. With kind 0 the value is
 * taken as an image Uri and opened in the crop screen, started from that helper. Any other kind
 * shows a long toast asking the user to try again.
 */
package com.fsn.nds.app.modules.home.myaccount

import android.net.Uri
import android.widget.Toast
import com.theartofdev.edmodo.cropper.CropImage
import io.reactivex.functions.Consumer

class ProfileMediaConsumer(
    private val context: ProfileMediaHelper,
    private val kind: Int
) : Consumer<Any?> {

    companion object {
        private const val ERROR_MSG = "Please try again"
        private const val SOURCE_URI = 0
        private const val MAX_PIXELS = 500
        private const val MULTI_TOUCH = true
        private const val OUTPUT_QUALITY = 0.0f
    }

    override fun accept(p0: Any?) {
        if(kind == SOURCE_URI){
            // The value must be a non-null Uri here. The crop window has a fixed aspect ratio, no
            // initial padding and a minimum size of MAX_PIXELS by MAX_PIXELS, which is 500 x 500.
            CropImage.activity(p0 as Uri).apply {
                setFixAspectRatio(MULTI_TOUCH)
                setInitialCropWindowPaddingRatio(OUTPUT_QUALITY)
                setMinCropWindowSize(MAX_PIXELS, MAX_PIXELS)
            }.start(context)
        } else{
            Toast.makeText(context, ERROR_MSG, Toast.LENGTH_LONG).show()
        }
    }
}
