/*
 * Adds spacing and a background colour to coupon-list items by asking the RecyclerView's adapter
 * through CouponDecorationAdapter. getItemOffsets gives every item 20dp side margins and, when the
 * adapter asks, top and bottom gaps in adapter-supplied dp or the 16dp default. It also stores the
 * adapter in a field, and onDraw does nothing until that has happened once. onDraw then paints
 * each visible child's full decorated area, gaps included, in the adapter's divider colour.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CouponItemDecoration(private val context: Context) :
        RecyclerView.ItemDecoration() {
    private var adapter: CouponDecorationAdapter? = null
    /**
     * Placeholders; init replaces both with pixel values for 16dp and 20dp.
     */
    private var verticalGapPx: Int = 16
    private var sideMarginPx: Float = 20.0f
    private val boundsRect = Rect()
    private val dividerDrawable = ColorDrawable()

    init {
        verticalGapPx = dpToPx(16f)
        sideMarginPx = dpToPx(20f).toFloat()
    }

    // Converts a dp value to pixels using this decoration's context.
    fun dpToPx(value: Float): Int {
        // Truncates toward zero, so 2.5dp at density 3 (7.5px) becomes 7px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        parent.layoutManager ?: return
        parent.adapter ?: return
        // The parent's adapter must implement CouponDecorationAdapter, otherwise this cast throws.
        adapter = parent.adapter as CouponDecorationAdapter

        // Set left and right margins
        outRect.left = sideMarginPx.toInt()
        outRect.right = sideMarginPx.toInt()

        // Handle bottom spacing
        if (adapter!!.hasBottomSpacing(holder.itemViewType)) {
            val bottomSpacing = adapter!!.getBottomSpacing(adapterPosition, holder.itemViewType)
            // A true first means second is in dp: Pair(true, 8) at density 2 gives 16px, while
            // Pair(false, 8) falls back to the 16dp default, 32px.
            outRect.bottom = if (bottomSpacing.first) dpToPx(bottomSpacing.second.toFloat()) else verticalGapPx
        }

        // Handle top spacing
        if (adapter!!.hasTopSpacing(adapterPosition, holder.itemViewType)) {
            val topSpacing = adapter!!.getTopSpacing(holder.itemViewType)
            outRect.top = if (topSpacing.first) dpToPx(topSpacing.second.toFloat()) else verticalGapPx
        }
    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        adapter?.let { adapter ->
            adapter.prepareDecorations()
            parent.adapter ?: return
            parent.layoutManager ?: return

            canvas.save()

            this.adapter = parent.adapter as CouponDecorationAdapter
            val childCount = parent.childCount
            for (index in 0 until childCount) {
                val view = parent.getChildAt(index)
                val adapterPosition = parent.getChildAdapterPosition(view)
                // getDividerColor supplies a colour resource ID, resolved here against the
                // parent's context.
                dividerDrawable.color = ContextCompat.getColor(
                    parent.context,
                    this.adapter?.getDividerColor(adapterPosition) ?: 0
                )
                parent.layoutManager?.getDecoratedBoundsWithMargins(view, boundsRect)
                dividerDrawable.bounds = boundsRect
                dividerDrawable.draw(canvas)
            }

            canvas.restore()
        }
    }
}
