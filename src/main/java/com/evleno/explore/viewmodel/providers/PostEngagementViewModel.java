/*
 * Holds one post in LiveData and exposes it, its engagement changes, bus load events and result
 * pairs as Flowables tied to a lifecycle owner. A like or bookmark toggle changes the held Post in
 * place and pushes it back into postLiveData. It then publishes a PostUserAction with the new
 * count, announces the post as a ProductEvent and sends the matching reaction request with a
 * PostActionCallback coded 0 to 3. Several boolean flags are written by setter callbacks and read
 * back by differently named getters. A shared preference counter, raised on each pause, gates the
 * follow hint.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.ReactionRequest;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.storage.provider.SessionPreferencesProvider;
import com.evleno.explore.view.model.PostAction;
import com.evleno.explore.view.model.PostUserAction;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.FeedStateViewModel;
import com.evleno.explore.viewmodel.event.PageLoadEvent;
import com.evleno.explore.viewmodel.event.ProductEvent;
import com.evleno.explore.viewmodel.event.ResultEvent;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

/**
 * ViewModel holding a single post together with its like and bookmark state
 */
public final class PostEngagementViewModel extends BaseStoryViewModel implements FeedStateViewModel {

    /**
     * Single source for the current post; the toggles and onResumeStory mutate the held Post and
     * set it again so observers of observeFeed are notified.
     */
    public final MutableLiveData<Post> postLiveData;
    public final MutableLiveData<android.util.Pair<String, String>> shareState;
    public final MutableLiveData<PageLoadEvent> snackBarState;
    public final MutableLiveData<PostUserAction> engagementState;
    public final ExploreRetrofitApi api;
    public final SessionPreferencesProvider storage;
    /**
     * Written by setLiked and read inverted by isFollowing, so setLiked(true) makes isFollowing
     * return false.
     */
    public boolean blocked;
    /**
     * Written by setSwipeEnabled; isRefreshing is true only when this and the config's swipe
     * navigation switch are both true.
     */
    public boolean followFeatureEnabled;
    /**
     * Written by setFollowing and required by shouldFollowHint.
     */
    public boolean snackBarEligible;
    /**
     * Written by setSaved and returned by isBlocked.
     */
    public boolean tracked;
    /**
     * Set by onSwipeLeft and returned by isPinned; nothing in this class clears it.
     */
    public boolean visited;

    /**
     * Constructor with application context and initial post
     */
    public PostEngagementViewModel(@NonNull Application application, Post post) {
        super(application);

        postLiveData = new MutableLiveData<>();

        // The post may be null here. getCurrentFeed and onResumeStory handle that, but isActive,
        // isSaved and isPublished dereference it.
        postLiveData.setValue(post);

        shareState = new MutableLiveData<>();
        snackBarState = new MutableLiveData<>();
        engagementState = new MutableLiveData<>();

        api = ExploreApiFactory.create(this, application);
        // Holds the shared preferences with the follow snack bar counter that onPauseStory raises
        // and shouldFollowHint reads.
        storage = new SessionPreferencesProvider(application);

        // Load events go to observeUpdates, results (value, status) to observeComments.
        new RxEventBus().subscribe(this, event -> {
            if (event instanceof PageLoadEvent) {
                snackBarState.setValue((PageLoadEvent) event);
            } else if (event instanceof ResultEvent) {
                ResultEvent result = (ResultEvent) event;
                shareState.setValue(android.util.Pair.create(result.value, result.status));
            }
        });
    }

    @Override
    public final FlowableFromPublisher observeUpdates(LifecycleOwner lifecycleOwner) {
        // toPublisher emits only while lifecycleOwner is at least started, so background owners
        // receive no load events.
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.snackBarState));
    }

    @Override
    public final Influencer getCurrentFeed() {
        Post currentPost = postLiveData.getValue();
        // Returns null when no post is held instead of dereferencing it.
        return currentPost != null ? postLiveData.getValue().getInfluencer() : null;
    }

    @Override
    public final boolean hasContent() {
        return postLiveData.getValue() != null;
    }

    @Override
    public final Post getCurrentPostItem() {
        return postLiveData.getValue();
    }

    @Override
    public final boolean isBlocked() {
        // Reports the flag written by setSaved, not the blocked field.
        return tracked;
    }

    @Override
    public final boolean isActive() {
        // Both must hold, and a threshold of 0 turns this off. For example, with a threshold of
        // 50, a view count of 50 gives true and 49 gives false.
        boolean swipeEnabled = ExploreConfig.instance.getStoryConfig().getViewsCount() != 0 &&
                this.getCurrentPostItem().getViewCount() >= ExploreConfig.instance.getStoryConfig().getViewsCount();
        return swipeEnabled;
    }

    @Override
    public final boolean isFollowing() {
        return !blocked;
    }

    @Override
    public final boolean isPinned() {
        return visited;
    }

    @Override
    public final boolean isRefreshing() {
        return followFeatureEnabled && ExploreConfig.instance.isSwipeNavigationEnabled();
    }

    /**
     * Toggles the bookmark, publishes the new state and sends it to the server.
     * Returns whether the post is bookmarked afterwards.
     */
    @Override
    public final boolean isSaved() {
        if (postLiveData.getValue().isBookmarked()) {
            Post updatedPost = postLiveData.getValue();
            updatedPost.setBookmarked(false);
            // Example: a bookmarked post with count 5 ends unbookmarked with 4, and 4 is the count
            // the PostUserAction below reports.
            updatedPost.setBookmarkCount(updatedPost.getBookmarkCount() - 1);

            // The same Post reference is set again; LiveData still dispatches to observers on
            // every setValue, so the change is seen.
            postLiveData.setValue(updatedPost);
            engagementState.setValue(
                    new PostUserAction(PostAction.UN_BOOKMARK, false, false, updatedPost.getBookmarkCount()));
            new RxEventBus().send(new ProductEvent(updatedPost));
            // The request is built after the local change, so it reads the already flipped post;
            // the server result is only logged by PostActionCallback under code 3, the unsave
            // branch.
            this.api.updatePost(ReactionRequest.unbookmark(postLiveData.getValue()),
                    new PostActionCallback(3));
            return false;
        } else {
            Post updatedPost = postLiveData.getValue();
            updatedPost.setBookmarked(true);
            updatedPost.setBookmarkCount(updatedPost.getBookmarkCount() + 1);

            postLiveData.setValue(updatedPost);
            engagementState.setValue(new PostUserAction(PostAction.BOOKMARK, true, false, updatedPost.getBookmarkCount()));
            new RxEventBus().send(new ProductEvent(updatedPost));
            // Code 2 selects the save messages in PostActionCallback, matching the codes 3, 1 and
            // 0 used by the other three toggles.
            this.api.updatePost(ReactionRequest.bookmark(postLiveData.getValue()), new PostActionCallback(2));
            return true;
        }
    }

    /**
     * Toggles the like, publishes the new state and sends it to the server.
     * Returns whether the post is liked afterwards.
     */
    @Override
    public final boolean isPublished() {
        if (postLiveData.getValue().isLiked()) {
            Post updatedPost = postLiveData.getValue();
            updatedPost.setLiked(false);
            updatedPost.setLikeCount(updatedPost.getLikeCount() - 1);

            postLiveData.setValue(updatedPost);
            engagementState.setValue(new PostUserAction(PostAction.UNLIKE, false, false, updatedPost.getLikeCount()));
            new RxEventBus().send(new ProductEvent(updatedPost));
            this.api.updatePost(ReactionRequest.unlike(postLiveData.getValue()), new PostActionCallback(1));
            return false;
        } else {
            Post updatedPost = postLiveData.getValue();
            updatedPost.setLiked(true);
            updatedPost.setLikeCount(updatedPost.getLikeCount() + 1);

            postLiveData.setValue(updatedPost);
            // The third PostUserAction argument is true only for a new like; the unlike and both
            // bookmark branches pass false.
            engagementState.setValue(new PostUserAction(PostAction.LIKE, true, true, updatedPost.getLikeCount()));
            new RxEventBus().send(new ProductEvent(updatedPost));
            this.api.updatePost(ReactionRequest.like(postLiveData.getValue()), new PostActionCallback(0));
            return true;
        }
    }

    @Override
    public final FlowableFromPublisher observeFeed(LifecycleOwner lifecycleOwner) {
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.postLiveData));
    }

    /**
     * Counts follow snack bar displays, stopping at 101
     */
    @Override
    public final void onPauseStory() {
        // The key must match the one read in shouldFollowHint, which compares the stored value
        // against 3.
        int currentCount = storage.getPreferences().getInt(
                "com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.postFollowSnackBar", 0);
        // The counter stops at 101: a stored 100 becomes 101, and at 101 nothing is written, so
        // repeated pauses keep it bounded.
        if (currentCount < 101) {
            storage.getPreferences().edit().putInt(
                    "com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.postFollowSnackBar",
                    currentCount + 1).apply();
        }
    }

    @Override
    public final void onResumeStory() {
        Post currentPost = getCurrentPostItem();
        // Only a post with a tracker changes here: the tracker is cleared, the post is set again
        // and announced on the bus; otherwise nothing is emitted.
        if (currentPost != null && currentPost.tracker != null) {
            currentPost.tracker = null;
            postLiveData.setValue(currentPost);
            new RxEventBus().send(new ProductEvent(currentPost));
        }
    }

    @Override
    public final void setLiked(boolean liked) {
        blocked = liked;
    }

    @Override
    public final void setFollowing(boolean following) {
        this.snackBarEligible = following;
    }

    @Override
    public final void setSaved(boolean saved) {
        tracked = saved;
    }

    @Override
    public final void onSwipeLeft() {
        visited = true;

    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
        followFeatureEnabled = enabled;
    }

    @Override
    public final FlowableFromPublisher observeCount(LifecycleOwner lifecycleOwner) {
        // Each toggle sets engagementState once, so an active subscriber gets one PostUserAction
        // per toggle.
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.engagementState));
    }

    @Override
    public final boolean shouldFollowHint() {
        ExploreConfig config = ExploreConfig.instance;
        // If storyConfig or its value is null the first term is false and the rest is skipped.
        // Otherwise the value is cast to PostUxConfig. Example: with the toast enabled and
        // snackBarEligible true, a counter of 2 gives true and 3 gives false.
        return (config.storyConfig != null && config.storyConfig.getValue() != null
                ? ((PostUxConfig) config.storyConfig.getValue()).isFollowToastEnabled() : Boolean.FALSE)
                && snackBarEligible
                && storage.getPreferences().getInt(
                "com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.postFollowSnackBar", 0) < 3;
    }

    @Override
    public final FlowableFromPublisher observeComments(LifecycleOwner lifecycleOwner) {
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this.shareState));
    }

}
