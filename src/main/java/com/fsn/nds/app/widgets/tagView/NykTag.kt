/*
 * A LinearLayout that inflates a tag layout into itself and draws one text view from a TagBinder:
 * its text and text color, and, when the text view's background is a GradientDrawable, its border,
 * fill and corner radius. Views are looked up through an id-to-view map, so repeated binds skip
 * findViewById.
 */
package com.fsn.nds.app.widgets.tagView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds

class NykTag : LinearLayout {
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_nyk_tag, this)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_nyk_tag, this)
    }

    fun bindTag(binder: TagBinder) {
        (findViewCached(ResourceIds.ViewIds.txtTag) as TextView).text = binder.tagText
        (findViewCached(ResourceIds.ViewIds.txtTag) as TextView).setTextColor(binder.tagTextColor)
        val background = (findViewCached(ResourceIds.ViewIds.txtTag) as TextView).background
        if (background != null &&
            background is GradientDrawable
        ) {
            // The stroke width is given in pixels, so the border is one pixel thick at any screen
            // density.
            background.setStroke(1, binder.tagBorderColor)
            background.setColor(binder.tagBgColor)
            // The radius comes from the dp2 dimension resource, converted to pixels for this
            // screen.
            background.cornerRadius = resources.getDimension(R.dimen.dp2)
        }
    }

    /**
     * Only views that are found are stored; a missing id is searched again on each call and yields
     * null, which makes the TextView casts in bindTag and setText throw.
     */
    private fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    fun setText(text: String?) {
        (findViewCached(ResourceIds.ViewIds.txtTag) as TextView).text = text
    }

}
