/*
 * Pages through the list served by BookmarkRequest and lets a post be unbookmarked. The
 * constructor and every ResetEvent on the bus call isPlaying(), which drops pending requests and
 * resets state before deferring to the base class. fetchPage builds each request from the last
 * post already held. onProductClicked sends the unbookmark and announces the changed post on the
 * bus without waiting for the reply.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.BookmarkRequest;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.api.request.ReactionRequest;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.ProductViewModel2;
import com.evleno.explore.viewmodel.event.ProductEvent;
import com.evleno.explore.viewmodel.event.ResetEvent;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import java.util.List;

/**
 * The {@link BasePostListViewModel} implementation for paged post list API.
 */
 public final class PagedPostListViewModel extends BasePostListViewModel implements ProductViewModel2
{
    public final ExploreRetrofitApi api;

    public PagedPostListViewModel(@NonNull Application application)
    {
        super(application);
        api = new ExploreRetrofitApi(application);
        isPlaying();
        // A reset on the bus reloads the saved list from its first page.
        new RxEventBus().subscribe(this, event -> {
            if (event instanceof ResetEvent) {
                isPlaying();
            }
        });
    }

    @Override
    public boolean isPlaying()
    {
        // Each call runs these reset steps, so calling the method only to read its result still
        // restarts the list.
        api.clearDisposables();
        resetState();
        cancelLoading();
        return super.isPlaying();
    }

    @Override
    public void fetchPage(int pageIndex, int pageSize, PostListImpl data, MutableLiveData result)
    {
        FeedFilterRequest filter = new FeedFilterRequest();
        filter.setCount(pageSize);
        filter.page = pageIndex;
        Post previous = null;
        // The last held post marks where the next page starts; for the first page the list is
        // empty and previous stays null.
        if (!getStories().isEmpty())
        {
            List stories = getStories();
            previous = (Post) stories.get(stories.size() - 1);
        }
        BookmarkRequest request = BookmarkRequest.create(pageSize, previous);
        ResponseCallback handlePageResponse = createCallback(data, result);
        api.fetchReactionList(request, handlePageResponse);
    }

    @Override
    public void onProductClicked(Post post, ExploreResponseHandler handler)
    {
        // The ProductEvent is sent right after the request starts, before handler hears back.
        ReactionRequest request = ReactionRequest.unbookmark(post);
        api.updatePost(request, handler);
        Post item = post.copy();
        item.setBookmarked(false);
        new RxEventBus().send(new ProductEvent(item));
    }
}
