/*
 * Acts as the Predicate, Function and Consumer steps of an ImpressionTracker pipeline, with mode
 * choosing the behavior. Mode 1 cuts a list down to unseen items, and mode 0 turns a collection
 * into a Flowable that filters and maps each item through mode-2 instances before emitting one
 * list. test applies the tracker's optional filter. As a consumer, mode 0 hands a set to the
 * tracker's consumer and any other mode records a throwable with Crashlytics.
 */
package com.fsn.nds.app.analytics;

import com.fsn.nds.infrastructure.CrashlyticsLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TrackerFunction implements Predicate, Function, Consumer {

    // Selects the operation: 0 builds the impression pipeline, 1 removes already seen items, 2 maps and filters
    public final int mode;

    public final ImpressionTracker tracker;

    public TrackerFunction(ImpressionTracker t, int mode) {
        this.mode = mode;
        this.tracker = t;
    }

    @Override
    public Object apply(Object o) {
        Object u;
        switch (mode) {
            case 1:
                List items = (List) o;
                if (this.tracker.cache != null)
                    u = this.tracker.cache.filterNew(items);
                else
                    u = new LinkedHashSet<>(items);
                break;
            case 0:
                Collection items1 = (Collection) o;
                Flowable f = Flowable.fromIterable(items1);

                u = f.filter(new TrackerFunction(this.tracker, 2))
                        .map(new TrackerFunction(this.tracker, 2))
                        .toList()
                        .toFlowable();
                break;

            default:
                // external Mapping
                u = this.tracker.mapper.apply(o);
        }
        return u;
    }

    @Override
    public boolean test(Object o) {
        // With no filter set, every item passes.
        return this.tracker.filter == null || this.tracker.filter.test(o);
    }


    @Override
    public void accept(Object o) throws Exception {
        switch (mode) {
            case 0:
                Set set = (Set) o;
                this.tracker.consumer.accept2(set);
                break;

            default:
                Throwable error = (Throwable) o;
                CrashlyticsLog.recordThrowable(this.tracker.getClass().getName(), error, null, false);
        }
    }
}
