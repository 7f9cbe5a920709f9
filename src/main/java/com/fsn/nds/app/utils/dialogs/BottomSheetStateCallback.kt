package com.fsn.nds.app.utils.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Must share its fragment with ScrollPositionListener, which writes the offset read here.
 */
class BottomSheetStateCallback(
    private val fragment: SizeChartBottomSheetFragment,
    private val bottomSheetDialog : BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {
    // Keeps the sheet expanded while the web content is scrolled down, so dragging scrolls the page instead.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Offset zero means the page is at its top, so the drag is left to move the sheet.
            if (fragment.scrollOffset > 0) {
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}
