/*
 * Holds the static state that RxEventBus shares across instances: one PublishSubject under key 0
 * and, for each lifecycle owner, a CompositeDisposable gathering its subscriptions.
 * bindSubscription creates the subject if needed, then attaches a handler and files its Disposable
 * under the owner. RxEventBus.onDestroy later removes and disposes that entry.
 */
package com.evleno.explore.infrastructure.events.provider;

import android.util.SparseArray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public final class RxEventBusRegistry {

    private RxEventBusRegistry() {
    }


    /**
     * Only key 0 is read or written by the shown code.
     */
    public static final SparseArray<PublishSubject> subjects = new SparseArray<>();

    // Store the disposables associated with the lifecycle owner
    public static final HashMap<Object, CompositeDisposable> disposables = new HashMap<>();

    /**
     * Each call adds a new subscription, so binding the same handler twice makes it receive each
     * event twice.
     */
    public static void bindSubscription(Object owner, Consumer eventHandler) {
        SparseArray<PublishSubject> s = RxEventBusRegistry.subjects;
        PublishSubject subject = s.get(0);
        if (subject == null) {
            subject = PublishSubject.create();
            subject.subscribeOn(AndroidSchedulers.mainThread());
            s.put(0, subject);
        }
        // observeOn moves delivery to the main thread, so handlers run there whatever thread calls
        // send.
        Disposable disposable = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(eventHandler);
        CompositeDisposable d = disposables.get(owner);
        if (d == null) {
            d = new CompositeDisposable();
            disposables.put(owner, d);
        }
        d.add(disposable);
    }
}
