/*
 * Sends analytics for an influencer profile screen. Events carry the source and the current
 * profile, and post clicks add the following flag. clearPending sends the profile page view once,
 * guarded by pageViewSent. subscribeItems throttles the grid's scroll stream and reports scroll
 * depth. onPostSelected replaces the profile, and setLoading updates following, so later events
 * reflect both.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.PostActions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class InfluencerProfileViewModel extends BaseStoryViewModel implements PostActions {

    public final TrackingInfo source;
    /**
     * Replaced by onPostSelected and read by each event, so events sent after a replacement
     * describe the new influencer.
     */
    public Influencer profile;
    /**
     * Holds the list last passed to showList.
     */
    public List<Post> posts;
    /**
     * Written by setLoading and sent as the direct-to-post flag on post click events.
     */
    public boolean following;
    public boolean pageViewSent;

    public InfluencerProfileViewModel(@NonNull Application application, TrackingInfo source, Influencer profile) {
        super(application);
        this.following = false;
        this.pageViewSent = false;
        this.source = source;
        this.profile = profile;
        new ArrayList<>();
    }

    @Override
    public void onItemAction(Post post, Integer position) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addPostParams(post, null);
        params.addConfigParams();
        params.setItemPosition(position);
        // Uses the following value at click time, so it depends on setLoading having run first.
        params.setDirectToPostUserFlow(following);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedPostClickedEvent, params.properties));
    }

    @Override
    public void clearPending() {
        // The first call sends InfluencerProfilePageViewEvent and later calls send nothing,
        // because nothing in this class resets the flag.
        if(!pageViewSent) {
            AnalyticsParams params = AnalyticsParams.create();
            params.addSourceParams(source);
            params.addInfluencerParams(profile, "profile");
            new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerProfilePageViewEvent, params.properties));
            pageViewSent = true;
        }
    }


    @Override
    public Disposable subscribeItems(ObservableFromPublisher items) {
        // Emits after 250 ms without a new item and drops repeats. The scan has no seed, so the
        // first item passes through unchanged and later ones are folded by RxCallbackHandler(6).
        // Repeats are dropped again before delivery on the main thread. The returned Disposable
        // must be disposed by the caller.
        return items
                .throttleWithTimeout(250L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .scan(new RxCallbackHandler(6))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(range -> {
                    // Reports how far the posts grid was scrolled, like the feed's scroll event.
                    androidx.core.util.Pair<Integer, Integer> pair = (androidx.core.util.Pair<Integer, Integer>) range;
                    // A pair whose first value is 0 sends nothing, so only a list moved past its
                    // start is reported. The second value goes out as scroll_position.
                    if (pair.first > 0) {
                        AnalyticsParams params = AnalyticsParams.create();
                        params.addSourceParams(source);
                        params.addInfluencerParams(profile, "profile");
                        params.properties.put("scroll_position", pair.second);
                        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerPostScrollEvent, params.properties));
                    }
                });
    }


    @Override
    public void showList(List items) {
        posts = items;
    }

    @Override
    public void onResume() {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addInfluencerParams(profile, "profile");
        // onResume sends InfluencerFollowedEvent with source and profile params.
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerFollowedEvent, params.properties));
    }

    @Override
    public void onRefreshRequested() {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addInfluencerParams(profile, "profile");
        // onRefreshRequested sends InfluencerUnFollowEvnet with the same params as the follow
        // event.
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.InfluencerUnFollowEvnet, params.properties));
    }

    @Override
    public void onPostSelected(Influencer influencer) {
        // An incoming influencer with an empty id takes the current profile's id before replacing
        // it. A null argument is stored as the profile as it is.
        if (influencer != null && TextUtils.isEmpty(influencer.getId()))
            influencer.setId(profile.getId());
        profile = influencer;
    }

    @Override
    public void setLoading(boolean f) {
        // The argument becomes the following flag used by later post click events.
        this.following = f;
    }
}
