/*
 * Turns feed screen callbacks into analytics events and tracks which posts the user has seen. Each
 * callback builds a fresh AnalyticsParams from the current source, tag, banner or post and sends
 * it on a new RxEventBus. subscribeToUpdates combines the list and scroll streams into ScrollRange
 * values and feeds two pipelines: one builds impressions of newly seen post ids, the other reports
 * scroll depth. ImpressionHandler reads posts and source from this object each time it runs, so
 * setItems and onSelectionChanged change what later events report. The page view is sent once
 * through clearItems until onRetry re-arms it.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.FeedCallbacks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FeedViewModel extends BaseStoryViewModel implements FeedCallbacks {

    /**
     * Attached to most events and replaced by onSelectionChanged; the impression and scroll
     * handlers read it when they send, so they use the latest value rather than the one in place
     * at subscribe time.
     */
    public TrackingInfo source;
    /**
     * ImpressionHandler.apply slices this list with each range's indices to find the visible post
     * ids, so it must match what the list on screen shows.
     */
    public List<Post> posts;

    /**
     * Set once clearItems has sent FeedPageViewEvent, so repeated clears do not send it again;
     * onRetry sets it back to false.
     */
    public boolean pageViewSent ;
    public FeedViewModel(Application application, TrackingInfo source) {
        super(application);
        this.source = source;
        // Starting with an empty list means that a range past its end fails the size check in
        // ImpressionHandler.apply and yields no ids, instead of failing on subList.
        this.posts = new ArrayList<>();
        this.pageViewSent = false;
    }

    @Override
    public void onRefresh() {
        // Refresh events carry only source and config params, with no tag or position.
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addConfigParams();
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedNykaaNetworkClickedEvent, params.properties));
    }

    @Override
    public CompositeDisposable subscribeToUpdates(ObservableFromPublisher scrollChange, ObservableFromPublisher listChange) {
        // Both subscriptions go into this one container, so one dispose by the caller stops both
        // pipelines.
        CompositeDisposable disposable = new CompositeDisposable();
        // combineLatest emits only after both streams have emitted, then once for each later
        // emission from either. Each pipeline subscribes to combined on its own, throttles for 250
        // ms of quiet so a fling yields one settled range, and drops equal ranges through
        // ScrollRange.equals. The impression scan starts from (null, null), and that seed is
        // emitted first and ignored by the kind-1 handler because its id set is null. The second
        // scan folds ranges with RxCallbackHandler(5), drops repeats again, and sends scroll
        // events through the kind-2 handler on the main thread.
        Observable<ScrollRange> combined = Observable.combineLatest(
                listChange,
                scrollChange,
                new RxCallbackHandler(4));

        // Track views
        disposable.add(combined
                .throttleWithTimeout(250L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .scan(Pair.<ImpressionState, Set<String>>create(null, null), new ImpressionHandler(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImpressionHandler(this, 1)));

        // Send analytics events
        disposable.add(combined
                .throttleWithTimeout(250L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .scan((io.reactivex.functions.BiFunction) new RxCallbackHandler(5))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImpressionHandler(this, 2)));
        // The caller owns this and must dispose it to end both subscriptions to the two input
        // streams.
        return disposable;
    }

    @Override
    public void onItemChanged(ExploreTab tag, Integer tabPosition) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addTagParams(tag);
        params.setItemPosition(tabPosition);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedFiltersClickedEvent, params.properties));
    }

    @Override
    public void clearItems() {
        // The first call sends the page view with source and config params. Later calls do nothing
        // until onRetry clears the flag.
        if(!pageViewSent) {
            RxEventBus rxEventBus = new RxEventBus();
            AnalyticsEvent.EventType eventType = AnalyticsEvent.EventType.FeedPageViewEvent;
            AnalyticsParams params = AnalyticsParams.create();
            params.addSourceParams(source);
            params.addConfigParams();
            rxEventBus.send(new AnalyticsEvent(eventType, params.properties));
            pageViewSent = true;
        }
    }

    @Override
    public void onPostAction(Banner banner, TrackingInfo source, ExploreTab tag) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addConfigParams();
        params.addBannerParams(banner);
        params.setItemPosition(0);
        params.addTagParams(tag);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedCarouselClickedEvent, params.properties));
    }

    @Override
    public void onActionPerformed(Banner banner, int position, TrackingInfo source, ExploreTab tag) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addConfigParams();
        params.addBannerParams(banner);
        // Boxed so the properties map holds an Integer under scroll_position, the key the scroll
        // handler uses too.
        Integer scrollPosition = position;
        params.properties.put("scroll_position", scrollPosition);
        params.addTagParams(tag);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedCarouselScrolledEvent, params.properties));
    }

    @Override
    public void onRetry() {
        // Only re-arms the page view. The next clearItems call sends it again.
        pageViewSent = false;
    }

    @Override
    public void onTagSelected(ExploreTab tag) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);

        HashMap<String, Object> info = new HashMap<>();
        if(tag != null) {
            info.put("", tag.getId());
            if(!TextUtils.isEmpty(tag.getSearchPath())) {
                info.put("value", tag.getSearchPath());
            } else {
                info.put("value", tag.getValue());
            }
            if(!TextUtils.isEmpty(tag.getPageData())){
                info.put("page_data", tag.getPageData());
            }
            if (!TextUtils.isEmpty(tag.getPageSection())) {
                info.put("page_section", tag.getPageSection());

            }
        }
        AnalyticsParams.copyWithPrefix("", info, params.properties);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedIdnTagClickedEvent, params.properties));
    }

    @Override
    public void onSelectionChanged(TrackingInfo source) {

        // Later events, including impressions and scrolls already subscribed, pick up this new
        // source.
        this.source = source;
    }

    @Override
    public void onItemRemoved(ExploreTab tag, Integer position) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addTagParams(tag);
        params.addConfigParams();
        params.setItemPosition(position);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedTagClickedEvent, params.properties));
    }

    @Override
    public void setItems(List posts) {
        // Stores the caller's list reference. The raw type means the elements are only treated as
        // Post when ImpressionHandler reads them.
        this.posts = posts;
    }

    @Override
    public void onItemUpdated(Post post, Integer position, ExploreTab tag) {
        AnalyticsParams params = AnalyticsParams.create();
        params.addSourceParams(source);
        params.addPostParams(post, null);
        params.addTagParams(tag);
        params.addConfigParams();
        params.setItemPosition(position);
        new RxEventBus().send(new AnalyticsEvent(AnalyticsEvent.EventType.FeedPostClickedEvent, params.properties));
    }
}
