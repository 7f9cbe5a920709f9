/*
 * Adds a fixed 12dp top gap above each RecyclerView item except the item at adapter position 0,
 * and leaves the other offsets unchanged.
 */
package com.fsn.rateandreview.ui.review_list.fashion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FashionItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    /**
     * At a density of 2.0, for example, this is 24 pixels, and the int cast drops any fraction.
     */
    public FashionItemSpacingDecoration(Context context) {
        // 12dp converted to pixels
        spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(
        Rect outRect,
        View view,
        RecyclerView parent,
        RecyclerView.State state
    ) {

        int position = parent.getChildAdapterPosition(view); // item position
        // A view with no adapter position (NO_POSITION) is not 0, so it also gets the gap.
        if (position != 0) {
            outRect.top = spacing;
        }
    }
}
