package com.evleno.ndn_sdk.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSdk;

/**
 * The page's grid layout manager. A layout pass that meets an item range changed under it
 * (IndexOutOfBoundsException) is reported to the error callbacks instead of crashing the page.
 */
public final class NdnGridLayoutManagerWrapper extends GridLayoutManager {
    private final NdnSdk.ErrorCallbacks errorCallbacks;

    public NdnGridLayoutManagerWrapper(Context context, int spanCount, NdnSdk.ErrorCallbacks errorCallbacks) {
        super(context, spanCount);
        this.errorCallbacks = errorCallbacks;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (errorCallbacks != null) errorCallbacks.onError(e);
        }
    }
}
