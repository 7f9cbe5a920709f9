/*
 * Spaces a grid of spanCount columns, assuming items fill rows left to right so that an item's
 * column is its position modulo spanCount. Outer sides get the full spacing, and each inner gap is
 * split between the two neighbours out of innerSpacing.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int innerSpacing;
    public final boolean includeTopSpacing;

    public GridSpacingDecoration(Context context, int spacingInDp, int spanCount, float innerSpacingRatio, boolean includeTopSpacing) {
        this.spanCount = spanCount;
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, spacingInDp, context.getResources().getDisplayMetrics());
        // innerSpacingRatio scales the gap between columns and rows; the cast truncates, e.g. 16
        // px × 0.5 = 8.
        innerSpacing = (int) (spacing * innerSpacingRatio);
        this.includeTopSpacing = includeTopSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int total = parent.getAdapter().getItemCount();
        int column = position % spanCount;

        if (column == 0) { // left most view
            outRect.left = spacing;
        } else {
            // Example with innerSpacing 16 and spanCount 3: column 0 gets right 5, column 1 gets
            // left 11 and right 10, and column 2 gets left 6, so each inner gap totals 16 after
            // integer division.
            outRect.left = innerSpacing - (column * innerSpacing / spanCount);
        }

        if (column == (spanCount - 1)) { // right most view
            outRect.right = spacing;
        } else {
            outRect.right = (column + 1) * innerSpacing / spanCount;
        }

        // Without includeTopSpacing, the top offset is not set here.
        if (includeTopSpacing && (position < spanCount)) // top row
            outRect.top = spacing;

        // position / spanCount is integer division, so Math.ceil already sees the zero-based row,
        // and adding one compares it with the row count. Example: 7 items in 3 columns make 3
        // rows, so only position 6 gets bottom spacing and the rest get innerSpacing.
        if (Math.ceil(position / spanCount) + 1 == Math.ceil((double) total / spanCount))// last row
            outRect.bottom = spacing;
        else
            outRect.bottom = innerSpacing;
    }
}
