/*
 * Sends one bottom-sheet page view event that includes the post last passed to onItemSelected. If
 * onLoadComplete runs before any selection, only source params are sent. The remaining tracking
 * methods all throw a NullPointerException.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.TimedViewModel;

import java.util.HashMap;

public class DefaultPostBottomSheetAnalyticsViewModel extends AndroidViewModel implements
        LifecycleObserver, TimedViewModel {

    //Params
    public final TrackingInfo viewState;
    /**
     * Set by onItemSelected; while it is null, post params are left out.
     */
    public Post post;
    // Whether the page view event has been sent.
    public boolean pageViewSent = false;

    public DefaultPostBottomSheetAnalyticsViewModel(@NonNull Application application, @NonNull TrackingInfo viewState) {
        super(application);
        this.viewState = viewState;
        pageViewSent = false;
    }

    @Override
    public final void onLoadComplete() {
        // Only the first call sends; later loads return early, even if a different post has been
        // selected since.
        if (pageViewSent) {
            return;
        }

        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(viewState);
        if (post != null) {
            // Passes null as the timer, so no timing values come from this model.
            properties.addPostParams(post, null);
        }

        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.PostBottomSheetPageView, properties.properties);
        new RxEventBus().send(event);
        pageViewSent = true;
    }

    /**
     * Always reports not disposed, and dispose does nothing, since this model holds no
     * subscriptions.
     */
    @Override
    public final boolean isDisposed() {
        return false;
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final void onItemSelected(Post post) {
        this.post = post;
    }

    @Override
    public final void trackAction(String pageName, String source) {
        // throw null raises a NullPointerException, so callers cannot use these tracking methods
        // on this model.
        throw null;
    }

    @Override
    public final void trackScreen(String bt, String ap) {
        throw null;
    }

    @Override
    public final void trackClick(String pos, String assetType, String label) {
        throw null;
    }

    @Override
    public final void logAnalytics(String pos, String assetType, String redirectURL, String aspectRatio) {
        throw null;
    }

    @Override
    public final HashMap getParams() {
        throw null;
    }
}
