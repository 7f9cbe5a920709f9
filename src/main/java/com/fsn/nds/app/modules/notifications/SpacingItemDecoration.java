/*
 * Adds a 6dp gap around RecyclerView items, with a top gap on the first item only.
 */
package com.fsn.nds.app.modules.notifications;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration() {
        spacing = AppUtils.dpToPx(6);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first item gets a top inset; every other item relies on the bottom inset of the
        // item above, so the gap between items stays at 6dp rather than 12dp.
        if (position == 0) {
            outRect.top = spacing;
        }

        outRect.left = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;
    }
}
