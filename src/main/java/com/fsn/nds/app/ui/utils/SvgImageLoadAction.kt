/*
 * Starts an image load at a fixed size. The loader reports back through a callback that writes
 * into a Compose state holder.
 */
package com.fsn.nds.app.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

// Loads the image through the Glide-backed loader into [drawableState].
fun svgImageLoadAction(
    context: Context,
    width: Int,
    height: Int,
    imageUrl: String,
    placeholderId: Int,
    errorId: Int,
    drawableState: MutableState<Drawable?>
) {
    // The `as` cast throws ClassCastException if the holder's loader is not a GlideImageLoader.
    // The callback wraps drawableState, so each result reaches the caller's state.
    val imageLoader = ImageLoaderHolder.getImageLoader()
    (imageLoader as GlideImageLoader).loadWithDimensions(
        context,
        width,
        height,
        SvgLoadCallback(drawableState),
        imageUrl,
        placeholderId,
        errorId
    )
}
