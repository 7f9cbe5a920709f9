/*
 * Callbacks a feed screen uses to drive its view model: item update, removal and change by
 * ExploreTab and position, tag selection, banner and post actions with TrackingInfo, refresh and
 * retry. ViewModels.getPostViewModel returns this type.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.model.TrackingInfo;

import io.reactivex.internal.operators.observable.ObservableFromPublisher;

import java.util.List;

public interface FeedCallbacks {

    /**
     * Takes the tab item and banner streams and returns a CompositeDisposable for the caller to
     * keep and dispose.
     */
    io.reactivex.disposables.CompositeDisposable subscribeToUpdates(ObservableFromPublisher tabItem, ObservableFromPublisher banner);

    void onActionPerformed(Banner banner, int i, TrackingInfo trackingInfo, ExploreTab exploreTab);

    void onTagSelected(ExploreTab exploreTab);

    void onItemRemoved(ExploreTab exploreTab, Integer num);

    void onItemUpdated(Post post, Integer num, ExploreTab exploreTab);

    void onItemChanged(ExploreTab exploreTab, Integer num);

    void clearItems();

    void setItems(List items);

    void onRefresh();

    void onPostAction(Banner banner, TrackingInfo trackingInfo, ExploreTab exploreTab);

    void onRetry();

    void onSelectionChanged(TrackingInfo trackingInfo);
}
