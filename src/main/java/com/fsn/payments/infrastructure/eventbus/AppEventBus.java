package com.fsn.payments.infrastructure.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The payment SDK's event bus: events are delivered on the main thread, and an object may be
 * registered or unregistered more than once without error.
 */
public class AppEventBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Object> registered = Collections.newSetFromMap(new WeakHashMap<>());

    public AppEventBus() {
        super(ThreadEnforcer.ANY);
    }

    /** Posts the event on the main thread; from another thread it is queued there. */
    public void send(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post(event);
        } else {
            mainHandler.post(() -> post(event));
        }
    }

    /** Registers the object unless it is already registered. */
    public synchronized void registerUnManagedObject(Object object) {
        if (registered.add(object)) {
            super.register(object);
        }
    }

    @Override
    public synchronized void register(Object object) {
        registerUnManagedObject(object);
    }

    @Override
    public synchronized void unregister(Object object) {
        if (registered.remove(object)) {
            super.unregister(object);
        }
    }
}
