/*
 * Delivers one page of list results to a RecyclerViewBaseFragment's paging adapter and ends the
 * fragment's page-load state whether the request succeeds or fails. On success the list goes to
 * the adapter and currentPage is set to 0. On error the adapter shows the error only when it holds
 * no items, so a failed later page keeps the list already loaded.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.annotation.NonNull;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.List;

public final class FragmentApiCallback extends ApiCallback {

    /**
     * When true, success calls addItems on the adapter; when false, it calls setItems.
     */
    public final boolean replaceData;
    public final RecyclerViewBaseFragment fragment;

    public FragmentApiCallback(final RecyclerViewBaseFragment fragment, final boolean replaceData) {
        this.fragment = fragment;
        this.replaceData = replaceData;
    }

    @Override
    public final void onSuccess(Object response) {
        List result = (List) response;
        // Completion is signalled before the adapter is changed.
        fragment.onPageLoadComplete(true);
        if (replaceData) {
            ((RecyclerViewBaseFragment.PagedAdapter) fragment.adapter).addItems(result);
        } else {
            ((RecyclerViewBaseFragment.PagedAdapter) fragment.adapter).setItems(result);
        }
        fragment.currentPage = 0;
    }

    @Override
    public final void onError(@NonNull ApiError error) {
        fragment.onPageLoadComplete(false);
        // For example, if items are already shown, a failure only ends loading and leaves them in
        // place.
        if (((RecyclerViewBaseFragment.PagingAdapterCallbacks) fragment.adapter).isEmpty2()) {
            ((RecyclerViewBaseFragment.PagingAdapterCallbacks) fragment.adapter).showError(error);
        }
    }
}
