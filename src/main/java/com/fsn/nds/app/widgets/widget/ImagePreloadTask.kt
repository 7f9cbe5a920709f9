package com.fsn.nds.app.widgets.widget

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder

/**
 * Starts a load into resource through ProductHighlightsTarget; a null URL goes as an empty string.
 */
fun ImagePreloadTask(context: Context, imageUrl: String?, resource: MutableState<Any?>)
{
    val imageLoader = ImageLoaderHolder.getImageLoader()
    imageLoader.loadIntoTarget(context, ProductHighlightsTarget(resource), imageUrl ?: "", 0, 0)
}
