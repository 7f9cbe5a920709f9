/*
 * Creates one shared ProductEventTrackerImpl on the first getInstance call and returns that same
 * object on every later call.
 */
package com.evleno.explore.infrastructure.analytics.externalprovider;

public final class ProductEventTrackerHolder {
    public static ProductEventTrackerImpl instance;

    public static ProductEventTracker getInstance() {
        if (instance == null) {
            instance = new ProductEventTrackerImpl();
        }
        return instance;
    }
}
