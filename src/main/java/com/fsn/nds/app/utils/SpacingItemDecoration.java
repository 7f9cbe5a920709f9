/*
 * Item decoration that adds dp-based gaps after each RecyclerView item, converting dp to pixels
 * once, at construction.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public final int horizontalSpacing;
  public final int verticalSpacing;

  /**
   * The single argument sets both directions despite its name; for example, 10dp at density 2.0
   * gives 20px right and bottom.
   */
  public SpacingItemDecoration(Context context, int verticalSpacing) {

    this.horizontalSpacing =
        (int)
            android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, verticalSpacing, context.getResources().getDisplayMetrics());
    this.verticalSpacing = this.horizontalSpacing;
  }

  /**
   * Defaults to 8dp horizontal and 12dp vertical. The int cast truncates, so at density 1.5 these
   * become 12px and 18px, and 5dp would give 7px.
   */
  public SpacingItemDecoration(Context context) {

    this.horizontalSpacing =
        (int)
            android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    this.verticalSpacing =
        (int)
            android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
  }

  @Override
  public final void getItemOffsets(
      Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only bottom and right receive space; left and top stay zero, so the first row and the
    // leftmost items get no gap at the parent's top and left edges.
    outRect.bottom = this.verticalSpacing;
    outRect.right = this.horizontalSpacing;
  }
}
