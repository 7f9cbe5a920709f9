package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.utils.scroll.ScrollHost;

/**
 * Pushes this nested list's visible range into the adapter's subject, merging it with the outer
 * scroll events.
 */
public final class ScrollForwarder extends RecyclerView.OnScrollListener {
    /**
     * The recycler view adapter to forward the scroll to
     */
    public final TagAdapter adapter;

    @UiThread
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, final int dx, final int dy) {
        // Calls the base listener before the range is published.
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter.scrollSubject.onNext(new ScrollHost.ScrollPosition(layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()));
    }

    public ScrollForwarder(TagAdapter adapter) {

        this.adapter = adapter;
    }
}
