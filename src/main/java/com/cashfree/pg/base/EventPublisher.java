/*
 * Sends events to subscribed listeners off the caller's thread. publishEvent queues
 * notifySubscribers on the supplied executor, which converts the raw input once through
 * transformResponse and then calls every listener with that result. Subscriber changes and the
 * dispatch copy both lock on the publisher's own monitor.
 */
package com.cashfree.pg.base;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;

public abstract class EventPublisher<I, O> {
    protected final ExecutorService executorService;
    protected final LinkedHashSet<EventListener<O>> cfEventCallbacks;

    public abstract O transformResponse(I response);
    public static <I,O> void notifySubscribers(EventPublisher<I, O> listener, I response) {
        O result = listener.transformResponse(response);
        final LinkedHashSet<EventListener<O>> snapshot;
        // Copying under the lock lets listeners subscribe or unsubscribe during dispatch without
        // breaking the iteration; a listener removed after this copy still receives the current
        // event.
        synchronized (listener) {
            snapshot = new LinkedHashSet<>(listener.cfEventCallbacks);
        }
        for (EventListener<O> eventCallback : snapshot) {
            eventCallback.onEvent(result);
        }
    }

    public EventPublisher(ExecutorService executorService) {
        this.executorService = executorService;
        cfEventCallbacks = new LinkedHashSet<>();
    }

    public synchronized void publishEvent(final I response) {
        executorService.execute(() -> notifySubscribers(this, response));
    }

    public synchronized void removeAllSubscribers() {
        cfEventCallbacks.clear();
    }

    public synchronized void subscribe(EventListener<O> cfEventCallback) {
        // Because the callbacks are kept in a set, subscribing an equal listener twice has no
        // effect, and listeners are called in the order they first subscribed.
        cfEventCallbacks.add(cfEventCallback);
    }

    public synchronized void unSubscribe(EventListener<O> cfEventCallback) {
        cfEventCallbacks.remove(cfEventCallback);
    }

    public interface EventListener<T> {
        void onEvent(T response);
    }
}
