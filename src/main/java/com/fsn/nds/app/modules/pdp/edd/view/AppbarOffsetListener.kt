/*
 * Turns the behavior's nested scrolling off when the appbar fully collapses, and back on when it
 * later returns to fully expanded.
 */
package com.fsn.nds.app.modules.pdp.edd.view

import com.google.android.material.appbar.AppBarLayout

/**
 * Toggles [EddBottomSheet.AppbarLayoutBehavior.isNestedScrollEnabled] by the offset of the appbar
 */
internal class AppbarOffsetListener(private val behavior: EddBottomSheet.AppbarLayoutBehavior) :
    AppBarLayout.OnOffsetChangedListener {

    private var wasExpanded = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val range = appBarLayout.totalScrollRange + offset
        if (range == 0) { // when completely collapsed
            wasExpanded = true
            behavior.isNestedScrollEnabled = false
        }

        // This needs a full collapse first, so an offset of 0 reported before any collapse leaves
        // the flag as it was.
        if (wasExpanded && offset == 0) {// When completely expanded
            behavior.isNestedScrollEnabled = true
        }

    }
}
