/*
 * Sets item offsets for a horizontal row in a RecyclerView. The first and last items get a wider
 * edge margin, inner neighbours each give half the spacing, and every item gets the same top and
 * bottom padding. Sizes arrive in dp and are converted to pixels once, in the constructor.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int edgeSpacing;
    public final int verticalSpacing;

    public EdgeSpacingDecoration(@NonNull final Context context, final int spacingInDp, final int edgeSpacingInDp) {
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, spacingInDp, context.getResources().getDisplayMetrics());
        edgeSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, edgeSpacingInDp, context.getResources().getDisplayMetrics());
        // Vertical padding is fixed at 10 dp, whatever the constructor arguments are.
        verticalSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        if (position == 0) { // left most view
            outRect.left = edgeSpacing;
        } else {
            // Half on each side makes two neighbours add up to the full gap, e.g. spacing 16 px
            // gives 8 + 8. NO_POSITION (-1), returned for a view being removed, also lands here.
            outRect.left = spacing / 2;
        }

        // A single-item list gets edgeSpacing on both sides; with no adapter, the right side falls
        // back to half spacing.
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) { // right most view
            outRect.right = edgeSpacing;
        } else {
            outRect.right = spacing / 2;
        }

        // top padding
        outRect.top = verticalSpacing;

        // bottom padding
        outRect.bottom = verticalSpacing;
    }
}
