/*
 * On each scroll, counts the attached children and the total items, and asks the subclass for the
 * first visible position. It then calls onLoadMore when near the end and always reports the
 * visible range.
 */
package com.evleno.explore.utils.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the first visible position comes within the threshold of the end of the list.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int visibleThreshold = 10;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = getFirstVisiblePosition();

        // Example: 50 items, 5 children and first visible 35 give 45 <= 45, so onLoadMore runs; it
        // runs again on each later scroll while the condition holds.
        if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore();
        }

        // The second argument is the first position plus the child count, e.g. 35 and 40 for five
        // children.
        onVisibleRangeChanged(firstVisibleItem, firstVisibleItem + visibleItemCount);
    }

    public abstract void onVisibleRangeChanged(int firstVisible, int lastVisible);

    public abstract int getFirstVisiblePosition();
}
