/*
 * Adds spacing around grid items based on their column and row. Outer columns get edge spacing on
 * the outside and half the gap on the inside, the first row gets extra top spacing, and every item
 * gets bottom spacing. Constructor values are in dp and are converted to pixels once.
 */
package com.evleno.explore.utils.recyclerview.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.utils.FormatUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final int topSpacing;
    public final int edgeSpacing;

    public GridSpacingDecoration(Context context, int spanCount, int sideSpacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = (int) FormatUtils.dpToPx(context, sideSpacing);
        this.topSpacing = (int) FormatUtils.dpToPx(context, 8);
        this.edgeSpacing = (int) FormatUtils.dpToPx(context, edgeSpacing);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only columns 0 and 1 get horizontal insets; with more spans, the other columns keep the
        // zero insets RecyclerView sets before asking decorations. With a spacing of 16px,
        // neighbors in columns 0 and 1 end up 8+8 = 16px apart.
        int column = position % spanCount;

        if (column == 0) {
            outRect.left = edgeSpacing;
            outRect.right = spacing/2;
        } else if (column == 1) {
            outRect.left = spacing / 2;
            outRect.right = edgeSpacing;
        }

        // Only positions below spanCount, the first row, get the fixed 8dp top spacing.
        if (position < spanCount) {
            outRect.top = topSpacing;
        }

        outRect.bottom = spacing;
    }
}
