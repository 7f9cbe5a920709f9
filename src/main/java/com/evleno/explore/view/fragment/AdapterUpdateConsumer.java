/*
 * Applies values emitted by an RxJava stream to a SavedPostsAdapter, with the mode given at
 * construction deciding how each value is cast and used. Mode 0 takes a post list and replaces the
 * adapter's items in place. Mode 1 takes a loading flag, and any other mode takes a LoadState;
 * both of these post footer updates to the main looper so the adapter is touched on the UI thread.
 */
package com.evleno.explore.view.fragment;

import android.os.Handler;
import android.os.Looper;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.adapter.FooterState;
import com.evleno.explore.view.adapter.ListFooterStateTask;
import com.evleno.explore.view.adapter.SavedPostsAdapter;
import com.evleno.explore.viewmodel.model.LoadState;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AdapterUpdateConsumer implements Consumer {
    public final SavedPostsAdapter adapter;
    public final int mode;

    public AdapterUpdateConsumer(SavedPostsAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                List<Post> list = (List<Post>) value;
                // Clearing before adding makes the emitted list replace the current items rather
                // than extend them, so an empty list leaves the adapter with no posts.
                adapter.items.clear();
                adapter.items.addAll(list);
                break;
            case 1:
                boolean loading = (Boolean) value;
                if (!loading) {
                    new Handler(Looper.getMainLooper()).post(new ListFooterStateTask(adapter, 0));
                } else {
                    new Handler(Looper.getMainLooper()).post(new ListFooterStateTask(adapter, 1));
                }
                break;
            default:
                LoadState state = (LoadState) value;
                boolean refreshing = (state == LoadState.LOADING);
                FooterState footerState = refreshing ? FooterState.Loading : FooterState.None;
                new Handler(Looper.getMainLooper()).post(() -> {
                    adapter.footerState = footerState;
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                });
                break;
        }
    }
}
