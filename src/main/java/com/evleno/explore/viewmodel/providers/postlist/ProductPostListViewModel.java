/*
 * Lists posts fetched by fetchPostByUser for the id in currentId. previousId keeps the id from
 * before the last switch, so PostPageCallback can roll back. The constructor either shows a copy
 * of a given post at once, or, given only productId, fetches it by URL. updateStory switches
 * currentId when another post is shown and, when allowed, fetches 10 posts for the new id through
 * fetchPageAt on secondaryLoadState.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import java.util.ArrayList;

public class ProductPostListViewModel extends BasePostListViewModel {
    public ExploreRetrofitApi api;
    public String currentId = null;
    public String previousId = null;
    /**
     * Hides the base field of the same name. PostPageCallback adds to this one, and onCleared
     * disposes both.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public ProductPostListViewModel(@NonNull Application application, String productId) {
        this(application, productId, null);
    }

    public ProductPostListViewModel(@NonNull Application application, String productId, @Nullable Post post) {
        super(application);
        api = ExploreApiFactory.create(this, application);
        currentId = productId;
        previousId = productId;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // The given post is copied and shown right away. loadInitialPost then marks the load
        // complete and asks for the next page.
        if (post != null) {
            setLoadState(LoadState.LOADING);
            loadInitialPost(post.copy());
        } else if (productId != null) {
            setLoadState(LoadState.LOADING);
            api.fetchByUrl(productId, new ExploreResponseHandler(this, 6));
        }
    }

    @Override
    public final void updateStory(Post post, Integer index) {
        // Null posts, empty ids and the id already current are ignored.
        if (post != null && !TextUtils.isEmpty(post.getId()) && !post.getId().equals(currentId)) {
            previousId = currentId;
            currentId = post.getId();
            // Without a valid index the id is switched but nothing is fetched.
            if (index == null || index <= -1) {
                return;
            }
            boolean shouldFetch;

            // When idle, an incomplete first load restarts the list, and a complete one fetches
            // only while hasMore is true. A running secondary load, or any other running load,
            // means no fetch.
            if (!isLoading()) {
                if (loadState.getValue() != LoadState.LOADING_COMPLETE) {
                    isPlaying();
                    return;
                }
                if (hasMore.getValue() != null && ((Boolean) hasMore.getValue())) {
                    // Always true here, since this branch runs only when nothing is loading.
                    shouldFetch = !isLoading();
                } else {
                    return;
                }
            } else if (secondaryLoadState.getValue() == LoadState.LOADING) {
                return;
            } else {
                shouldFetch = false;
            }
            if (shouldFetch) {
                secondaryLoadState.setValue(LoadState.LOADING);
                // The index goes to PostPageCallback, which checks it against the selected
                // position.
                fetchPageAt(posts, secondaryLoadState, index);
            }
        }
    }

    @Override
    public final void setViewState(PageRequest pageRequest) {
        if (pageRequest != null) {
            // A page still on its way belongs to the list being replaced, so it is dropped first.
            api.clearDisposables();
            resetState();
            api.fetchByUrl(pageRequest.id, new PostDetailCallback(this, pageRequest, 2));
            return;
        }
        api.clearDisposables();
        resetState();
        isPlaying();
    }

    @Override
    public final void fetchPage(int index, int size, PostListImpl model, MutableLiveData state) {
        FeedFilterRequest feedFilterRequest = new FeedFilterRequest();
        feedFilterRequest.setCount(size);
        feedFilterRequest.page = index;
        // Uses currentId, so after updateStory switches ids, later pages come from the new id.
        api.fetchPostByUser(feedFilterRequest, createCallback(model, state), currentId);
    }

    public final void fetchPageAt(PostListImpl model, MutableLiveData state, int index) {
        FeedFilterRequest feedFilterRequest = new FeedFilterRequest();
        // Always asks for the first page of 10, regardless of offset and pageSize.
        feedFilterRequest.setCount(10);
        feedFilterRequest.page = 0;
        api.fetchPostByUser(feedFilterRequest, new PostPageCallback(this, index, model, state), currentId);
    }

    public final void loadInitialPost(Post post) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(post);
        // The ids change only when the post has an id; the list still holds the post either way.
        if (!(post == null || post.getId() == null)) {
            currentId = post.getId();
            previousId = post.getId();
        }
        posts.setValue(arrayList);
        setLoadState(LoadState.LOADING_COMPLETE);
        // The load is now complete and hasMore is still true, so this requests the next page on
        // secondaryLoadState.
        isSelected();
    }

    @Override
    public final boolean isLoggedIn() {
        return ExploreConfig.instance.isReady();
    }

    @Override
    public final void onCleared() {
        // Disposes this class's set, then the base class disposes its own.
        disposables.dispose();
        super.onCleared();
    }
}
