/*
 * Final step of the diff pipeline: it hands each new list to the delegate, then updates the
 * RecyclerView with either the computed changes or a full refresh.
 */
package com.evleno.explore.utils.recyclerview;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DiffResultConsumer implements Consumer {
    public final Consumer delegate;
    public final RecyclerView.Adapter adapter;
    public final ListUpdateCallback updateCallback;

    public DiffResultConsumer(Consumer delegate, ListUpdateCallback updateCallback, HeaderFooterAdapter adapter) {
        this.delegate = delegate;
        this.updateCallback = updateCallback;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        Pair pair = (Pair) value;
        // The delegate gets the new list before any change notification is sent.
        this.delegate.accept((List) pair.first);
        DiffUtil.DiffResult result = (DiffUtil.DiffResult) pair.second;
        // A null diff, from a first or post-empty emission, means notifyDataSetChanged; otherwise
        // changes go to updateCallback, not straight to the adapter.
        if (result != null) {
            result.dispatchUpdatesTo(this.updateCallback);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }
}
