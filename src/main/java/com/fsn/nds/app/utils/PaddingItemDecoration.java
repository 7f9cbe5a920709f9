/*
 * Pads RecyclerView items with fixed dp offsets: 12 dp above the first item only, 12 dp below
 * every item, 6 dp on the left and 0 on the right.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * -1 marks a side as unset, and getItemOffsets turns it into 0. The constructor overwrites all
     * four fields, so -1 only appears if a caller assigns it.
     */
    public int topSpacing = -1;
    public int bottomSpacing = -1;
    public int leftSpacing = -1;
    public int rightSpacing = -1;

    /**
     * Each value is dp converted to pixels and truncated. At a density of 2 this gives top 24,
     * bottom 24, left 12 and right 0.
     */
    public PaddingItemDecoration(Context context) {
        topSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        bottomSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        leftSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        rightSpacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
    }

   @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       int position = parent.getChildAdapterPosition(view);


       // Top spacing only on the first item, so the gap between items comes from the bottom
       // spacing alone and is not doubled.
       if (position == 0) {
           outRect.top = topSpacing == -1 ? 0 : topSpacing;
      }

      outRect.left = leftSpacing == -1 ? 0 : leftSpacing;
       outRect.bottom = bottomSpacing == -1 ? 0 : bottomSpacing;
       outRect.right = rightSpacing == -1 ? 0 : rightSpacing;
    }
}
