/*
 * Adds horizontal gaps around RecyclerView items. Every item gets right spacing, the first item
 * can also get left spacing, and top and bottom spacing are optional. Spacing is set once, in
 * pixels converted from dp, and each constructor picks the dp amount and which sides apply.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration{
    public final int spacing;
    public boolean includeTopBottom = true;
    public boolean includeStart = true;

    /**
     * Converts space from dp to pixels and truncates the result. For example, 10 dp at a density
     * of 2.75 gives 27.5, stored as 27. Both flags stay true.
     */
    public HorizontalSpacingItemDecoration(Context context, int space) {
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, space, context.getResources().getDisplayMetrics());
    }

    /**
     * Fixed 10 dp spacing with start spacing but no top or bottom spacing.
     */
    public HorizontalSpacingItemDecoration(Context context) {
        includeTopBottom = false;
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    /**
     * The second argument is never read. Its presence only selects this variant: 8 dp spacing on
     * the right side only.
     */
    public HorizontalSpacingItemDecoration(Context context, Object irrelevant){
        includeTopBottom = false;
        includeStart = false;
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // get position
        // Only adapter position 0 gets left spacing. Together with the right spacing on every
        // item, that leaves equal gaps at both ends and between items.
        if (position == 0 && includeStart) outRect.left = spacing; // add left spacing to first column

        // When enabled, every item gets the same top and bottom spacing.
        if (includeTopBottom) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }

        outRect.right = spacing; // add right spacing to every column
    }
}
