/*
 * Adds spacing around the items of a grid RecyclerView and paints that spacing in each item's
 * background color. getItemOffsets reads header, footer and full-width flags from the adapter,
 * which must implement ItemPositionRules. For full-width items it also works out the left and
 * right gaps from the GridLayoutManager's span size and span index. onDraw then fills each child's
 * decorated bounds, offsets included, so the gaps take on that item's color.
 */
package com.fsn.nds.app.modules.home.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.ItemPositionRules;
import android.util.TypedValue;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int halfSpacing;
    public final Rect bounds;
    public final ColorDrawable divider;
    /**
     * Reassigned from the RecyclerView's adapter on every offset and draw call.
     */
    public ItemPositionRules adapter;

    public GridDividerDecoration(Context context) {
        // 15dp converted to pixels. For example, at a display density of 2.0 spacing is 30 and
        // halfSpacing is (int)(0.67 * 30) = 20.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        float halfSpacingFactor = 0.67f;
        halfSpacing = (int) (halfSpacingFactor * spacing);
        bounds = new Rect();
        divider = new ColorDrawable();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        if (parent.getLayoutManager() == null) return;
        if (parent.getAdapter() == null) return;

        adapter = (ItemPositionRules) parent.getAdapter();
        boolean fullSpan = adapter.isFullWidth(pos);

        boolean footer = adapter.isFooter(pos);
        // Footers get a full gap below them and other items get halfSpacing; only headers get a
        // gap above.
        outRect.bottom = footer ? spacing : halfSpacing;

        boolean header = adapter.isHeader(pos);
        outRect.top = header ? spacing : 0;

        if (!fullSpan) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // This cast requires a GridLayoutManager whenever isFullWidth returns true.
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookUp = lm.getSpanSizeLookup();
            int spanCount = lm.getSpanCount();
            int spanSize = sizeLookUp.getSpanSize(pos);

            if (spanCount == spanSize) {
                outRect.left = spacing;
                outRect.right = spacing;
                return;
            }

            int spanIndex = sizeLookUp.getSpanIndex(pos, spanCount);
            // How many items of this span size fit in one row; for example, 4 spans of size 2 give
            // 2.
            int spanLeftAndRight = (spanCount / spanSize);


            // Even count, for example span count 4, size 2, spacing 30: index 0 gets left 30 and
            // right 20 / 2 = 10, and index 2 gets left 10 and right 30.
            if (spanLeftAndRight % 2 == 0) {
                outRect.left = spanIndex == 0 ? spacing : halfSpacing / spanLeftAndRight;
                outRect.right = spanIndex == (spanCount - spanSize) ? spacing : halfSpacing / spanLeftAndRight;

            } else {
                // Odd count, for example 3 spans of size 1: index 0 gets left 30, index 1 gets 15
                // on both sides, and index 2 gets right 30. A side that is not assigned keeps the
                // value RecyclerView passed in.
                if (spanIndex != (spanCount - spanSize)) {
                    outRect.left = spanIndex == 0 ? spacing : spacing / 2;
                }

                if (spanIndex != 0) {
                    outRect.right = spanIndex == (spanCount - spanSize) ? spacing : spacing / 2;
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        c.save();
        if (parent.getAdapter() != null && parent.getLayoutManager() != null) {
            adapter = (ItemPositionRules) parent.getAdapter();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int adapterPosition = parent.getChildAdapterPosition(child);
                divider.setColor(adapter.getItemBackgroundColor(adapterPosition));

                // These bounds include the margins and the offsets set above, so the fill covers
                // the gaps. The one bounds Rect is reused for every child.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                divider.setBounds(bounds);
                divider.draw(c);
            }

            c.restore();
        }
    }
}
