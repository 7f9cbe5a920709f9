package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.Influencer;

import io.reactivex.internal.operators.flowable.x6;

/**
 * Adds loader control and story-level streams to ContentViewModel. Every stream is scoped to the
 * LifecycleOwner passed in.
 */
public interface PostListViewModel extends ContentViewModel {

    void hideLoader();

    Influencer getCurrentStory();

    x6 observeTimer(LifecycleOwner lifecycleOwner);

    x6 observeErrors(LifecycleOwner lifecycleOwner);

    void refresh();

    void showLoader();

    x6 observeLikes(LifecycleOwner lifecycleOwner);
}
