package com.fsn.nds.app.utils.dialogs

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.fsn.nds.R

/**
 * Rounds the top corners of a bottom sheet's content (R.dimen.dp_16): the rectangle runs one radius
 * below the view, so only the top corners show rounded.
 */
class ClipOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.dp_16)
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
