/*
 * Marker type for event buses that also observe an Android lifecycle.
 */
package com.evleno.explore.infrastructure.events;

import androidx.lifecycle.LifecycleObserver;

public interface ExploreEventBus extends LifecycleObserver {
}
