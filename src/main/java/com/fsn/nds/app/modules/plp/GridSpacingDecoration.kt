/*
 * Gives grid cells horizontal insets so the outer edges get a full spacing and neighbouring
 * columns share the gap.
 */
package com.fsn.nds.app.modules.plp

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, and non-grid layouts get no
        // offsets.
        if (position == RecyclerView.NO_POSITION || parent.layoutManager !is GridLayoutManager) {
            return
        }
        val layoutManager = parent.layoutManager as GridLayoutManager?
        val spanSizeLookup = layoutManager!!.spanSizeLookup
        // Caches span indexes so the repeated getSpanIndex lookups stay cheap.
        spanSizeLookup.isSpanIndexCacheEnabled = true
        val spanCount = layoutManager.spanCount
        // Items spanning the whole row keep zero insets.
        if (spanCount == spanSizeLookup.getSpanSize(position)) {
            return
        }
        // With spacing 16, column 0 gets left 16 and right 8, and any other column gets left 8 and
        // right 16, so two columns are 16 apart.
        val column = spanSizeLookup.getSpanIndex(position, spanCount)
        if (column == 0) { //Left Side Columns
            outRect.left = spacing
            outRect.right = spacing / 2
        } else { //Right Side Columns
            outRect.left = spacing / 2
            outRect.right = spacing
        }
    }
}
