/*
 * Copies visibility, drawable state, level and bounds from one drawable to another; when either
 * argument is null nothing is copied.
 */
package com.fsn.nds.infrastructure.imageloader.utils

import android.graphics.drawable.Drawable

object DrawableUtils {

    @JvmStatic
    fun copyDrawableState(from: Drawable?, to: Drawable?) {
        if (from != null && to != null) {
            to.setVisible(from.isVisible, true)
            to.state = from.state
            to.level = from.level
            to.bounds = from.bounds
        }
    }
}
