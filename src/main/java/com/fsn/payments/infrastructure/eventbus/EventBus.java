package com.fsn.payments.infrastructure.eventbus;

/** Holds the one event bus the payment SDK and its host share. */
public final class EventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();

    private EventBus() {
    }

    public static AppEventBus getInstance() {
        return INSTANCE;
    }
}
