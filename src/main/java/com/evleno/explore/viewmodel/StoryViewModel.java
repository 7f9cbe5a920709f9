/*
 * Story screen contract: like, share and follow clicks, timer changes, start, pause and detach,
 * visibility, and event tracking. It is a Disposable both directly and through TrackingViewModel.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.viewmodel.model.PostTimer;

public interface StoryViewModel extends io.reactivex.disposables.Disposable, TrackingViewModel {

    void onLikeClicked();

    void onTimerChanged(PostTimer postTimer);

    void onPause();

    void onStart();

    void onStoryUpdated(ExploreTab exploreTab);

    void onShareClicked();

    void setVisible(boolean z);

    void trackEvent(AnalyticsEvent.EventType eventType);

    void onDetach();

    void onFollowClicked();
}
