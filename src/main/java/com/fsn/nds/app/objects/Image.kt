/*
 * Holds an image URL and a deeplink, either of which may be null.
 */
package com.fsn.nds.app.objects

data class Image(
    val imageUrl: String?,
    val deeplink: String?
)
