/*
 * Sends three analytics events for the saved post page, each from a fresh AnalyticsParams holding
 * the page's TrackingInfo as source params, posted on a new RxEventBus. Opening a post adds its
 * post params and sends the unsaved event. onDismiss sends the page view event, and onFinish sends
 * the worth saving clicked event with source params only. The viewTracked flag is the only state
 * and limits the page view event to one per instance.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.PostOpenListener;

/**
 * ViewModel responsible for tracking analytics events in the Saved Post Page
 */
public final class SavedPostAnalyticsViewModel extends BaseStoryViewModel implements PostOpenListener {

    public final TrackingInfo pageContext;
    /**
     * Set after the first page view event is sent and never reset, so later onDismiss calls on
     * this instance return at once.
     */
    public boolean viewTracked = false;

    /**
     * Constructor with application context
     */
    public SavedPostAnalyticsViewModel(@NonNull Application application, TrackingInfo pageContext) {
        super(application);
        this.pageContext = pageContext;
    }

    /**
     * - Sends the post unsaved event
     */
    @Override
    public final void onPostOpened(Post post) {
        AnalyticsParams analyticsData = AnalyticsParams.create();

        analyticsData.addSourceParams(pageContext);
        analyticsData.addPostParams(post, null);

        new RxEventBus().send(
                new AnalyticsEvent(AnalyticsEvent.EventType.PostUnSavedEvent, analyticsData.properties)
        );
    }

    /**
     * - Sends the saved post page view event, once
     */
    @Override
    public final void onDismiss() {
        if (viewTracked) {
            return;
        }
        AnalyticsParams analyticsData = AnalyticsParams.create();

        analyticsData.addSourceParams(pageContext);
        new RxEventBus().send(
                new AnalyticsEvent(AnalyticsEvent.EventType.SavedPostPageViewEvent, analyticsData.properties)
        );
        // Set only after the send, so if building or sending throws, the flag stays false and the
        // next call tries again.
        viewTracked = true;
    }

    /**
     * - Sends the post worth saving clicked event
     */
    @Override
    public final void onFinish() {
        AnalyticsParams analyticsData = AnalyticsParams.create();

        analyticsData.addSourceParams(pageContext);

        new RxEventBus().send(
                new AnalyticsEvent(AnalyticsEvent.EventType.PostWorthSavingClickedEvent, analyticsData.properties)
        );
    }

}
