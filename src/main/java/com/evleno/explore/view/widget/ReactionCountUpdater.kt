/*
 * A Runnable that, when run, writes the formatted count into the button's count text, provided the
 * layout has been inflated.
 */
package com.evleno.explore.view.widget

import com.evleno.explore.utils.FormatUtils

class ReactionCountUpdater(private val button: ExploreReactionButton, private val count: Long) : Runnable {

    override fun run() {
        button.binding?.let {
            it.reactionCountView.text = FormatUtils.formatCount(count)
        }

    }
}
