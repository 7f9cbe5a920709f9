/*
 * Reports the list items the user has seen to a consumer, once each. An ImpressionSource, such as
 * RecyclerImpressionSource, emits batches of visible items. ImpressionTracker maps each batch,
 * applies the optional filter, removes items already in its ImpressionCache, and delivers the
 * remaining non-empty sets on the main thread. The tracker registers itself with the owner's
 * lifecycle and keeps its subscription until ON_DESTROY disposes it.
 */
package com.fsn.nds.app.analytics;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.fsn.nds.infrastructure.CrashlyticsLog;

public class ImpressionTracker<I, O> implements LifecycleObserver {
    public final ImpressionSource<I> publisher;
    public final Mapper<I, O> mapper;
    public final ImpressionConsumer<O> consumer;
    public final Filter<O> filter;
    public final ImpressionCache<O> cache;
    public final CompositeDisposable disposables;

    /**
     * Lifecycle registration and the subscription both happen in the constructor; when no cache is
     * given, a DefaultImpressionCache capped at 1000 entries is used.
     */
    private ImpressionTracker(@NonNull Builder<I, O> builder) {
        builder.owner.getLifecycle()
                .addObserver(this);
        this.disposables = new CompositeDisposable();
        this.publisher = builder.source;
        this.filter = builder.filter;
        this.mapper = builder.mapper;
        this.consumer = builder.consumer;
        this.cache = builder.cache != null ?
                builder.cache : new DefaultImpressionCache<>();
        Flowable<List<I>> impressions = publisher.getImpressionPublisher();
        // Each visible batch is mapped and filtered, only impressions not seen before go on, and
        // the consumer gets non-empty sets on the main thread.
        disposables.add(impressions
                .map(this::newImpressions)
                .filter(set -> !set.isEmpty())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer::accept2, CrashlyticsLog::recordException)
        );
    }

    /** Maps each visible item, keeps those passing the optional filter, and drops those already seen. */
    private LinkedHashSet<O> newImpressions(List<I> visible) {
        final LinkedHashSet<O> candidates = new LinkedHashSet<>();
        for (I item : visible) {
            O mapped = mapper.apply(item);
            // Items the mapper turns into null are dropped, and the LinkedHashSet merges
            // duplicates within one batch while keeping on-screen order.
            if (mapped != null && (filter == null || filter.test(mapped))) {
                candidates.add(mapped);
            }
        }
        return cache.filterNew(candidates);
    }

    /**
     * Clearing the seen set means every item is reported again the next time it becomes visible.
     */
    public final void clearCache() {
        if (this.cache != null) {
            this.cache.getSeen()
                    .clear();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
    }

    public interface Filter<I> {
        boolean test(I item);
    }

    public interface Mapper<I, O> {
        O apply(I input);
    }

    public interface ImpressionConsumer<T> {
        void accept2(Set<T> impressions);
    }

    public interface ImpressionSource<I> {
        Flowable getImpressionPublisher();
    }

    public interface ImpressionCache<T> {
        LinkedHashSet<T> filterNew(Collection<T> cand);
        HashSet<T> getSeen();
    }

    /**
     * Owner, source, mapper and consumer are required by the constructor. filter and cache are
     * public fields that may be set before build(); left null, they mean no filtering and the
     * default cache.
     */
    public static final class Builder<I, O> {
        public final LifecycleOwner owner;
        public final ImpressionSource<I> source;
        public final ImpressionConsumer<O> consumer;
        public final Mapper<I, O> mapper;
        public Filter<O> filter;
        public ImpressionCache<O> cache;

        public Builder(LifecycleOwner owner, ImpressionSource<I> source, Mapper<I, O> mapper, ImpressionConsumer<O> consumer) {
            this.owner = owner;
            this.source = source;
            this.consumer = consumer;
            this.mapper = mapper;
        }

        /**
         * build() returns a raw ImpressionTracker, so callers lose the type arguments unless they
         * cast.
         */
        public final ImpressionTracker build() {
            return new ImpressionTracker(this);
        }
    }

    public static final class RecyclerImpressionSource<I> implements ImpressionSource<I> {
        public final ItemsProvider<I> items;
        public final Mapper<?, Object> mapper;
        public final io.reactivex.subjects.PublishSubject<Pair<Integer, Integer>> subject;
        public final long intervalMillis;
        public LinearLayoutManager layoutManager;

        public RecyclerImpressionSource(RecyclerView recyclerView, ItemsProvider<I> items, Mapper<?, Object> mapper, long intervalMillis) {
            this.items = items;
            this.mapper = mapper;
            this.subject = io.reactivex.subjects.PublishSubject.create();
            this.intervalMillis = intervalMillis;
            // Only LinearLayoutManager is handled; with any other layout manager, no scroll
            // listener is added and publishVisibleRange returns at once.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new ImpressionScrollListener(this, layoutManager));
            }
        }

        public final void publishVisibleRange() {
            if (this.layoutManager == null) return;
            // The range is the adapter positions of the first and last visible rows, and
            // RecyclerView reports -1 for either when nothing is laid out.
            Pair<Integer, Integer> range = Pair.create(
                    this.layoutManager.findFirstVisibleItemPosition(),
                    this.layoutManager.findLastVisibleItemPosition()
            );
            this.subject.onNext(range);
        }

        @Override
        public final Flowable getImpressionPublisher() {
            // LATEST keeps only the newest range when downstream is slow, so fast scrolling does
            // not build up a queue of stale ranges.
            Flowable latest = this.subject
                    .toFlowable(BackpressureStrategy.LATEST);
            // Ranges with no laid-out item (-1) are dropped; the range is reported once scrolling
            // settles for intervalMillis.
            Flowable<Pair<Integer, Integer>> ranges = latest.filter(r -> ((Pair<Integer, Integer>) r).first >= 0
                    && ((Pair<Integer, Integer>) r).second >= 0);
            // Each settled range goes through ScrollPairMapper with argument 0, is kept only when
            // first is not after second, and then goes through ScrollPairMapper with argument 1.
            // For example, with intervalMillis 300, range (3, 7) is passed on once after 300 ms
            // without a new range.
            return ranges.debounce(intervalMillis, TimeUnit.MILLISECONDS)
                    .map(new ScrollPairMapper(this, 0))
                    .filter(r -> ((Pair<Integer, Integer>) r).first <= ((Pair<Integer, Integer>) r).second)
                    .map(new ScrollPairMapper(this, 1));
        }
    }

    public interface ItemsProvider<T> {
        List<T> getData();
    }

    public static final class DefaultImpressionCache<O> implements ImpressionCache<O> {
        public final HashSet<O> seen = new HashSet<>();

        @Override
        public final LinkedHashSet<O> filterNew(Collection<O> candidates) {
            // The iterator is taken from seen before the loop, and seen is not changed until
            // addAll at the end, so removing through the iterator is allowed.
            Iterator<O> iterator = seen.iterator();
            int size = seen.size();
            final LinkedHashSet<O> newImpressions = new LinkedHashSet<>();
            for (O candidate : candidates) {
                if (!seen.contains(candidate)) {
                    // evict the oldest entries once the cache holds 1000 items
                    if (size >= 1000 && iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    } else {
                        size++;
                    }
                    newImpressions.add(candidate);
                }
            }
            seen.addAll(newImpressions);
            return newImpressions;
        }

        @Override
        public final HashSet<O> getSeen() {
            return this.seen;
        }
    }
}
