/*
 * Adds horizontal spacing to RecyclerView items: 20dp before the first item, 20dp after the last,
 * and itemSpacing after every other item.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing = AppUtils.dpToPx(20);
    /**
     * This is half the screen width left over after a 340dp item. For example, if dpToPx(340) is
     * 1020 on a 1080px-wide screen, the gap is (1080 - 1020) / 2 = 30px.
     */
    public final int itemSpacing = (AppUtils.screenWidth - AppUtils.dpToPx(340)) / 2;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Without an adapter or layout manager no offsets are set, so the rect keeps the values it
        // was given.
        if (recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int edgeSpacing = this.edgeSpacing;
            if (childAdapterPosition == 0) {
                rect.left = edgeSpacing;
            }
            // A single item is both first and last, so it gets 20dp on both sides.
            if (childAdapterPosition == recyclerView.getAdapter().getItemCount() - 1) {
                rect.right = edgeSpacing;
            } else {
                rect.right = this.itemSpacing;
            }
        }
    }
}
