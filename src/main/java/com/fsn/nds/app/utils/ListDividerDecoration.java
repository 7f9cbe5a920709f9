/*
 * Draws the theme's list divider below each attached RecyclerView row except the last, tinted with
 * a color resource and shifted by a pixel offset. The constructor resolves the drawable once, and
 * onDrawOver reuses it for every row on every frame.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Resolved in the constructor, where index 0 of the styled attributes is this single entry.
     */
    public final static int[] ATTRS = new int[]{android.R.attr.listDivider};
    public final int offset;
    public final Context context;
    public final Drawable divider;

    public ListDividerDecoration(Context context, int offset, int color) {

        this.context = context;

        //Add Divider
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

        divider = styledAttributes.getDrawable(0);
        // LIGHTEN keeps the lighter of each drawable pixel and the tint color, so the tint can
        // brighten the divider but never darken it.
        divider.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.LIGHTEN);

        styledAttributes.recycle();

        this.offset = offset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildCount() == 0)
            return;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last attached child gets no divider, so no line is drawn below the final visible
            // row.
            boolean shouldDrawDivider = i != childCount - 1;

            if (shouldDrawDivider) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left = child.getLeft() - layoutParams.leftMargin;
                int right = child.getRight() + layoutParams.rightMargin + offset;
                int top = child.getBottom() + layoutParams.bottomMargin + offset;

                Drawable divider = this.divider;
                // Example: offset 4, child left 10, right 200, bottom 50, no margins gives bounds
                // (6, 54, 204, 54 + intrinsic height), so the offset widens the line on both sides
                // and moves it down.
                divider.setBounds(left - offset, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }

    /**
     * No space is reserved for the divider, so it is painted over the rows rather than between
     * them.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
