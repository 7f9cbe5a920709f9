/*
 * Builds and sends analytics events for one post. Each tracking method assembles AnalyticsParams
 * from the tracking info, the post, the latest PostTimer, the tab info and the direct-to-post
 * flag, then sends an AnalyticsEvent on a new RxEventBus. Watch events are buffered: while
 * watching is true, onTimerChanged keeps the latest timer as a pending event, and onFollowClicked
 * pushes it into watchSubject, whose subscription delays it 100 ms and sends it on the main
 * thread. dispose sends any event still pending directly. Fields set by onStoryUpdated,
 * onTimerChanged and setVisible are read at send time, so each event carries whatever was set
 * last.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.storage.provider.MemoryCacheStorage;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.StoryViewModel;
import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The engagement callbacks onLikeClicked and onFollowClicked send nothing themselves; they start
 * and stop the watch state that decides when watch events go out.
 */
public class DefaultPostAnalyticsModel extends AndroidViewModel implements
        LifecycleObserver, StoryViewModel {

    // Subscriptions.
    public final CompositeDisposable disposables = new CompositeDisposable();

    // Properties.
    public final TrackingInfo postView;
    public final Post post;
    /**
     * Stays null until onStoryUpdated is called, and is passed to addTagParams in either case.
     */
    public ExploreTab sessionInfo;
    /**
     * The latest non-null timer from onTimerChanged; it is null until then and is passed unchanged
     * to addPostParams.
     */
    public PostTimer timer;
    // Subject for watch events.
    public final PublishSubject<Pair<Date, PostTimer>> watchSubject;

    // Whether the page view event has been sent.
    public boolean pageViewSent = false;

    // Whether the exit event has been sent.
    public boolean exited = false;
    // State for watch events.
    public boolean watching = false;
    // Pending watch event.
    public Pair<Date, PostTimer> pendingWatchEvent;

    // Passed on as the direct-to-post user flow flag.
    public boolean sponsored = false;

    /**
     * The watch subscription is created here and held in disposables, so watch events are only
     * delivered between construction and dispose.
     */
    public DefaultPostAnalyticsModel(@NonNull Application application, @NonNull TrackingInfo postView, @NonNull Post post) {
        super(application);
        this.postView = postView;
        this.post = post;
        this.watchSubject = PublishSubject.create();
        // Sends the watch events pushed to the subject.
        this.disposables.add(watchSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> sendWatchEvent(result)));
    }

    /**
     * Uses the timer captured in the event rather than the timer field, and event.first as the
     * timestamp, so the values reflect when the event was recorded; sponsored and sessionInfo are
     * still read at send time, after the 100 ms delay.
     */
    public final void sendWatchEvent(Pair<Date, PostTimer> event) {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addPostParams(post, event.second);
        properties.setDirectToPostUserFlow(sponsored);
        List products = post.getProductIds();
        // Product ids are added only when the post returns a list; the list becomes an array under
        // product_ids and is copied into the params under the post prefix.
        if (products != null) {
            HashMap<String, Object> eventTransform = new HashMap<>();
            eventTransform.put("product_ids", products.toArray());
            AnalyticsParams.copyWithPrefix("post", eventTransform, properties.properties);
        }
        properties.addTagParams(sessionInfo);
        RxEventBus eventBus = new RxEventBus();
        eventBus.send(new AnalyticsEvent(AnalyticsEvent.EventType.PostWatchEvent, event.first, properties.properties));
    }

    /**
     * Sends PostSwitchSimilarPost stamped with the current time, and unlike the watch and exit
     * events it also adds config params.
     */
    @Override
    public final void onDetach() {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addPostParams(post, timer);
        properties.addConfigParams();
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        HashMap eventProperties = properties.properties;
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.PostSwitchSimilarPost, new Date(), eventProperties));
    }

    /*
     * isDisposed
     */
    @Override
    public final boolean isDisposed() {
        // Reflects only the subscription state; a pending watch event does not affect it.
        return disposables.isDisposed();
    }

    @Override
    public final void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }

        // By this point the subscription is gone, so pushing into watchSubject would deliver
        // nothing; the pending event is therefore sent directly and synchronously, then cleared so
        // it cannot be sent twice.
        if (pendingWatchEvent != null) {
            sendWatchEvent(pendingWatchEvent);
            pendingWatchEvent = null;
        }
    }

    /**
     * Sends InfluencerFollowedEvent with the post's influencer params under the post prefix; this
     * event constructor takes no date.
     */
    @Override
    public final void onStart() {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addInfluencerParams(post.getInfluencer(), "post");
        properties.addPostParams(post, timer);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerFollowedEvent, eventProperties);
        eventBus.send(event);
    }

    /**
     * Builds the same params as onStart but sends InfluencerUnFollowEvnet.
     */
    @Override
    public final void onPause() {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addInfluencerParams(post.getInfluencer(), "post");
        properties.addPostParams(post, timer);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerUnFollowEvnet, eventProperties);
        eventBus.send(event);
    }

    // Views.
    @Override
    public final void setVisible(boolean sponsored) {
        // Later events, including watch events already queued in the delayed subject, read this
        // value as the direct-to-post flag; events already sent keep the old value.
        this.sponsored = sponsored;
    }

    // Engagement.
    @Override
    public final void onLikeClicked() {
        // From now on each onTimerChanged call records a pending watch event.
        watching = true;
    }
    @Override
    public final void onFollowClicked() {
        // Ignored unless watching, so a second call does nothing until onLikeClicked runs again.
        if (!watching)
            return;

        watching = false;
        // Only the last snapshot recorded while watching is pushed; earlier ones were overwritten
        // in onTimerChanged.
        if (pendingWatchEvent != null) {
            watchSubject.onNext(pendingWatchEvent);
            pendingWatchEvent = null;
        }
    }

    @Override
    public final void onShareClicked() {
        // The exit event is sent at most once per instance, because exited is set here and never
        // reset.
        if (exited)
            return;
        else
            exited = true;

        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addPostParams(post, timer);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.PostExitEvent, new Date(), properties.properties);
        eventBus.send(event);
    }

    @Override
    public final void onStoryUpdated(ExploreTab tabInfo) {
        sessionInfo = tabInfo;
    }

    @Override
    public final void onTimerChanged(@Nullable PostTimer postTimer) {
        // A null timer is ignored, so later events keep using the previous timer.
        if (postTimer == null)
            return;
        else
            timer = postTimer;

        // Each call while watching replaces the pending pair, so three timer updates leave only
        // the third to be sent; the pair holds the timer object passed in.
        if (watching) {
            pendingWatchEvent = Pair.create(new Date(), postTimer);
        }
    }

    @Override
    public final void trackAction(String pageName, String source) {
        // Sends PostProductATCEvent with pageName and source as the first two product params and
        // the other three left null.
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addPostParams(post, timer);
        properties.addSourceParams(postView);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        properties.addProductParams(pageName, source, null, null, null);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.PostProductATCEvent, eventProperties);
        eventBus.send(event);
    }

    @Override
    public final void trackEvent(AnalyticsEvent.EventType eventType) {
        // A page view goes out once per instance; every other event type is sent on every call.
        if (eventType == AnalyticsEvent.EventType.PostPageViewEvent && pageViewSent) {
            return;
        }
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addPostParams(post, timer);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(eventType, new Date(), eventProperties);
        eventBus.send(event);
        if (eventType == AnalyticsEvent.EventType.PostPageViewEvent) {
            pageViewSent = true;
            // The count lives in the MemoryCacheStorage instance from getInstance, outside this
            // model.
            pageViewCounter.pageViewCount++;
        }
    }

    /**
     * Sends PostProductNotifyMeEvent with bt and ap as the first two product params.
     */
    @Override
    public final void trackScreen(String bt, String ap) {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addPostParams(post, timer);
        properties.addSourceParams(postView);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        properties.addProductParams(bt, ap, null, null, null);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.PostProductNotifyMeEvent, eventProperties);
        eventBus.send(event);
    }

    /**
     * Sends SelectVariantEvent with label as the fifth product param, and adds config params.
     */
    @Override
    public final void trackClick(String pos, String assetType, String label) {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addPostParams(post, timer);
        properties.addSourceParams(postView);
        properties.addProductParams(pos, assetType, null, null, label);
        properties.addConfigParams();
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.SelectVariantEvent, eventProperties);
        eventBus.send(event);
    }

    /**
     * Sends PostProductViewedEvent with redirectURL and aspectRatio as the fourth and fifth
     * product params.
     */
    @Override
    public final void logAnalytics(String pos, String assetType, String redirectURL, String aspectRatio) {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addPostParams(post,timer);
        properties.addSourceParams(postView);
        properties.addProductParams(pos, assetType, null, redirectURL, aspectRatio);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);
        properties.addConfigParams();
        HashMap eventProperties = properties.properties;
        RxEventBus eventBus = new RxEventBus();
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.PostProductViewedEvent, eventProperties);
        eventBus.send(event);
    }

    /**
     * Builds the same common params as trackEvent and returns them without sending anything.
     */
    @Override
    public final HashMap getParams() {
        AnalyticsParams properties = AnalyticsParams.create();
        properties.addSourceParams(postView);
        properties.addPostParams(post, timer);
        properties.setDirectToPostUserFlow(sponsored);
        properties.addTagParams(sessionInfo);

        return properties.properties;
    }

    /**
     * This field is initialised when the object is created, before any tracking call can increment
     * the count.
     */
    public final MemoryCacheStorage pageViewCounter = MemoryCacheStorage.getInstance();
}
