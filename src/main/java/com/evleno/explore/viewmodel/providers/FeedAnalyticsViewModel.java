/*
 * Turns two story callbacks into analytics events. Each call builds a fresh AnalyticsParams and
 * fills it from the page's TrackingInfo and the given tab; a click also adds the post and its
 * position. It then sends an AnalyticsEvent made from the collected properties on a new
 * RxEventBus. Nothing is stored between calls, so the same input always yields the same event.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.StoryCallbacks;

/**
 * ViewModel responsible for tracking analytics events in the Tag Feed Page
 */
public final class FeedAnalyticsViewModel extends BaseStoryViewModel implements StoryCallbacks {

    /**
     * Tracking info captured at construction and added as source params to every event this class
     * sends.
     */
    public final TrackingInfo pageContext;

    /**
     * Constructor with application context
     */
    public FeedAnalyticsViewModel(@NonNull Application application, TrackingInfo pageContext) {
        super(application);
        this.pageContext = pageContext;
    }

    /**
     * - Sends the tag feed page view event
     */
    @Override
    public final void onStorySelected(ExploreTab tab) {
        RxEventBus bus = new RxEventBus();
        AnalyticsParams analyticsData = AnalyticsParams.create();

        analyticsData.addSourceParams(pageContext);
        analyticsData.addTagParams(tab);
        analyticsData.addConfigParams();

        bus.send(new AnalyticsEvent(AnalyticsEvent.EventType.TagFeedPageViewEvent, analyticsData.properties));
    }

    /**
     * - Sends the feed post clicked event
     */
    @Override
    public final void onStoryAction(Post post, Integer position,
                                    ExploreTab tab) {

        AnalyticsParams analyticsData = AnalyticsParams.create();

        analyticsData.addSourceParams(pageContext);
        analyticsData.addPostParams(post, null);
        analyticsData.addTagParams(tab);
        analyticsData.addConfigParams();
        // Only the click event carries an item position; the page view event built in
        // onStorySelected has none.
        analyticsData.setItemPosition(position);

        new RxEventBus().send(
                new AnalyticsEvent(AnalyticsEvent.EventType.FeedPostClickedEvent, analyticsData.properties)
        );
    }

}
