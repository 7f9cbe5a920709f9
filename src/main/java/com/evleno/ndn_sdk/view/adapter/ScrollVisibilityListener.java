/*
 * On each scroll callback, reads the first and last visible positions from the list's
 * LinearLayoutManager. It copies the RecyclerView's on-screen rectangle into adapter.visibleBounds
 * and then pushes the pair into adapter.scrollSubject, so the bounds are updated before the pair
 * is emitted.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     Scroll listener to track the visible portion of widget, it publish the first and last
 *     visible widget item's position to scroll Subject
 * </pre>
 */
public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

    public final HorizontalGroupProductListAdapter adapter;

    public ScrollVisibilityListener(HorizontalGroupProductListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException, while a missing one ends the call.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

        // -1 means no item is visible, as with an empty list, and nothing is emitted.
        if (first == -1 || last == -1) {
            return;
        }
        recyclerView.getGlobalVisibleRect(adapter.visibleBounds);
        adapter.scrollSubject.onNext(Pair.create(first, last));
    }
}
