/*
 * A popup window that shows an inflated coach-mark layout as its content. The binding is public so
 * callers can fill in and wire up its views.
 */
package com.fsn.nds.app.modules.imageSearch

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity
import com.fsn.nds.databinding.LayoutCoachmarkWithCtaAndCrossBinding

class CoachMarkPopup(context: Context) : PopupWindow(context) {

    /**
     * Inflated with no parent when the popup is built, so its root can become the content in init.
     */
    val binding: LayoutCoachmarkWithCtaAndCrossBinding =
        LayoutCoachmarkWithCtaAndCrossBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
    }

    /**
     * Mutable settings holder that only a SearchActivity can create, though it keeps it as a plain
     * Context. By default the popup is centered and dismissable, and the texts are empty.
     */
    class CoachMarkConfig(context: SearchActivity) {
        val context: Context = context
        var anchorId: Int = -1
        var flags: Int = 0
        var gravity: Int = Gravity.CENTER
        var dismissable: Boolean = true
        var title: String = ""
        var ctaText: String = ""
        var message: String = ""
        var icon: Int = 0
        /**
         * Optional callback with any return type; null means no action is set.
         */
        var onCallToAction: Function0<*>? = null
    }

}
