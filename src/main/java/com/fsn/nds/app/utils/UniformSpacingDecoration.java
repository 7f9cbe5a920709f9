/*
 * Gives every item a fixed 10 dp offset on top, right and bottom, and gives the first item 10 dp
 * on its left too. The list therefore starts with one spacing, and neighbours are separated by a
 * single spacing taken from the earlier item's right side.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public UniformSpacingDecoration(@NonNull final Context context) {
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        if (position == 0) { // left most view
            outRect.left = spacing;
        }

        // top padding
        outRect.top = spacing;

        // bottom padding
        outRect.bottom = spacing;

        // right padding
        outRect.right = spacing;
    }
}
