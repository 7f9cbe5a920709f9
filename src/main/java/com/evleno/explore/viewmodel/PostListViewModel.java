/*
 * Extends ContentViewModel with showing and hiding the loader, refresh, the current Influencer,
 * and timer, error and like streams. ViewModels.getPostListViewModelFor casts its InfluencerPosts
 * result to this type.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.Influencer;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface PostListViewModel extends ContentViewModel {

    void hideLoader();

    Influencer getCurrentStory();

    FlowableFromPublisher observeTimer(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeErrors(LifecycleOwner lifecycleOwner);

    void refresh();

    void showLoader();

    FlowableFromPublisher observeLikes(LifecycleOwner lifecycleOwner);
}
