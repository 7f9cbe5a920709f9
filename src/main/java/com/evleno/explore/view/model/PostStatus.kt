package com.evleno.explore.view.model

import java.io.Serializable

/**
 * Defaults are not liked, not bookmarked, updatedAt 0 and an empty label.
 */
internal class PostStatus : Serializable {
    var liked = false
    var bookmarked = false
    var updatedAt: Long = 0L
    var label: String = ""

    companion object PostStatusConstants
}
