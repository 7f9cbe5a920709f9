/*
 * On each scroll, takes the first and last visible positions, refreshes the adapter's
 * globalVisibleRect with the list's on-screen bounds, and pushes the pair into the adapter's
 * visibilitySubject for impression handling. Nothing is emitted while no item is visible.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TagScrollListener extends RecyclerView.OnScrollListener {
    public final HorizontalTaggedProductListAdapter adapter;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // -1 means no visible item, as in an empty list, so the emission is skipped.
            if (firstVisibleItem != -1 && lastVisibleItem != -1) {
                recyclerView.getGlobalVisibleRect(this.adapter.globalVisibleRect);
                this.adapter.visibilitySubject.onNext(Pair.create(firstVisibleItem, lastVisibleItem));
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public TagScrollListener(HorizontalTaggedProductListAdapter adapter) {
        this.adapter = adapter;
    }
}
