/*
 * Sets spacing for a two-lane staggered RecyclerView layout with an optional carousel header at
 * position 0. As in the grid decoration, the header is detected when position 0 is measured, and
 * later positions are shifted back by one so content is numbered from zero. Each content item is
 * placed in a left or right lane. It gets the outer horizontal spacing on its outer side and half
 * the gutter on the inner side.
 */
package com.evleno.explore.utils.recyclerview.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView

class StaggeredItemDecoration(
    context: Context,
    topSpacing: Int,
    horizontalSpacing: Int,
    private val columns: Int,
) : RecyclerView.ItemDecoration() {
    private val lanes = 2
    private val gutter: Int
    private val topSpacing: Int
    private val horizontalSpacing: Int
    private var hasCarouselHeader = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            hasCarouselHeader = view is ExploreCarouselView
        }
        // Unlike the grid decoration, the carousel header gets no bottom gutter here.
        if (position == 0 && view is ExploreCarouselView) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        } else {
            var laneIndex =
                (position + (if (hasCarouselHeader && position > 0) -1 else 0)) % lanes // item column in span set
            // With columns 2, adjusted positions 0, 1, 2, 3 map to lanes 0, 1, 1, 0; an odd column
            // count keeps plain alternation.
            if (columns % 2 == 0 && position + (if (hasCarouselHeader && position > 0) -1 else 0) >= columns) laneIndex =
                1 - laneIndex // alternate lanes past the first row when the column count is even
            when (laneIndex) {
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
            // Top spacing goes only to the first two content items.
            if (position + (if (hasCarouselHeader && position > 0) -1 else 0) < lanes) {
                outRect.top = topSpacing
            }
            outRect.bottom = gutter
        }
    }

    init {
        // The gutter is fixed at 16dp and converted to pixels.
        val dpFactor = 16
        gutter = FormatUtils.dpToPx(context, dpFactor.toFloat()).toInt()
        this.topSpacing = FormatUtils.dpToPx(context, topSpacing.toFloat()).toInt()
        this.horizontalSpacing = FormatUtils.dpToPx(context, horizontalSpacing.toFloat()).toInt()
    }
}
