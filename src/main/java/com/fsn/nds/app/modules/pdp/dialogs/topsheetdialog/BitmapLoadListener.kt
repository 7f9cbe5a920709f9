/*
 * A Glide listener for a bitmap request that either reports a failed load with a toast or stores
 * the loaded bitmap on the owning share dialog. It can then start a share with resultCode;
 * showToast turns on both the toast and the share.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import android.graphics.Bitmap
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(private val showToast: Boolean, private val owner: ShareTopSheetDialogFragment, private val resultCode: Int) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        if (showToast) {
            Toast.makeText(owner.context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show()
        }

        // Returning true tells Glide the failure is handled, so the target's own error handling
        // does not run.
        return true
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        owner.shareBitmap = resource

        // With showToast false, the bitmap is only cached in shareBitmap for a later share.
        if (showToast) {
            owner.shareProduct(resultCode)
        }

        // Returning true consumes the result, so Glide does not deliver the bitmap to the target;
        // it reaches the dialog only through shareBitmap.
        return true
    }

}
