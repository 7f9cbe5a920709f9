/*
 * Pages through the post feed. The constructor builds its API through ExploreApiFactory and calls
 * isPlaying() at once. Each fetchPage call turns the page index and size into a FeedFilterRequest,
 * and the base class's createCallback routes the response to the list data and its result
 * LiveData.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.viewmodel.PostViewModel;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

/**
 * The {@link BasePostListViewModel} implementation for the post feed API.
 */
 public final class TrendingPostListViewModel extends BasePostListViewModel implements PostViewModel
{
    public final ExploreRetrofitApi api;

    public TrendingPostListViewModel(@NonNull Application application)
    {
        super(application);
        // The factory receives this view model as well as the application, while the other view
        // models here construct ExploreRetrofitApi directly.
        api = ExploreApiFactory.create(this, application);
        // Called for what the base class does on each call; the returned flag is ignored.
        isPlaying();
    }

    @Override
    public void fetchPage(int pageIndex, int pageSize, PostListImpl data, MutableLiveData result)
    {
        FeedFilterRequest filter = new FeedFilterRequest();
        // Paging here uses page number and count, not the last held post as the bookmark list
        // does.
        filter.setCount(pageSize);
        filter.page = pageIndex;
        ResponseCallback handlePageResponse = createCallback(data, result);
        api.fetchPostFeed(filter, handlePageResponse);
    }
}
