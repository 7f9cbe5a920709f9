package com.fsn.nds.app.utils;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public final RecyclerView.LayoutManager layoutManager;

  public int visibleCount;
  public int totalCount;
  // The minimum amount of items to have below your current scroll position
  // before loading more.
  public final int threshold = 4;

  public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  // This happens many times a second during a scroll, so be wary of the code you place here.
  @Override
  public final void onScrolled(RecyclerView view, int dx, int dy) {

    super.onScrolled(view, dx, dy);

    visibleCount = view.getChildCount();
    totalCount = layoutManager.getItemCount();

    int visibleThreshold = this.getVisibleThreshold();
    // The check uses item counts only. For example, total 30, children 8 and visibleThreshold 20
    // give 22 ≤ 24, so more loads. It fires on every scroll while the condition holds, so
    // onLoadMore must guard against repeat calls.
    if (totalCount - visibleCount <= visibleThreshold + threshold) onLoadMore();
  }

  public abstract void onLoadMore();

  public abstract int getVisibleThreshold();


}
