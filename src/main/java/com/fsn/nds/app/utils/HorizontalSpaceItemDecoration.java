package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap of the given dp between neighbouring items of a horizontal list; the list ends
 * get none.
 */
public final class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public HorizontalSpaceItemDecoration(Context context, int dp) {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item but the first gets the gap on its left.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing;
    }
}
