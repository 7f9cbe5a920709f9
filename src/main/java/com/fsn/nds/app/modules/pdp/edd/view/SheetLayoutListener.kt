package com.fsn.nds.app.modules.pdp.edd.view

import android.view.ViewTreeObserver

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetLayoutListener(
    private val sheet: EddBottomSheet,
    private val appbarBehavior: EddBottomSheet.AppbarLayoutBehavior,
    private val sheetBehavior: BottomSheetBehavior<*>
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs once. It is removed on the first layout, so later passes do not re-measure the sheet.
     */
    override fun onGlobalLayout() {
        /**
         * Removing the listener
         */
        sheet.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

        /**
         * The height calculation is done here after the view has been laid out
         */
        val screenHeight = AppUtils.screenHeight
        val maxHeight = sheet.maxHeight
        // This is the top offset when expanded. For example, a 2000 px screen and a 1500 px
        // maxHeight give 500 px.
        val expandedOffset = screenHeight - maxHeight

        // Default dim colour, replaced by a darker one below when the content reaches maxHeight.
        sheet.activity?.window?.statusBarColor = sheet.resources.getColor(R.color.black_100_64)

        /**
         * When the height of the view reaches the max height, nested scrolling is enabled
         * and the background is darkened
         */
        if (sheet.binding.coordinator.height >= maxHeight) {
            appbarBehavior.isNestedScrollEnabled = true

            sheet.dialog?.window?.setBackgroundDrawableResource(R.color.black_100_92)
            sheet.activity?.window?.statusBarColor = sheet.resources.getColor(R.color.black_100_92)

        }

        // Only a strictly taller sheet is clamped. At exactly maxHeight it gets the dark
        // background but keeps its height.
        if (sheet.binding.coordinator.height > maxHeight) {

            sheet.binding.coordinator.layoutParams.height = maxHeight

            sheetBehavior.expandedOffset = expandedOffset

            // sets padding in the scroll view
            with(sheet.binding) {
                scroll.setPadding(
                    scroll.paddingLeft,
                    scroll.paddingTop,
                    scroll.paddingRight,
                    Math.max(0, AppUtils.dpToPx(16))
                )
                // Applies the changed layoutParams height and the new bottom padding.
                coordinator.requestLayout()
            }
        }
    }
}
