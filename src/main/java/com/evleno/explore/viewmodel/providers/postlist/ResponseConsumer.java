/*
 * Applies a finished page response to the view model behind a callback. It advances offset, sets
 * the load state to complete or complete-with-no-result, and updates hasMore. callbackType decides
 * how target is cast and how offset and total are derived.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.infrastructure.api.response.PostsPage;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.PostList;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer<Boolean> {
    public final int callbackType;
    public final PostsPage response;
    public final PostList pageInfo;
    public final MutableLiveData<LoadState> loadState;
    public final ResultCallback target;
    public final boolean hasResults;

    public ResponseConsumer(ResultCallback callback, PostsPage response, PostList pageInfo, MutableLiveData<LoadState> loadState, boolean hasResults, int callbackType) {
        this.callbackType = callbackType;
        this.target = callback;
        this.response = response;
        this.pageInfo = pageInfo;
        this.loadState = loadState;
        this.hasResults = hasResults;
    }

    @Override
    public final void accept(Boolean loaded) {
        // callbackType tells which callback class the target is
        switch (callbackType) {
            case 0: {
                ResponseCallback callback = (ResponseCallback) target;
                BasePostListViewModel viewModel = callback.viewModel;
                // Case 0 keeps the old offset when the response has no page and then adds one:
                // page 2 gives 3, and no page with offset 3 gives 4. total likewise keeps its
                // value when count is missing.
                viewModel.offset = (response.getPage() != null ? response.getPage() : viewModel.offset) + 1;
                viewModel.total = response.getCount() != null ? response.getCount() : viewModel.total;
                // An empty pageInfo still completes, but as LOADING_COMPLETE_WITH_NO_RESULT.
                if (pageInfo.getSize() > 0) {
                    loadState.setValue(LoadState.LOADING_COMPLETE);
                } else {
                    loadState.setValue(LoadState.LOADING_COMPLETE_WITH_NO_RESULT);
                }
                // hasMore must already hold a value, since it is unboxed for the comparison; it is
                // set only when it changes.
                if (hasResults != (Boolean) viewModel.hasMore.getValue()) {
                    viewModel.hasMore.setValue(hasResults);
                }
                return;
            }
            // Any callbackType other than 0 lands here, and total is left untouched.
            default: {
                PostPageCallback callback = (PostPageCallback) target;
                // Unlike case 0, a missing response page resets offset to 1. For example, a
                // response page of 4 gives 5.
                int page = response.getPage() != null ? response.getPage() + 1 : 1;
                BasePostListViewModel viewModel = callback.viewModel;
                viewModel.offset = page;
                if (pageInfo.getSize() > 0) {
                    loadState.setValue(LoadState.LOADING_COMPLETE);
                } else {
                    loadState.setValue(LoadState.LOADING_COMPLETE_WITH_NO_RESULT);
                }
                if (hasResults != (Boolean) viewModel.hasMore.getValue()) {
                    viewModel.hasMore.setValue(hasResults);
                }
                viewModel.offset = viewModel.offset;
                return;
            }
        }
    }
}
