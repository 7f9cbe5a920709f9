/*
 * Sets the spacing around each profile list row: 16 dp above the first row, 20 dp on the left and
 * right, and 16 dp below every row except the second-to-last, which gets 24 dp.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class ProfileItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted to pixels once, when the decoration is created.
     */
    public final int verticalSpacing = AppUtils.dpToPx(16);
    public final int horizontalSpacing = AppUtils.dpToPx(20);
    public final int bottomSpacing = AppUtils.dpToPx(24);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpacing;
        }

        // Requires a non-null adapter. With 6 items, position 4 gets the 24 dp bottom, while
        // position 5, the last, gets 16 dp.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 2) {
            // Extra spacing below the second-to-last item
            outRect.bottom = bottomSpacing;
        } else {
            outRect.bottom = verticalSpacing;
        }
        outRect.left = outRect.right = horizontalSpacing;
    }
}
