/*
 * Draws vertical divider lines between grid cells, reusing the divider drawable, offset and
 * context inherited from ListDividerDecoration. For each attached child of a GridLayoutManager, a
 * divider goes along the child's right edge only when the child starts at span index 0, does not
 * fill the whole row, and is not the odd trailing child. The divider is stretched offset pixels
 * above and below the child. A lighten colour filter is set on the shared divider after the
 * drawing loop.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class GridDividerDecoration extends ListDividerDecoration {

    public final int dividerColorRes = R.color.white;

    public GridDividerDecoration(Context context) {
        super(context, 1, R.color.white);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        View child;
        RecyclerView.LayoutParams lp;
        int left;
        int right;
        int top;
        int bottom;
        int childCount;
        if (parent.getLayoutManager() != null) {
            // The cast throws if the layout manager is not a GridLayoutManager.
            GridLayoutManager gridlm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanLookup = gridlm.getSpanSizeLookup();
            // Caching span indexes lets getSpanIndex reuse earlier results instead of recomputing
            // them from position 0 for each child.
            spanLookup.setSpanIndexCacheEnabled(true);
            int spanCount = gridlm.getSpanCount();
            int position;
            int iSpanLookup;
            int spanIndex;
            boolean lastchild;
            childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                position = parent.getChildAdapterPosition(child);
                iSpanLookup = spanLookup.getSpanSize(position);
                spanIndex = spanLookup.getSpanIndex(position, spanCount);
                // Counts only attached children: with 5 children the fifth (i == 4) is treated as
                // last and gets no divider, while with an even count none is excluded.
                lastchild = (i == childCount - 1 && childCount % 2 != 0);
                if (spanCount != iSpanLookup && spanIndex == 0 && !lastchild) {
                    lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    left = child.getRight() + lp.rightMargin;
                    right = left + divider.getIntrinsicWidth();
                    top = child.getTop() - lp.topMargin - offset;
                    bottom = child.getBottom() + lp.bottomMargin + offset;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }

        }

        // The filter is set after the loop, so the first draw pass uses the unfiltered divider and
        // later passes use the filtered one.
        divider.setColorFilter(ContextCompat.getColor(context, dividerColorRes), PorterDuff.Mode.LIGHTEN);

    }



}
