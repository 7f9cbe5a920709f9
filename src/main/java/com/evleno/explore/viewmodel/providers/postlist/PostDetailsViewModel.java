/*
 * Lists the posts found by fetchPostByTag with productId as the tag, paged through the base class.
 * The constructor starts the first load once api exists. clearTag requests tag details for
 * productId on an IO thread and handles the reply on the main thread through
 * ExploreResponseHandler. setViewState either loads a single post by URL for POST_DETAILS
 * requests, or resets and reloads the list.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.observer.ApiResponseObserver;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreApiProvider;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.viewmodel.TagViewModel;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public final class PostDetailsViewModel extends BasePostListViewModel implements TagViewModel {
    public final ExploreRetrofitApi api;
    public final MutableLiveData tagState;
    /**
     * Streamed by observeTagChanges directly, not through nonNull.
     */
    public final MutableLiveData postsState;
    public final String productId;

    public PostDetailsViewModel(@NonNull Application application, String productId) {
        super(application);
        this.productId = productId;
        api = ExploreApiFactory.create(this, application);
        tagState = new MutableLiveData<>();
        postsState = new MutableLiveData<>();
        // Must follow the api assignment, because fetchPage uses api. With loadState still null,
        // this goes through isPlaying and requests page 0 on loadState.
        isSelected();
    }

    @Override
    public final FlowableFromPublisher observeTagChanges(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = LiveDataReactiveStreams.toPublisher(lifecycleOwner, postsState);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final void clearTag() {
        ExploreResponseHandler handler = new ExploreResponseHandler(this, 7);
        // Network work runs on the IO scheduler, and the handler receives results on the Android
        // main thread.
        io.reactivex.disposables.Disposable disposable = ExploreApiProvider.getSecondaryService(api.context).getTagDetails(productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(handler));
        // The subscription is kept in api's disposables, not in this view model's.
        api.disposables.add(disposable);
    }

    @Override
    public final void setViewState(PageRequest pageRequest) {
        // A POST_DETAILS request resets state and fetches that one post by URL, with no list
        // request. Any other or null request resets and reloads from page 0.
        if (pageRequest != null && pageRequest.page == PageType.POST_DETAILS) {
            resetState();
            api.fetchByUrl(pageRequest.id, new PostDetailCallback(this, pageRequest, 3));
            return;
        }
        resetState();
        isPlaying();
    }

    @Override
    public final void fetchPage(int index, int size, PostListImpl model, MutableLiveData state) {
        FeedFilterRequest feedFilterRequest = new FeedFilterRequest();
        feedFilterRequest.setCount(size);
        // The page number is the index requestPage passed, which is offset.
        feedFilterRequest.page = index;
        api.fetchPostByTag(feedFilterRequest, createCallback(model, state), productId);
    }

    @Override
    public final ExploreTab getTag() {
        // Uses the stored tag if present, otherwise one built from productId.
        return tagState.getValue() != null ? (ExploreTab) tagState.getValue() : ExploreTab.withId(productId);
    }
}
