/*
 * Keeps a paged list of posts for one screen and exposes its state both as LiveData and as RxJava
 * streams. Subclasses supply fetchPage, and requestPage calls it after marking one of three state
 * holders LOADING. loadState tracks the first load, detailLoadState a reload after that load
 * completed, and secondaryLoadState the following pages. isLoading treats any of them in LOADING
 * as busy, so only one request starts at a time. The mute flag lives in session SharedPreferences
 * and is mirrored in mutedState. saveState and restoreState carry offset, flags, states and items
 * through a PostListState.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.storage.provider.SessionPreferencesProvider;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.ContentViewModel;
import com.evleno.explore.viewmodel.event.PostEvent;
import com.evleno.explore.viewmodel.event.ProductEvent;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses implement fetchPage and route its result through createCallback with the list and
 * state holder they were given.
 */
public abstract class BasePostListViewModel extends BaseStoryViewModel implements ContentViewModel {
    private static final String EXPLORE_POSTS_MUTE = "com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.explorePostsMute";
    /**
     * Marks that no post index is selected; setPosition ignores negative values, so only this
     * class sets it.
     */
    private static final int NO_SELECTION = -1;
    /**
     * Page number passed to fetchPage. It is reset to 0 by isPlaying and resetState, and taken
     * from PostListState.page on restore.
     */
    public int offset;
    public int pageSize;
    /**
     * Total post count the server reported with the last page; kept when a page has none.
     */
    public int total;
    public final PostListImpl posts;
    /**
     * While this is true, isSelected may ask for a next page on secondaryLoadState.
     */
    public final MutableLiveData hasMore;
    public final MutableLiveData selectedPost;
    public final MutableLiveData selectedIndex;
    public final MutableLiveData loadState;
    public final MutableLiveData detailLoadState;
    public final MutableLiveData secondaryLoadState;
    public final MutableLiveData postEvent;
    /**
     * Holds null until resetPosition or resetState reads the stored preference; hasNext handles
     * that null case.
     */
    public final MutableLiveData mutedState = new MutableLiveData<>();
    public final MutableLiveData loadCount;
    public final SessionPreferencesProvider sessionStorage;
    /**
     * Disposed in onCleared before the base class is cleared.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Must start a request for page index with size items and report its outcome on the given
     * state holder; requestPage has already set it to LOADING.
     */
    public abstract void fetchPage(int index, int size, PostListImpl model, MutableLiveData data);

    public BasePostListViewModel(@NonNull Application application) {
        super(application);
        sessionStorage = new SessionPreferencesProvider(application);
        posts = new PostListImpl();
        loadState = new MutableLiveData<>();
        detailLoadState = new MutableLiveData<>();
        secondaryLoadState = new MutableLiveData<>();
        hasMore = new MutableLiveData<>();
        selectedPost = new MutableLiveData<>();
        selectedIndex = new MutableLiveData<>();
        postEvent = new MutableLiveData<>();
        selectedIndex.setValue(NO_SELECTION);
        loadCount = new MutableLiveData<>();
        loadCount.setValue(0);
        hasMore.setValue(true);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        offset = 0;
        pageSize = 20;
        // A followed influencer or a changed post on the bus replaces the matching posts in the
        // list; nothing is added.
        new RxEventBus().subscribe(this, event -> {
            if (event instanceof PostEvent) {
                posts.updateAndRemove(null, Collections.singletonList(((PostEvent) event).post), null);
            } else if (event instanceof ProductEvent) {
                posts.updateAndRemove(null, Collections.singletonList(((ProductEvent) event).model), null);
            }
        });
    }

    @Override
    public final List getStories() {
        return (List) posts.getValue();
    }

    @Override
    public final Post getSelectedStory() {
        return (Post) selectedPost.getValue();
    }

    @Override
    public final void removeStory(Post post) {
        // Only a non-null post that differs from the current selection is set, so selectedPost
        // observers get no repeat emission for the same post.
        if (post != null && !post.equals(selectedPost.getValue())) {
            selectedPost.setValue(post);
        }
    }

    @Override
    public void updateStory(Post post, Integer index) {
    }

    // Toggles the stored mute preference and returns the new muted state.
    @Override
    public final boolean hasNext() {
        // With a stored value, the value is negated and saved. Example: false becomes true, is
        // stored, emitted and returned. The second negation reads the same old value, so it equals
        // muted.
        if (mutedState.getValue() != null) {
            boolean muted = !(Boolean) mutedState.getValue();
            SharedPreferences.Editor edit = sessionStorage.getPreferences().edit();
            edit.putBoolean(EXPLORE_POSTS_MUTE, muted);
            edit.apply();
            mutedState.setValue(!(Boolean) mutedState.getValue());
            return (Boolean) mutedState.getValue();
        }
        // With no value yet, the first toggle stores and emits true rather than negating.
        SharedPreferences.Editor editor = sessionStorage.getPreferences().edit();
        editor.putBoolean(EXPLORE_POSTS_MUTE, true);
        editor.apply();
        mutedState.setValue(Boolean.TRUE);
        return true;
    }

    @Override
    public final Integer getPosition() {
        return (Integer) selectedIndex.getValue();
    }

    @Override
    public final void setPosition(Integer index) {
        // Negative indexes, NO_SELECTION included, are ignored. A null index throws
        // NullPointerException on unboxing.
        if (index > -1) {
            selectedIndex.setValue(index);
        }
    }

    @Override
    public final void resetPosition() {
        // Falls back to the config default when no mute flag was ever saved.
        mutedState.setValue(sessionStorage.getPreferences().getBoolean(EXPLORE_POSTS_MUTE, ExploreConfig.instance.isMutedByDefault()));
    }

    /**
     * Restarts the list from page 0 with an empty list and no selection.
     */
    @Override
    public boolean isPlaying() {
        posts.setValue(new ArrayList<>());
        offset = 0;
        hasMore.setValue(Boolean.TRUE);
        selectedPost.setValue(null);
        selectedIndex.setValue(NO_SELECTION);
        // Before the first load completes, the request reports on loadState; after it, on
        // detailLoadState. Example: loadState null uses loadState, while LOADING_COMPLETE uses
        // detailLoadState. Returns false if a different holder is already loading.
        if (loadState.getValue() != LoadState.LOADING_COMPLETE) {
            return requestPage(posts, loadState);
        }
        return requestPage(posts, detailLoadState);
    }

    @Override
    public boolean isCompleted() {
        // True for every subclass except ExplorePostViewModel and its subclasses.
        return !(this instanceof ExplorePostViewModel);
    }

    @Override
    public final LoadState getTimerState() {
        return (LoadState) loadState.getValue();
    }

    @Override
    public final LoadState getPlaybackState() {
        return (LoadState) detailLoadState.getValue();
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void setViewState(PageRequest request) {
    }

    /**
     * Only holders currently in LOADING become LOADING_CANCELLED; finished or failed states are
     * kept.
     */
    public final void cancelLoading() {
        if (loadState.getValue() == LoadState.LOADING) {
            loadState.setValue(LoadState.LOADING_CANCELLED);
        }
        if (detailLoadState.getValue() == LoadState.LOADING) {
            detailLoadState.setValue(LoadState.LOADING_CANCELLED);
        }
        if (secondaryLoadState.getValue() == LoadState.LOADING) {
            secondaryLoadState.setValue(LoadState.LOADING_CANCELLED);
        }
    }

    public final void resetState() {
        mutedState.setValue(sessionStorage.getPreferences().getBoolean(EXPLORE_POSTS_MUTE, ExploreConfig.instance.isMutedByDefault()));
        // Sets the list to null, not empty, so nonNull streams emit nothing for it. Selection
        // fields are left as they are.
        posts.setValue(null);
        loadState.setValue(null);
        secondaryLoadState.setValue(null);
        detailLoadState.setValue(null);
        hasMore.setValue(true);
        offset = 0;
        pageSize = 20;
    }

    /**
     * Field mapping: page from offset, loadingState from secondaryLoadState, lastState from
     * detailLoadState, errorState from loadState. restoreState reads them back the same way.
     */
    public final PostListState saveState() {
        PostListState postListState = new PostListState();
        postListState.page = offset;
        postListState.hasMore = (Boolean) hasMore.getValue();
        postListState.loadingState = (LoadState) secondaryLoadState.getValue();
        postListState.lastState = (LoadState) detailLoadState.getValue();
        postListState.errorState = (LoadState) loadState.getValue();
        postListState.items = (List) posts.getValue();
        return postListState;
    }

    public final boolean isLoading() {
        return secondaryLoadState.getValue() == LoadState.LOADING || loadState.getValue() == LoadState.LOADING || detailLoadState.getValue() == LoadState.LOADING;
    }

    public final void restoreState(PostListState restored) {
        offset = restored.page;
        hasMore.setValue(restored.hasMore);
        selectedPost.setValue(null);
        loadState.setValue(restored.errorState);
        secondaryLoadState.setValue(restored.loadingState);
        detailLoadState.setValue(restored.lastState);
        // Any state saved as LOADING becomes LOADING_CANCELLED, because the request it tracked is
        // not resumed. That also clears isLoading, so requestPage below can run.
        cancelLoading();
        posts.setValue(restored.items);
        selectedIndex.setValue(NO_SELECTION);
        // An unfinished first load is started again from the restored offset.
        if (loadState.getValue() != LoadState.LOADING_COMPLETE) {
            requestPage(posts, loadState);
        }
    }

    public final boolean requestPage(PostListImpl resultModel, MutableLiveData loadState) {
        // While any holder is loading, no second request starts. The result is true only if the
        // given holder is the busy one. Example: secondaryLoadState LOADING with loadState passed
        // returns false.
        if (isLoading()) {
            return loadState.getValue() == LoadState.LOADING;
        }
        // Set before fetchPage so isLoading blocks other requests until the callback writes the
        // outcome.
        loadState.setValue(LoadState.LOADING);
        fetchPage(offset, pageSize, resultModel, loadState);
        return true;
    }

    /**
     * The LiveData as a stream. RxJava 2 carries no null, so a cleared (null) value is not passed on.
     */
    public static io.reactivex.Flowable nonNull(LifecycleOwner lifecycleOwner, androidx.lifecycle.LiveData liveData) {
        return io.reactivex.Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(lifecycleOwner, liveData)).filter(value -> value != null);
    }

    /**
     * Each observe method streams non-null values of one holder: Stories detailLoadState, Follow
     * selectedPost, Loading posts, ProgressBar hasMore, Visibility loadCount, Done postEvent,
     * TimerTick mutedState, Messages secondaryLoadState, Network loadState.
     */
    @Override
    public final FlowableFromPublisher observeStories(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, detailLoadState);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeFollow(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, selectedPost);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeLoading(LifecycleOwner lifecycleOwner) {
        io.reactivex.Flowable toPublisher = nonNull(lifecycleOwner, posts);
        return new FlowableFromPublisher<>(toPublisher);
    }

    @Override
    public final FlowableFromPublisher observeProgressBar(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, hasMore);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeVisibility(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, loadCount);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeDone(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, postEvent);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeTimerTick(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, mutedState);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeMessages(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, secondaryLoadState);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeNetwork(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = nonNull(lifecycleOwner, loadState);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final Post getCurrentPost() {
        // Returns the first post, or null when the list is null or empty.
        List value = (List) posts.getValue();
        if (value != null && value.size() > 0) {
            return (Post) value.get(0);
        }
        return null;
    }

    @Override
    public final Post getNextPost(Post post) {
        List value = (List) posts.getValue();
        // Returns the post after the given one, found by equals. It is null when the list is
        // empty, the post is absent, or it is last. Example: in [a, b, c], b gives c, and c (index
        // 2 ≥ 2) gives null.
        return (value == null || value.size() <= 0) ? null : (value.indexOf(post) < 0 || value.indexOf(post) >= value.size() + -1) ? null : (Post) value.get(value.indexOf(post) + 1);
    }

    @Override
    public final boolean isSelected() {
        // With nothing loading, an incomplete first load restarts through isPlaying. A completed
        // one asks for the next page on secondaryLoadState while hasMore is true. Otherwise it
        // returns false.
        if (!isLoading()) {
            if (loadState.getValue() != LoadState.LOADING_COMPLETE) {
                return isPlaying();
            }
            if (hasMore.getValue() != null && ((Boolean) hasMore.getValue())) {
                return requestPage(posts, secondaryLoadState);
            }
        }
        return false;
    }

    public final void setLoadState(LoadState state) {
        loadState.setValue(state);
    }

    // Emits the request once, then clears it so observers do not receive it again.
    public final void publishPostEvent(PageRequest pageRequest) {
        postEvent.setValue(pageRequest);
        // The null is filtered out by nonNull, so observeDone emits only the request.
        postEvent.setValue(null);
    }

    public final ResponseCallback createCallback(PostListImpl resultModel, MutableLiveData loadState) {
        // The callback is bound to this view model and to the same list and state holder that
        // fetchPage received.
        return new ResponseCallback(this, resultModel, loadState, 1);
    }

    @Override
    public void onCleared() {
        // Disposes this view model's subscriptions before the base class clears its own state.
        disposables.dispose();
        super.onCleared();
    }
}
