/*
 * Extends ContentViewModel with tag selection, a selection Pair, retry, and load and last-item
 * checks. It adds load state, item, swipe, scroll and story change streams.
 * ViewModels.getFeedViewModel returns this type from the shared store, and getPostListViewModelFor
 * uses it for MainFeed sources.
 */
package com.evleno.explore.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.ExploreTab;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface SelectionViewModel extends ContentViewModel {
    FlowableFromPublisher observeLoadState(LifecycleOwner lifecycleOwner);

    ExploreTab getCurrentTag();

    FlowableFromPublisher observeItems(LifecycleOwner getlifecycleOwner);

    FlowableFromPublisher observeSwipe(LifecycleOwner lifecycleOwner);

    boolean isEnabled();

    void setSelection(Pair pair);

    void setTag(ExploreTab exploreTab);

    boolean isLoaded();

    boolean isLastItem();

    void retry();

    FlowableFromPublisher observeScroll(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeStoryChanges(LifecycleOwner lifecycleOwner);
}
