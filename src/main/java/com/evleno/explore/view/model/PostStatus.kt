/*
 * Serializable per-post state holding like and bookmark flags, an update time and a label.
 */
package com.evleno.explore.view.model

import java.io.Serializable

class PostStatus : Serializable {
    @JvmField
    var liked = false
    @JvmField
    var bookmarked = false
    @JvmField
    var updatedAt: Long = 0L
    @JvmField
    var label: String = ""

    companion object PostStatusConstants
}
