/*
 * Sets per-item spacing for a grid RecyclerView that may begin with a carousel header. When
 * position 0 is measured, the code records whether that item is an ExploreCarouselView. If it is,
 * every later position is shifted back by one, so content items are numbered from zero. Spacing
 * arguments arrive in dp and are converted to pixels once, at construction.
 */
package com.evleno.explore.utils.recyclerview.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView

class GridItemDecoration internal constructor(
    context: Context,
    topSpacing: Int,
    horizontalSpacing: Int,
    columns: Int
) : RecyclerView.ItemDecoration() {

    private val columns // Number of columns
            : Int
    private val lanes = 2
    private val gutter // Width of space between columns in pixels
            : Int
    private val topSpacing: Int
    private val horizontalSpacing: Int
    /**
     * Only updated when position 0 is measured; later items rely on the value left from that call.
     */
    private var hasCarouselHeader = false
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            hasCarouselHeader = view is ExploreCarouselView
        }
        if (position == 0 && view is ExploreCarouselView) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        } else {
            // Header-adjusted position plus one; with columns 3 and no header, position 2 gives
            // index 3 and column 0, so that item gets horizontalSpacing on both sides.
            val index =
                position + 1 + if (hasCarouselHeader && position > 0) -1 else 0 // Start with first item to left
            val column = index % columns // Calculate the column number
            if (column == 0) {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                if (position == 0) {
                    outRect.top = topSpacing
                }
            } else {
                // Same adjusted position without the plus one, reduced to a left or right lane;
                // with columns 3, position 1 gives lane 1, the right side.
                val laneIndex = (position + (if (hasCarouselHeader && position > 0) -1 else 0)) % columns // item column in span set
                when (laneIndex % lanes) {
                    0 -> {
                        // item is in left lane, outer side padding is left space
                        outRect.left = horizontalSpacing
                        outRect.right = gutter / 2
                    }
                    1 -> {
                        // item is in right lane, outer side padding is right space
                        outRect.left = gutter / 2
                        outRect.right = horizontalSpacing
                    }
                }
                // Only the first two content items get the top spacing.
                if (position + (if (hasCarouselHeader && position > 0) -1 else 0) < lanes) {
                    outRect.top = topSpacing
                }
            }
        }
        // Every item, the carousel header included, gets a gutter below it.
        outRect.bottom = gutter
    }

    init {
        // The gutter is fixed at 16dp, whatever the constructor arguments are.
        val dpFactor = 16
        gutter = FormatUtils.dpToPx(context, dpFactor.toFloat()).toInt()
        this.topSpacing = FormatUtils.dpToPx(context, topSpacing.toFloat()).toInt()
        this.horizontalSpacing = FormatUtils.dpToPx(context, horizontalSpacing.toFloat()).toInt()
        this.columns = columns
    }
}
