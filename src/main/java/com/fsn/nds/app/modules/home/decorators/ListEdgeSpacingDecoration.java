/*
 * Adds 10dp of horizontal spacing to a RecyclerView list. Every item gets the gap on its right,
 * and only the item at adapter position 0 also gets it on its left.
 */
package com.fsn.nds.app.modules.home.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;

public final class ListEdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ListEdgeSpacingDecoration(Context context) {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // With this rule, each pair of neighbours is separated by one gap and both ends of the row
        // have the same margin.
        if (pos == 0) outRect.left = spacing;
        outRect.right = spacing;
    }
}
