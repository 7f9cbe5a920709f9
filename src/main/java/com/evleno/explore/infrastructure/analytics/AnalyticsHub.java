/*
 * Relays analytics events from the shared event bus into a PublishSubject. Subscribers to events
 * receive only the items published after they subscribe.
 */
package com.evleno.explore.infrastructure.analytics;

import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.events.provider.RxEventBusRegistry;

import io.reactivex.subjects.PublishSubject;

public final class AnalyticsHub {
    public static AnalyticsHub instance;
    public final PublishSubject events;

    public AnalyticsHub() {
        new RxEventBus();
        this.events = PublishSubject.create();
        // Every event sent on the bus is passed on to events.
        RxEventBusRegistry.bindSubscription(this, event -> this.events.onNext(event));
    }
}
