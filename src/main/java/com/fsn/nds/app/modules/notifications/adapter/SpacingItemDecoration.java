/*
 * Adds horizontal gaps between carousel product cards. Every item gets 8 dp on its right and only
 * the first also gets 8 dp on its left, so the gap between neighbours is 8 dp rather than 16 dp.
 */
package com.fsn.nds.app.modules.notifications.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

/*
 * Class for spacing between product items in Notification carousel
 */

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing = AppUtils.dpToPx(8);

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, RecyclerView parent, final RecyclerView.State state) {
        // A view that no longer has an adapter position reports -1, so it gets only the right
        // offset.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }

}
