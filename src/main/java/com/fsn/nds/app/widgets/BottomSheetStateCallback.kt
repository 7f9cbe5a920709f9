/*
 * Keeps the bottom sheet from collapsing while its web content is scrolled down, and closes the
 * owning dialog once the sheet is hidden.
 */
package com.fsn.nds.app.widgets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetStateCallback(private val owner: BottomSheetWebView, private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // webViewScrollY comes from ScrollPositionListener; a drag that starts at scroll offset 0
        // is left to the behavior.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && owner.webViewScrollY > 0) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            owner.dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
