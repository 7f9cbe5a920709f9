/*
 * Backs one influencer's screen: the influencer named by source is loaded as a profile, that
 * influencer's posts are paged through fetchPage, and follow or unfollow requests update the
 * profile. Three LiveData carry separate streams: post holds the profile, detailState the profile
 * request, and loadState2 the follow requests. Each can be exposed as a Flowable bound to a
 * LifecycleOwner. PostLikeCallback and PostDetailCallback write back into these public fields, so
 * their mode numbers must match the values passed here. refresh() cancels outstanding work and
 * starts loading over.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FollowRequest;
import com.evleno.explore.infrastructure.api.request.InfluencerPostsRequest;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.explore.viewmodel.PostListViewModel;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link PostListViewModel} implementation for Post list API.
 */
public final class ExplorePostViewModel extends BasePostListViewModel implements PostListViewModel
{
    /**
     * Identifier of the influencer; every request built by this class uses it.
     */
    public final String                source;
    public final MutableLiveData<Influencer> post;
    public final ExploreRetrofitApi api;
    /**
     * State of the current follow or unfollow request; while it is LOADING, new follow and
     * unfollow calls are ignored.
     */
    public final MutableLiveData<LoadState> loadState2;
    /**
     * State of the profile request that refresh() starts.
     */
    public final MutableLiveData<LoadState> detailState;

    public ExplorePostViewModel(@NonNull Application application, @NonNull String source)
    {
        // Without a default post, the full refresh() path runs.
        this(application, source, null);
    }

    public ExplorePostViewModel(@NonNull Application application, @NonNull String source, Post defaultPost)
    {
        super(application);
        api = new ExploreRetrofitApi(application);
        this.source = source;
        post = new MutableLiveData<>();
        loadState2 = new MutableLiveData<>();
        detailState = new MutableLiveData<>();
        new RxEventBus().subscribe(this, new RxCallbackHandler(7));

        // With a default post, the list is filled locally with one item and no request is made, so
        // post stays empty until refresh() runs.
        if (defaultPost != null)
        {
            // LOADING and then LOADING_COMPLETE are set in turn, so observers see the same
            // transitions as a network load.
            setLoadState(LoadState.LOADING);
            Post item = defaultPost.copy();
            List<Post> posts = new ArrayList<>();
            posts.add(item);
            this.posts.setValue(posts);
            setLoadState(LoadState.LOADING_COMPLETE);
            isSelected();
        }
        else
        {
            refresh();
        }
    }

    @Override
    public Influencer getCurrentStory()
    {
        // Returns null until a profile has been set on post.
        return post.getValue();
    }

    @Override
    public void fetchPage(int page, int pageSize, PostListImpl userData, MutableLiveData pageSink)
    {
        // Each page is requested for this influencer; createCallback ties the response to userData
        // and pageSink.
        InfluencerPostsRequest request = InfluencerPostsRequest.create(page, pageSize, source);
        ResponseCallback handlePageResponse = createCallback(userData, pageSink);
        api.fetchPostReactions(request, handlePageResponse);
    }

    @Override
    public void showLoader()
    {
        // Starts a follow request only if none is loading. PostLikeCallback mode 0 raises the
        // follower count on success and reverts to not following on error.
        if(loadState2.getValue() != LoadState.LOADING)
        {
            loadState2.setValue(LoadState.LOADING);
            Influencer item = post.getValue();
            FollowRequest request = FollowRequest.follow(source);
            api.fetchItems(request, new PostLikeCallback(this, item, 0));
        }
    }

    @Override
    public void hideLoader()
    {
        // Same guard as showLoader(), but sends an unfollow with mode 1, which lowers the count on
        // success and restores following on error.
        if(loadState2.getValue() != LoadState.LOADING)
        {
            loadState2.setValue(LoadState.LOADING);
            Influencer item = post.getValue();
            FollowRequest request = FollowRequest.unfollow(source);
            api.fetchItems(request, new PostLikeCallback(this, item, 1));
        }
    }

    @Override
    public void setViewState(PageRequest data)
    {
        // A POST_DETAILS request replaces the list with the single post fetched by id; any other
        // request, including null, reloads the whole influencer.
        if(data != null && data.page == PageType.POST_DETAILS)
        {
            cancelLoading();
            api.fetchByUrl(data.id, new PostDetailCallback(this, data, 0));
        }
        else
        {
            cancelLoading();
            refresh();
            // Here the request is published right after the reload starts; in the detail path,
            // PostDetailCallback publishes it once the post arrives.
            publishPostEvent(data);
        }
    }

    @Override
    public void refresh()
    {
        api.clearDisposables();
        // The profile and follow requests just dropped end as cancelled, so the profile is
        // requested again below and a later follow or unfollow tap is not ignored.
        if (detailState.getValue() == LoadState.LOADING) detailState.setValue(LoadState.LOADING_CANCELLED);
        if (loadState2.getValue() == LoadState.LOADING) loadState2.setValue(LoadState.LOADING_CANCELLED);
        resetState();
        cancelLoading();
        // Because the step above clears any LOADING value, this branch runs on every refresh();
        // the response goes to ExploreResponseHandler with code 4.
        if (detailState.getValue() != LoadState.LOADING)
        {
            detailState.setValue(LoadState.LOADING);
            InfluencerPostsRequest request = InfluencerPostsRequest.forInfluencer(source);
            api.fetchProductDetails(request, new ExploreResponseHandler(this, 4));
        }
    }

    @Override
    public FlowableFromPublisher observeLikes(LifecycleOwner owner)
    {
        // Each observe method wraps one LiveData as a Publisher bound to the owner's lifecycle;
        // this one emits detailState.
        org.reactivestreams.Publisher observable = LiveDataReactiveStreams.toPublisher(owner, detailState);
        return new FlowableFromPublisher<>(observable);
    }

    @Override
    public FlowableFromPublisher observeErrors(LifecycleOwner owner)
    {
        // Emits the follow-request states held in loadState2.
        org.reactivestreams.Publisher observable = LiveDataReactiveStreams.toPublisher(owner, loadState2);
        return new FlowableFromPublisher<>(observable);
    }

    @Override
    public FlowableFromPublisher observeTimer(LifecycleOwner owner)
    {
        // Emits the profile each time post is set, including after each follow or unfollow result.
        org.reactivestreams.Publisher observable = LiveDataReactiveStreams.toPublisher(owner, post);
        return new FlowableFromPublisher<>(observable);
    }
}
