/*
 * Pads list items horizontally: the first item's left and the last item's right get edgeSpacing,
 * and every other item's right gets innerSpacing.
 */
package com.fsn.nds.app.modules.pdp.edd.view.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val edgeSpacing: Int = AppUtils.dpToPx(0)
    /**
     * Example: on a 1080 px screen where dpToPx(334) returns 1002, the gap is (1080 − 1002) / 2 =
     * 39 px.
     */
    private val innerSpacing: Int = (AppUtils.screenWidth - AppUtils.dpToPx(334)) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter ?: return
        parent.layoutManager ?: return

        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0)
            outRect.left = edgeSpacing

        if (pos == parent.adapter!!.itemCount - 1)
            outRect.right = edgeSpacing
        else
            outRect.right = innerSpacing
    }
}
