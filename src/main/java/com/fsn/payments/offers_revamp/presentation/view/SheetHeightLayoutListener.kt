/*
 * Runs once after a global layout pass and turns a height ratio into the sheet's peek height. For
 * the list case only, it also fixes the frame height and expands the sheet.
 */
package com.fsn.payments.offers_revamp.presentation.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Once laid out, sizes the bottom sheet to the given share of the screen height.
 */
class SheetHeightLayoutListener(private val view: View, private val fragment: PaymentOffersBottomSheet, private val heightRatio: Double, private val behavior: CoordinatorLayout.Behavior<*>): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removed first, so later layout passes do not resize the sheet again.
        view.getViewTreeObserver()
            .removeOnGlobalLayoutListener(this)
        val displayMetrics = fragment.requireActivity().getResources().displayMetrics
        val height = (displayMetrics.heightPixels * heightRatio).toInt()
        (behavior as BottomSheetBehavior<*>).setPeekHeight(height)
        // Exact comparison works because setupDialog passes the literal 0.8. For example,
        // heightPixels 2400 gives 1920 for both peek and frame height, and the sheet opens
        // expanded with the collapsed state skipped.
        if (heightRatio == 0.8) {
            fragment.mainBinding?.frameLayout?.getLayoutParams()
                ?.let { layoutParams -> layoutParams.height = height }
            (behavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
            (behavior as BottomSheetBehavior<*>).skipCollapsed = true
        }
    }
}
