package com.fsn.nds.app.modules.pdp;

import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment;
import com.fsn.nds.app.objects.Media;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Consumers receive impressions through the flowable below.
 */
public final class ProductImpressionPublisher implements ProductMediaFragment.EmptyMarker, ImpressionTracker.ImpressionSource<ImpressionRecord> {
    public final io.reactivex.subjects.PublishSubject<ImpressionRecord> impressionSubject = io.reactivex.subjects.PublishSubject.create();

    @Override
    public Flowable getImpressionPublisher() {
        // Consecutive records that compare equal are dropped, and a slow consumer gets only the
        // newest record instead of a backlog. Each record goes on as a one-item batch, the form the
        // tracker's impression cache filters.
        return impressionSubject.observeOn(Schedulers.computation()).distinctUntilChanged().map(Collections::singletonList).toFlowable(BackpressureStrategy.LATEST);
    }

    public void trackImpression(Media media, long time, String key) {
        ImpressionRecord impressionRecord = new ImpressionRecord(media.getId(), time);
        // This is a one-based position, so the first media item (position 0) reports 1.
        impressionRecord.count = media.getPosition() + 1;
        if (key != null) {
            if (impressionRecord.values == null) {
                impressionRecord.values = new ArrayList();
            }
            impressionRecord.values.add(key);
        }
        impressionSubject.onNext(impressionRecord);
    }
}
