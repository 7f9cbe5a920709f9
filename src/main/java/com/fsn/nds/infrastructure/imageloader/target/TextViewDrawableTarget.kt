package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Shows the loaded drawable as a compound drawable of [textView], on the [side] given
 * (0 top, 1 start, 2 end, 3 bottom), sized [width] x [height] px, or its own size while these are 0.
 */
class TextViewDrawableTarget(private val textView: TextView, private val side: Int) : Target<Drawable> {

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    private fun show(drawable: Drawable?) {
        drawable?.setBounds(
            0, 0,
            if (width > 0) width else drawable.intrinsicWidth,
            if (height > 0) height else drawable.intrinsicHeight
        )
        textView.setCompoundDrawablesRelative(
            if (side == 1) drawable else null,
            if (side == 0) drawable else null,
            if (side == 2) drawable else null,
            if (side == 3) drawable else null
        )
    }

    override fun onResourceReady(resource: Drawable) {
        show(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        show(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        show(errorDrawable)
    }
}
