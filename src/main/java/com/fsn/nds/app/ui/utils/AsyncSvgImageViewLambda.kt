/*
 * Stores image-loading arguments in a composable function object. When invoked, it passes them
 * unchanged to AsyncSvgImageView.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * The values are fixed when the object is built. Any change to them needs a new instance.
 */
internal class AsyncSvgImageViewLambda(
    private val modifier: Modifier,
    private val imageUrl: String,
    private val width: Int,
    private val height: Int,
    private val placeholderId: Int,
    private val errorId: Int,
    private val contentScale: ContentScale
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // imageUrl is passed as the url parameter. All other arguments keep their names.
        AsyncSvgImageView(
            modifier = modifier,
            url = imageUrl,
            width = width,
            height = height,
            placeholderId = placeholderId,
            errorId = errorId,
            contentScale = contentScale
        )
    }
}
