/*
 * Forwards request lifecycle events to a ResultCallback held only through a weak reference, so the
 * listener can be garbage-collected while a request is pending and later events then reach no one.
 * An error sets errored, which suppresses the later onComplete notification; success handling is
 * left to subclasses.
 */
package com.fsn.nds.infrastructure.api.callbacks;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.utils.ResultCallback;

import java.lang.ref.WeakReference;

public abstract class WeakApiCallback<T> extends ApiCallback<T> {
    public final WeakReference listenerRef;
    /**
     * Once set, this flag stays true, because no code here clears it.
     */
    public boolean errored;

    public WeakApiCallback(ResultCallback listener) {
        this.listenerRef = new WeakReference(listener);
    }

    @Override public final void onStart() {
        super.onStart();
        WeakReference ref = listenerRef;
        if (ref != null && ref.get() != null) {
            ((ResultCallback) ref.get()).onRequestStart();
        }
    }

    /**
     * A subclass that overrides this method must set errored or call super to keep onComplete
     * suppressed.
     */
    @Override public void onError(ApiError error) {
        errored = true;
        WeakReference ref = listenerRef;
        if (ref != null && ref.get() != null) {
            ((ResultCallback) ref.get()).onResult(error);
        }
    }

    @Override public final void onComplete() {
        WeakReference ref = listenerRef;
        if (ref != null && ref.get() != null && !errored) {
            ((ResultCallback) ref.get()).onComplete();
        }
    }
}
