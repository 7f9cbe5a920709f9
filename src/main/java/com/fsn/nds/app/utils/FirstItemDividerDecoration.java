/*
 * Keeps the divider offsets that DividerItemDecoration computes for every item except adapter
 * position 0, whose offsets are cleared so the first item reserves no divider space.
 */
package com.fsn.nds.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class FirstItemDividerDecoration extends DividerItemDecoration {
    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        }
    }

    protected FirstItemDividerDecoration() {
        super(null, 0);
    }
}
