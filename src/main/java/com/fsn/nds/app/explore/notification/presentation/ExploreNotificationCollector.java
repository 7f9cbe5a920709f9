/*
 * Flow collector whose behavior depends on a mode fixed at construction. Modes 0 and 1 accept
 * ExploreEmptyResponse values and finish with no further work. Every other mode expects a Boolean
 * and disconnects the shared AppSSEClient on each emission. Three shared instances cover modes 0,
 * 1 and 2.
 */
package com.fsn.nds.app.explore.notification.presentation;

import com.fsn.nds.app.explore.notification.domain.model.ExploreEmptyResponse;
import com.fsn.nds.infrastructure.api.sse.AppSSEClient;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExploreNotificationCollector implements FlowCollector {

    /**
     * The final mode field is the only state, so a single instance per mode is enough.
     */
    public static final ExploreNotificationCollector initialCollector = new ExploreNotificationCollector(0);
    public static final ExploreNotificationCollector refreshCollector = new ExploreNotificationCollector(1);
    public static final ExploreNotificationCollector sseStateCollector = new ExploreNotificationCollector(2);

    // Selects which kind of emitted value this collector handles.
    public final int mode;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the flow emits anything but an
                // ExploreEmptyResponse; a null value passes the cast.
                ExploreEmptyResponse initialResult = (ExploreEmptyResponse) value;
                switch (this.mode) {
                    case 0:
                        return Unit.INSTANCE;

                    default:
                        return Unit.INSTANCE;
                }
            case 1:
                ExploreEmptyResponse refreshResult = (ExploreEmptyResponse) value;
                switch (this.mode) {
                    case 0:
                        return Unit.INSTANCE;

                    default:
                        return Unit.INSTANCE;
                }
            // Handles mode 2 and any unknown mode. Unboxing throws on a null Boolean, and the
            // Boolean's value does not change whether the disconnect happens.
            default:
                ((Boolean) value).booleanValue();
                AppSSEClient.INSTANCE.disconnect(null);
                return Unit.INSTANCE;
        }
    }

    public ExploreNotificationCollector(int mode) {
        this.mode = mode;
    }
}
