/*
 * Builds each TextView that a ViewSwitcher asks for, taking the context from the given SearchView
 * and styling every view alike with the body text appearance, vertical centering and the passed
 * color.
 */
package com.fsn.nds.app.widgets.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.widget.TextViewCompat
import com.fsn.nds.R

class SearchTextViewFactory(val searchView: SearchView, val textColor: Int): ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return TextView(searchView.context).also {
            TextViewCompat.setTextAppearance(it, R.style.App_bodyMedium)
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextColor(textColor)
            // FrameLayout params are used because ViewSwitcher is a FrameLayout, so each view
            // fills the whole switcher.
            it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
