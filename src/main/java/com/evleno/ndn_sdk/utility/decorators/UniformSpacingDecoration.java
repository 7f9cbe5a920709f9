/*
 * Adds 5 dp of spacing on the top, bottom and right of every RecyclerView item, and on the left of
 * the first item only, so neighbouring items in a row are separated by a single gap.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public UniformSpacingDecoration(@NonNull Context context) {
        // Fractional pixels are truncated: 5 dp is 10 px at density 2 and 7 px at density 1.5.
        this.spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position (-1) gets no left offset, just like every item after
        // the first.
        if (position == 0) {
            outRect.left = spacing;
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;
    }
}
