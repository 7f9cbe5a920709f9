/*
 * Adds 8 dp of horizontal spacing to RecyclerView items. Each item gets it on the right, and
 * position 0 also gets it on the left.
 */
package com.fsn.nds.app.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int i = this.spacing;
    if (position == 0) {
      outRect.left = i;
    }
    outRect.right = i;
  }

  public SpacingItemDecoration() {
    this.spacing = AppUtils.dpToPx(8);
  }
}
