/*
 * Changes offsets only for adapters that implement ItemPositionRules. At positions the adapter
 * reports as loading, it clears the bottom offset, and the top offset too except at the first
 * position; other adapters and positions are left unchanged.
 */
package com.fsn.nds.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.ItemPositionRules;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof ItemPositionRules) {
            ItemPositionRules adapter = (ItemPositionRules) parent.getAdapter();
            int viewAdapterPosition = parent.getChildAdapterPosition(view);
            if (adapter.isLoading(viewAdapterPosition)) {
                if (viewAdapterPosition > 0) {
                    outRect.top = 0;
                }
                outRect.bottom = 0;
            }
        }
    }
}
