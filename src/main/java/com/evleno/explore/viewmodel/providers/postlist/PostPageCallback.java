/*
 * Handles the reply to ProductPostListViewModel.fetchPageAt. When the reply fails or cannot be
 * used, it writes the outcome to loadState and sets currentId back to previousId, undoing the
 * switch made in updateStory. When the page is usable, it passes its items to
 * model.updateAndRemove with the position after index. It keeps the returned operation in the view
 * model's disposables and sends a ResultEvent with currentId on the bus.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.api.response.PostsPage;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.event.ResultEvent;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.PostList;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import java.util.List;

public final class PostPageCallback extends ResultCallback {
    public final int index;
    public final PostList model;
    public final MutableLiveData loadState;
    public final ProductPostListViewModel viewModel;

    public PostPageCallback(ProductPostListViewModel viewModel, int index, PostListImpl model, MutableLiveData loadState) {
        this.viewModel = viewModel;
        this.index = index;
        this.model = model;
        this.loadState = loadState;
    }

    @Override
    public final void onSuccess(Object result) {
        PostsPage response = (PostsPage) result;
        List items = response.getPosts();
        // A missing post list ends loading and rolls the id back.
        if (items == null) {
            loadState.setValue(LoadState.LOADING_COMPLETE);
            this.viewModel.currentId = this.viewModel.previousId;
        } else if (!(items.size() > 0 && this.index > -1 && this.index >= this.viewModel.getPosition())) {
            loadState.setValue(LoadState.LOADING_COMPLETE);
            this.viewModel.currentId = this.viewModel.previousId;
        } else {
            // Always true here, because this branch requires a non-empty list.
            boolean hasMore = items.size() > 0;
            PostListImpl ops = this.model.updateAndRemove(this.index + 1, items, new ResponseConsumer(this, response, model, loadState, hasMore, 1));
            this.viewModel.disposables.add(ops);
            new RxEventBus().send(new ResultEvent(this.viewModel.currentId));
        }
    }

    @Override
    public final void onError(ApiErrorInfo error) {
        // The failed state carries the error, and the id is rolled back as in the other failure
        // cases.
        loadState.setValue(LoadState.LOADING_FAILED.withError(error));
        this.viewModel.currentId = this.viewModel.previousId;
    }
}
