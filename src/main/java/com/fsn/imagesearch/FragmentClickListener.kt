/*
 * Routes a click on ImageCropFragment: cropView 0 clears the host's preview and starts async
 * cropping, and any other value pops the back stack.
 */
package com.fsn.imagesearch

import android.view.View

class FragmentClickListener(private val fragment: ImageCropFragment, private val cropView: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (cropView == 0) {
            fragment.host?.clearPreview()
            fragment.binding!!.cropImageView.getCroppedImageAsync()
        } else {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
