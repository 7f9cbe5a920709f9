/*
 * Reuses GridSpacingDecoration's offsets and then removes the outer horizontal margin, so the
 * first and last columns sit flush against the RecyclerView's sides while inner gaps, top and
 * bottom keep the values the parent class computed.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridOuterEdgeDecoration extends GridSpacingDecoration {
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount;
        int edgeColumn = 0;
        int lastColumn = spanCount - 1;
        if (column == edgeColumn) { // left most view
            outRect.left = 0;
        }
        // With spanCount 1 the single column is both first and last, so both sides become 0.
        if (column == lastColumn) { // right most view
            outRect.right = 0;
        }
    }

    public GridOuterEdgeDecoration(Context context, int spacingInDp, int spanCount, float innerSpacingRatio, boolean includeTopSpacing) {
        super(context, spacingInDp, spanCount, innerSpacingRatio, includeTopSpacing);
    }
}
