/*
 * Adds 8 dp of horizontal spacing around RecyclerView items: a right gap after every item, plus a
 * left gap before the first, so neighbouring items are separated by a single gap.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EndSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public EndSpacingDecoration(@NonNull Context context) {
        // The 8 dp is converted with the display density and truncated to whole pixels, so a
        // density-2 screen gives 16 px.
        this.spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets a left offset; a child with no adapter position (-1) gets
        // only the right one.
        if (position == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
