package com.evleno.explore.infrastructure.analytics;

import com.google.firebase.remoteconfig.internal.h;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.events.provider.RxEventBusRegistry;

import io.reactivex.subjects.PublishSubject;

/**
 * This constructor never assigns instance; whoever creates the hub must set it.
 */
public final class AnalyticsHub {
    public static AnalyticsHub instance;
    public final PublishSubject events;

    public AnalyticsHub() {
        new RxEventBus();
        RxEventBusRegistry.bindSubscription(this, new h(this, 6));
        this.events = PublishSubject.create();
    }
}
