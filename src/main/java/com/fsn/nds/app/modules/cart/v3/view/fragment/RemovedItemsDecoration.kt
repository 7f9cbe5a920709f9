package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the item list in the remove-confirmation sheet: 12dp between rows, and room below the
 * last row so it is not hidden under the sheet's footer buttons.
 */
class RemovedItemsDecoration(val sheet: ItemRemoveConfirmationBottomsheet) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0) {
            outRect.top = (12 * view.resources.displayMetrics.density).toInt()
        }
        if (position == state.itemCount - 1) {
            outRect.bottom = sheet.binding.footer?.height ?: 0
        }
    }
}
