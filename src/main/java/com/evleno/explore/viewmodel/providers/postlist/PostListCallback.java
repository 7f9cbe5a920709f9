/*
 * Handles the result of the tag view model's initial fetch. A post goes to loadInitialPost; an
 * error marks the load failed and sets loadCount to 1.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.model.LoadState;

public final class PostListCallback extends ResultCallback<Post> {
    public final TagPostListViewModel owner;

    public PostListCallback(TagPostListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ApiErrorInfo info) {
        owner.setLoadState(LoadState.LOADING_FAILED.withError(info));
        // loadCount is written only when it is not already 1, so observers are not notified again
        // with the same value.
        if (owner.loadCount.getValue() == null || !owner.loadCount.getValue().equals(1)) {
            owner.loadCount.setValue(1);
        }
    }

    @Override
    public final void onSuccess(Object post) {
        owner.loadInitialPost((Post) post);
    }
}
