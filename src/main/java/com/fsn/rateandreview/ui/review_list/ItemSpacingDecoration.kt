package com.fsn.rateandreview.ui.review_list

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An 8dp gap after every item but the last, along the list's orientation. Lists that are not
 * linear (flex rows) get the gap to the right of and below each item.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics
        ).toInt()
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            outRect.right = spacing
            outRect.bottom = spacing
        } else if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                outRect.right = spacing
            } else {
                outRect.bottom = spacing
            }
        }
    }
}
