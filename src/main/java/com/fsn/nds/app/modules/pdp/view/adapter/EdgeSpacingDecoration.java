/*
 * Adds an 8 dp left gap before every item of a list except the one at adapter position 0, so items
 * are spaced apart without indenting the first.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int leftSpacing;

    public EdgeSpacingDecoration() {

        this.leftSpacing = AppUtils.dpToPx(8);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) also gets the gap, since only 0 is excluded.
        if (position != 0) {
            outRect.left = this.leftSpacing;
        }

    }
}
