/*
 * A FeedViewModel that lets updates be subscribed to only once.
 */
package com.evleno.explore.viewmodel.providers

import android.app.Application
import com.evleno.explore.view.model.TrackingInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableFromPublisher

/**
 * A subclass of FeedViewModel which allows an initial load request, then no more
 */
class OneShotViewModel(app: Application, source: TrackingInfo) : FeedViewModel(app, source) {
    private var triggered = false
    /**
     * The first call delegates to the base class; every later call returns null without
     * subscribing.
     */
    override fun subscribeToUpdates(o: ObservableFromPublisher<*>?, onError: ObservableFromPublisher<*>?): CompositeDisposable? {
        if (!triggered) {
            triggered = true
            return super.subscribeToUpdates(o, onError)
        } else {
            return null
        }
    }
}
