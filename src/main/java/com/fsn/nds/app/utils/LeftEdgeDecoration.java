/*
 * Takes the offsets computed by HorizontalSpacingItemDecoration, then sets each item's left offset
 * to the inherited spacing value and leaves the other sides as the superclass set them.
 */
package com.fsn.nds.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LeftEdgeDecoration extends HorizontalSpacingItemDecoration {
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
    }

    protected LeftEdgeDecoration() {
        super(null);
    }
}
