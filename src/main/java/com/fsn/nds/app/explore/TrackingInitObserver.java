/*
 * Observes a Completable that performs tracking initialisation. Subscription and completion are
 * ignored, and any error is recorded to the crash log with the tags "EXPLORE" and "TRACKING
 * INITIALISATION".
 */
package com.fsn.nds.app.explore;

import com.fsn.nds.infrastructure.CrashlyticsLog;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class TrackingInitObserver implements CompletableObserver {
    public final Object target;

    public TrackingInitObserver(Object target){
        this.target=target;
    }
    /**
     * The Disposable is not kept, so this observer cannot cancel the work.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // No-op
    }

    @Override
    public void onError(Throwable e) {
        CrashlyticsLog.recordWithLocation("EXPLORE", "TRACKING INITIALISATION", e,"",true);
    }
}
