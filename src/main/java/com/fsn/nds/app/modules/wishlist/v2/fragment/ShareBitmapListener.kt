/*
 * Receives the result of a Glide bitmap load and passes it to ShareWishlistFragment.shareWishlist
 * along with the fragment and the selected product pairs. A loaded bitmap is first written out
 * through AppUtils.saveBitmapToShareUri, so the share carries an image. A failed load still
 * shares, but with a null Uri.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fsn.nds.AppUtils
import com.fsn.nds.app.objects.Product

class ShareBitmapListener(private val fragment: ShareWishlistFragment, private val items: List<kotlin.Pair<String, Product>>) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        ShareWishlistFragment.shareWishlist(
            this.fragment,
            AppUtils.saveBitmapToShareUri(
                resource,
                this.fragment.context
            ),
            this.items
        )
        // Returning false lets Glide go on to notify its target as usual, both here and on
        // failure.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        ShareWishlistFragment.shareWishlist(this.fragment, null, this.items)
        return false
    }

}
