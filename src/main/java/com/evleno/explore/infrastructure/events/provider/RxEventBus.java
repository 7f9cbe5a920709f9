/*
 * Delivers any event object to every handler registered through it, using one shared subject held
 * in RxEventBusRegistry. subscribe hooks the bus to the owner's lifecycle and registers the
 * handler. send pushes events into the subject. When the owner is destroyed, onDestroy disposes
 * that owner's handlers. All instances share the same static subject and disposable map. A bus
 * therefore has no private channel.
 */
package com.evleno.explore.infrastructure.events.provider;

import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evleno.explore.infrastructure.events.ExploreEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class RxEventBus implements ExploreEventBus {

    /**
     * Registers this bus as a lifecycle observer first, so that the owner's ON_DESTROY later
     * reaches onDestroy and ends the subscription made on the next line.
     */
    public final void subscribe(LifecycleOwner owner, Consumer eventHandler) {
        owner.getLifecycle().addObserver(this);
        RxEventBusRegistry.bindSubscription(owner, eventHandler);
    }

    /**
     * Removes the owner's whole CompositeDisposable, so every handler bound under that owner stops
     * together. An owner that never subscribed yields null and is skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        CompositeDisposable d = RxEventBusRegistry.disposables.remove(owner);
        if (d != null) {
            d.dispose();
        }
    }


    /**
     * Events sent while no handler is subscribed are lost, because a PublishSubject only emits to
     * its current observers.
     */
    public final void send(Object event) {
        SparseArray<PublishSubject> s = RxEventBusRegistry.subjects;
        // Key 0 is the single slot shared with bindSubscription; whichever runs first creates the
        // subject there.
        PublishSubject subject = s.get(0);
        if (subject == null) {
            subject = PublishSubject.create();
            subject.subscribeOn(AndroidSchedulers.mainThread());
            s.put(0, subject);
        }
        subject.onNext(event);
    }
}
