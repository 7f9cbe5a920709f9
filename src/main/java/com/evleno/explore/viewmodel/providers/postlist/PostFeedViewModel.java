/*
 * Lists the posts of the feed named by feedId, fetching each page with fetchPostByTag. The
 * constructor starts the first load after api is created. setViewState loads a single post by URL
 * for POST_DETAILS requests. Otherwise it drops pending API work, resets and reloads from page 0.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

public final class PostFeedViewModel extends BasePostListViewModel {
    public final String feedId;
    public final ExploreRetrofitApi api;

    public PostFeedViewModel(@NonNull Application application, String feedId) {
        super(application);
        this.feedId = feedId;
        api = ExploreApiFactory.create(this, application);
        // Called after api is set, because fetchPage needs it. This starts page 0 on loadState.
        isSelected();
    }

    @Override
    public final void setViewState(PageRequest pageRequest) {
        if (pageRequest != null) {
            PageType type = PageType.POST_DETAILS;
            if (pageRequest.page == type) {
                resetState();
                api.fetchByUrl(pageRequest.id, new PostDetailCallback(this, pageRequest, 4));
                return;
            }
        }
        // Pending API subscriptions are dropped before the reset, so the reload starts without
        // them.
        api.clearDisposables();
        resetState();
        isPlaying();
    }

    @Override
    public final void fetchPage(int index, int size, PostListImpl model, MutableLiveData state) {
        FeedFilterRequest feedFilterRequest = new FeedFilterRequest();
        feedFilterRequest.setCount(size);
        feedFilterRequest.page = index;
        api.fetchPostByTag(feedFilterRequest, createCallback(model, state), feedId);
    }
}
