/*
 * Adds horizontal spacing of 16dp scaled by a per-item ratio to filter list items. The
 * RecyclerView's adapter must implement SizeProvider, because the adapter is cast to it on every
 * call. Items of view type 2 get the spacing as decoration offsets. All other types get it as the
 * view's own left and right padding, keeping its top and bottom padding.
 */
package com.fsn.nds.app.modules.filters.v3;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.utils.SizeProvider;

public final class FilterItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;
  public SizeProvider adapter;

  public FilterItemDecoration(Context context) {
    // The value is converted to pixels, for example 32px on a density-2.0 screen.
    spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, context.getResources().getDisplayMetrics());
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView,
                                   RecyclerView.State state) {

    int pos = recyclerView.getChildAdapterPosition(view);
    int type = recyclerView.getChildViewHolder(view).getItemViewType();

    //checks if the position is illegal, if it is return
    if (pos == RecyclerView.NO_POSITION) return;

    if (recyclerView.getAdapter() == null) return;

    //typecast adapter object for further methods
    adapter = (SizeProvider) recyclerView.getAdapter();

    boolean b = type == 2;
    // Reset the offsets first so types other than 2 get no decoration offsets, only padding.
    outRect.set(0, 0, 0, 0);
    int s = spacing / 1;
    if (b) {


      // With 32px spacing and a ratio of 0.5, the left offset is 16px; the right side always gets
      // the full spacing.
      int min = (int)((float)s * adapter.getRatio(pos, type));

      outRect.left = min;

      // On both branches onLayoutComplete is called after getRatio for the same item.
      adapter.onLayoutComplete();
      outRect.right = (int)((float)s * (float)1);
    } else {
      float ratio = adapter.getRatio(pos, type);


      int paddingTop = view.getPaddingTop();

      adapter.onLayoutComplete();


      view.setPadding((int)((float)s * ratio), paddingTop, (int)((float)s * 1), view.getPaddingBottom());
    }

  }
}
