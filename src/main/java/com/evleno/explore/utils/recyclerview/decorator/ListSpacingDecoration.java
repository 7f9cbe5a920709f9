/*
 * Spaces the items of a linear list. The first item gets edge spacing on its left and the last
 * item gets it on its right. Every side that faces a neighbor gets half the side spacing, so
 * adjacent items are one full side spacing apart. Top and bottom always get the vertical spacing,
 * and all values are given in dp and converted to pixels.
 */
package com.evleno.explore.utils.recyclerview.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.utils.FormatUtils;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int sideSpacing;
    public final int verticalSpacing;
    public final int edgeSpacing;

    public ListSpacingDecoration(Context context, int sideSpacing, int verticalSpacing, int edgeSpacing) {
        this.sideSpacing = (int) FormatUtils.dpToPx(context, sideSpacing);
        this.verticalSpacing = (int) FormatUtils.dpToPx(context, verticalSpacing);
        this.edgeSpacing = (int) FormatUtils.dpToPx(context, edgeSpacing);
    }

    /**
     * Without an explicit edge spacing, the edge uses the side spacing.
     */
    public ListSpacingDecoration(Context context, int sideSpacing, int verticalSpacing) {
        this.sideSpacing = (int) FormatUtils.dpToPx(context, sideSpacing);
        this.verticalSpacing = (int) FormatUtils.dpToPx(context, verticalSpacing);
        this.edgeSpacing = (int) FormatUtils.dpToPx(context, sideSpacing);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A single-item list matches this first branch, so its right side gets half spacing, not
        // edge spacing.
        if (position == 0) {
            outRect.left = edgeSpacing;
            outRect.right = sideSpacing/2;
        } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = sideSpacing/2;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = sideSpacing / 2;
            outRect.right = sideSpacing / 2;
        }

        outRect.bottom = outRect.top = verticalSpacing;
    }
}
