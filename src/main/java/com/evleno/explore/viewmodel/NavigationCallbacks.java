/*
 * Contract for leaving the current screen. navigate and openLink both take an id, a source screen
 * name and a TrackingConstants.ExploreScreen, isAllowed checks a story id, and two streams report
 * navigation and redirects.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.utils.TrackingConstants;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface NavigationCallbacks {

    boolean isAllowed(String storyId);

    void navigate(String id, String sourceScreen, TrackingConstants.ExploreScreen exploreScreen);

    FlowableFromPublisher observeNavigation(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeRedirect(LifecycleOwner lifecycleOwner);

    void openLink(String id, String sourceScreen, TrackingConstants.ExploreScreen exploreScreen);
}
