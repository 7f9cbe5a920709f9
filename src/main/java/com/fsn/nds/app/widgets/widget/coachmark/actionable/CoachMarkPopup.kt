/*
 * Popup window whose content is an inflated coachmark layout, defaulting to the v1 layout. Its
 * title and close views are looked up once at construction. The background getter and setter are
 * redirected to that content view rather than the window itself.
 */
package com.fsn.nds.app.widgets.widget.coachmark.actionable

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.fsn.nds.R

/**
 * Coachmark popup with a title and an optional close button that dismisses it.
 */
class CoachMarkPopup : PopupWindow {

    /**
     * Null when the inflated layout has no view with this id.
     */
    val titleView: TextView?
    val closeButton: ImageView?

    constructor(context: Context) : this(context, R.layout.layout_coachmark_v1)

    constructor(context: Context, layoutId: Int) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(layoutId, null)
        rootView.findViewById<View>(R.id.c_content_view)
        titleView = rootView.findViewById<TextView>(R.id.c_txt_title)
        contentView = rootView

        closeButton = rootView.findViewById<ImageView>(R.id.img_close)
        // The close button is optional; only a layout containing it gets click-to-dismiss wiring.
        if(closeButton != null) {
            closeButton.setOnClickListener(CoachMarkClickListener(this))
        }
    }

    /**
     * Reads from the content view so it matches what setBackgroundDrawable stored there.
     */
    override fun getBackground(): Drawable? {
        return if (contentView != null) {
            contentView.background
        } else {
            super.getBackground()
        }
    }

    /**
     * A null content view silently drops the background.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
        contentView?.background = background
    }
}
