/*
 * Holds one post and its load state in LiveData and exposes both as Flowables bound to a
 * lifecycle. A post passed in is copied and marked complete without a request. With no post but a
 * non-empty id, construction starts a fetch whose results ExploreResponseHandler delivers back to
 * this object. prepare ignores calls while a fetch is in flight. MutableLiveData.setValue must run
 * on the main thread, so construction and prepare must run there.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.StatusObserver;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public final class PostDetailViewModel extends BaseStoryViewModel implements StatusObserver {

    public final ExploreRetrofitApi api;
    public final String postId;
    public final MutableLiveData<Post> postState;
    public final MutableLiveData<LoadState> loadState;

    public PostDetailViewModel(@NonNull Application application, String postId) {
        // Delegates with a null post, so a non-empty id always triggers a fetch.
        this(application, null, postId);
    }

    public PostDetailViewModel(@NonNull Application application, @Nullable Post post, String postId) {
        super(application);
        this.postState = new MutableLiveData<>();
        this.loadState = new MutableLiveData<>();
        // The API is created with this object passed in.
        this.api = ExploreApiFactory.create(this, application);
        this.postId = postId;
        if (post != null) {
            // The post is stored through copy() and marked complete, so no network request is
            // made.
            postState.setValue(post.copy());
            loadState.setValue(LoadState.LOADING_COMPLETE);
        } else if (!TextUtils.isEmpty(postId)) {
            prepare();
        }
    }

    @Override
    public FlowableFromPublisher<Post> observeStatus(LifecycleOwner lifecycleOwner) {
        // The publisher emits postState values only while the owner is at least started and stops
        // when the owner is destroyed.
        org.reactivestreams.Publisher liveData = LiveDataReactiveStreams.toPublisher(lifecycleOwner, postState);
        return new FlowableFromPublisher<>(liveData);
    }

    @Override
    public FlowableFromPublisher<LoadState> observeTimerState(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher liveData = LiveDataReactiveStreams.toPublisher(lifecycleOwner, loadState);
        return new FlowableFromPublisher<>(liveData);
    }

    @Override
    public void prepare() {
        // Blocks a second request while one is LOADING. Any other state, including unset, starts a
        // new fetch.
        if (loadState.getValue() != LoadState.LOADING) {
            loadState.setValue(LoadState.LOADING);
            // The handler gets this object and kind 2 and, when the response comes back, receives
            // the outcome of fetchByUrl for postId.
            ExploreResponseHandler callback = new ExploreResponseHandler(this, 2);
            api.fetchByUrl(postId, callback);
        }
    }
}
