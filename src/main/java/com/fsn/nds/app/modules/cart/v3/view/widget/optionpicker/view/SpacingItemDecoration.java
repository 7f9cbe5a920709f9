/*
 * Adds a left gap before every item except the one at adapter position 0, giving equal spacing
 * between items in a horizontal list.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With a spacing of 24, three items get left offsets of 0, 24 and 24. A view without an
        // adapter position (-1) also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = spacing;
        }
    }

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
