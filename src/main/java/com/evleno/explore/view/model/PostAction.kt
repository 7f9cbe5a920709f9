/*
 * User actions on a post, each paired with its reverse.
 */
package com.evleno.explore.view.model

enum class PostAction {
    LIKE,
    UNLIKE,
    BOOKMARK,
    UN_BOOKMARK
}
