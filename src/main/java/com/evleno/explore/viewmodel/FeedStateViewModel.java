/*
 * State and actions for the feed being viewed: the current Influencer and post, and follow, like,
 * save, pin, block and publish flags. It also covers swipe enabling and pausing or resuming the
 * story. Its update, comment, feed and count streams are each tied to a LifecycleOwner.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface FeedStateViewModel {

    boolean isBlocked();

    Influencer getCurrentFeed();

    boolean isSaved();

    FlowableFromPublisher observeUpdates(LifecycleOwner lifecycleOwner);

    void setLiked(boolean liked);

    Post getCurrentPostItem();

    void onResumeStory();

    boolean isFollowing();

    /**
     * Whether the follow hint (snack bar) may be shown for the current post.
     */
    boolean shouldFollowHint();

    void setSwipeEnabled(boolean enabled);

    FlowableFromPublisher observeComments(LifecycleOwner lifecycleOwner);

    void onSwipeLeft();

    void onPauseStory();

    boolean isPinned();

    void setSaved(boolean saved);

    boolean isActive();

    boolean isRefreshing();

    void setFollowing(boolean following);

    boolean isPublished();

    FlowableFromPublisher observeFeed(LifecycleOwner lifecycleOwner);

    boolean hasContent();

    FlowableFromPublisher observeCount(LifecycleOwner lifecycleOwner);
}
