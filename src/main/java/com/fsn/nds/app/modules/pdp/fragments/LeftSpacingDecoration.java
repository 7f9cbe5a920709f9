/*
 * Puts a fixed left gap before every RecyclerView item except the first. This gives spacing
 * between items but none at the start of the list.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeftSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // RecyclerView.NO_POSITION is -1, not 0, so an item with no adapter position also gets the
        // gap.
        if (recyclerView.getChildAdapterPosition(view) != 0) {
            rect.left = this.spacing;
        }
    }

    public LeftSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
