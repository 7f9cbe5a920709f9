package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder

/**
 * Starts a load into resource through ProductHighlightTarget; a null URL goes as an empty string.
 */
fun ImagePreloadTask(context: Context, imageUrl: String?, resource: MutableState<Bitmap?>)
{
    val imageLoader = ImageLoaderHolder.getImageLoader()
    imageLoader.loadIntoTarget(context, ProductHighlightTarget(resource), imageUrl ?: "", 0, 0)
}
