/*
 * Contract for the story and post list view models. It exposes the story list, the current,
 * selected and next post, a position, playback and timer state, and observe* streams that each
 * take the LifecycleOwner to attach to. PostListViewModel, PostViewModel, ProductViewModel2,
 * SelectionViewModel and TagViewModel extend it, and ViewModels.getPostListViewModelFor returns it
 * for every feed source type.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.List;

public interface ContentViewModel {

    void removeStory(Post post);

    boolean hasNext();

    FlowableFromPublisher observeNetwork(LifecycleOwner lifecycleOwner);

    Post getCurrentPost();

    List getStories();

    Post getSelectedStory();

    FlowableFromPublisher observeStories(LifecycleOwner lifecycleOwner);

    boolean isCompleted();

    LoadState getTimerState();

    void updateStory(Post post, Integer num);

    Post getNextPost(Post post);

    FlowableFromPublisher observeProgressBar(LifecycleOwner lifecycleOwner);

    Integer getPosition();

    void setViewState(PageRequest pageRequest);

    FlowableFromPublisher observeLoading(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeFollow(LifecycleOwner lifecycleOwner);

    boolean isLoggedIn();

    FlowableFromPublisher observeVisibility(LifecycleOwner lifecycleOwner);

    void setPosition(Integer num);

    LoadState getPlaybackState();

    FlowableFromPublisher observeTimerTick(LifecycleOwner lifecycleOwner);

    boolean isPlaying();

    FlowableFromPublisher observeMessages(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeDone(LifecycleOwner lifecycleOwner);

    boolean isSelected();

    void resetPosition();
}
