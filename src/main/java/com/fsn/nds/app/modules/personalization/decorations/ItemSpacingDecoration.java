/*
 * Adds a gap below and to the right of every RecyclerView item, sized as 8 dp converted to pixels
 * once, from the display metrics, when the decoration is created.
 */
package com.fsn.nds.app.modules.personalization.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration
{

    public final int spacing;

    public ItemSpacingDecoration(Context context) {
        // Calculate spacing once when decoration is created
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom and right are set, so two neighbouring items are separated by one gap rather
        // than two.
        outRect.bottom = spacing;
        outRect.right = spacing;
    }
}
