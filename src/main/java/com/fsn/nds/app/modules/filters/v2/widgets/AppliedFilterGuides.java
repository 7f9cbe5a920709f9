/*
 * A single horizontal row of applied filter options with its own widget and item layouts. After
 * the first fill it updates the list through DiffUtil instead of rebinding everything. Unlike the
 * parent, it never measures titles or swaps its layout manager.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.ListDiffCallback;

import java.util.List;

public class AppliedFilterGuides extends FilterGuides {

  public AppliedFilterGuides(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AppliedFilterGuides(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /** Used to calculate the difference between the current items and the new items */
  @Override
  public final void setItems(int selectedIndex, List<FilterWidget.FilterOption> options) {
    // Jumps without animation, and before the list changes, so the position refers to the old
    // list.
    scrollToIndex(selectedIndex, false);

    // With no rows there is nothing to diff, so the list is simply submitted.
    if (getItemCount() == 0) {
      adapter.submitItems(options);
      return;
    }

    Adapter adapter = this.adapter;
    List<FilterGuides.FilterOption> oldItems = adapter.items;
    ListDiffCallback diffCallback = adapter.diffCallback;

    // The adapter's single callback instance is reused, so both lists are overwritten on every
    // call.
    diffCallback.oldList = oldItems;
    diffCallback.newList = options;

    final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
    // The new list must be in place before dispatching, because the notified binds read
    // adapter.items.
    adapter.items = options;
    result.dispatchUpdatesTo(adapter);
  }

  @NonNull
  @Override
  public final Adapter createAdapter() {
    return new Adapter(R.layout.layout_applied_filter_guide_item);
  }

  @NonNull
  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(getContext(), HORIZONTAL, false);
  }

  @LayoutRes
  @Override
  public int getLayoutId() {
    return R.layout.layout_widget_applied_filter_guides;
  }
}
