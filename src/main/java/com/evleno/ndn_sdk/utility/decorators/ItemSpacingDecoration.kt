/*
 * Adds left and right gaps around RecyclerView items and paints each item's area, gaps included,
 * with a colour per item, all read from an adapter that must implement ItemSpacingProvider.
 * getItemOffsets picks start, inner or end spacing by position and converts the dp values to
 * pixels. onDraw then fills each child's decorated bounds before the items draw on top. Both
 * methods share the cached adapter field, and an exception in either leaves that item without
 * further offsets or colour.
 */
package com.evleno.ndn_sdk.utility.decorators

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
) : RecyclerView.ItemDecoration() {

    private val dividerDrawable = ColorDrawable()
    private val bounds = Rect()
    /**
     * Set once by getItemOffsets, but onDraw overwrites it on every pass.
     */
    private var adapter: ItemSpacingProvider? = null

    /**
     * Converts dp to pixels using the view's display density, e.g. 8f becomes 16f at density 2.
     */
    private fun Float.dpToPx(view: View): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            view.context.resources.displayMetrics
        )


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        try {
            if (adapter == null) {
                // An adapter that is not an ItemSpacingProvider throws ClassCastException here;
                // the catch below swallows it, so no offsets are set.
                adapter = parent.adapter as ItemSpacingProvider?
            }

            val itemCount = state.itemCount
            val holder = parent.getChildViewHolder(view)
            val viewType = holder.itemViewType
            val position = parent.getChildAdapterPosition(view)

            // Children with no adapter position keep the offsets from super, which are zero.
            if (position == RecyclerView.NO_POSITION) return

            // With 4 items and 8dp inner spacing, item 0 gets only start spacing on its left, item
            // 3 gets 8dp on its left plus end spacing on its right, and items 1 and 2 get 8dp on
            // both sides. So the gap after item 0 is 8dp and every later gap is 16dp. A single
            // item only reaches the first branch, so it gets no end spacing.
            when {
                position == 0 -> {
                    outRect.left = (adapter?.getStartSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                }

                itemCount > 0 && position == itemCount - 1 -> {
                    if (itemCount == 2) {
                        outRect.left = (adapter?.getInnerSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                    }
                    else {
                        outRect.left = (adapter?.getInnerSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                    }
                    outRect.right = (adapter?.getEndSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                }

                else -> {
                    outRect.left = (adapter?.getInnerSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                    outRect.right = (adapter?.getInnerSpacing(position, viewType)?.toFloat())!!.dpToPx(holder.itemView).toInt()
                }
            }
        } catch (ignored: Exception) {}
    }

    // Fills each child's decorated bounds with the background colour supplied by the adapter.
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)

        // The finally block keeps the save and restore balanced, even on the early return.
        c.save()
        try {
            if (parent.adapter == null || parent.layoutManager == null) return

            adapter = parent.adapter as ItemSpacingProvider?
            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val holder = parent.getChildViewHolder(child)
                val viewType = holder.itemViewType
                val adapterPosition = holder.adapterPosition

                dividerDrawable?.let {
                    it.color = adapter!!.getBackgroundColor(adapterPosition, viewType)
                }

                // These bounds include margins and the offsets from getItemOffsets, so the colour
                // also fills the spacing around the child.
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                dividerDrawable?.bounds = bounds
                dividerDrawable?.draw(c)
            }

        } catch (ignored: Exception) {
            return
        } finally {
            c.restore()
        }
    }
}
