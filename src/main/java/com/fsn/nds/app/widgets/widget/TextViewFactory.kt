package com.fsn.nds.app.widgets.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import com.fsn.nds.R

/**
 * TextView Factory is responsible to create new Child Views dynamically for ViewSwitcher.ViewFactory interface methods.
 *
 * mode 0 serves a FooterPriceView, any other mode a PdpPriceView.
 */
class TextViewFactory(private val owner: ViewGroup, private val mode: Int) : ViewSwitcher.ViewFactory {
    /**
     * Called by ViewSwitcher.setFactory once for each of its two children. Both modes build the
     * same TextView. The cast throws ClassCastException if owner does not match the mode.
     */
    override fun makeView(): View {
        return if (mode == 0) {
            val view = owner as FooterPriceView
            TextView(view.context).apply {
                setTextAppearance(R.style.App_bodySmall)
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
            }
        } else {
            val view = owner as PdpPriceView
            TextView(view.context).apply {
                setTextAppearance(R.style.App_bodySmall)
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
            }
        }
    }
}
