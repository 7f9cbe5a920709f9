/*
 * Stand-in for Google Analytics v4's GoogleAnalytics (com.google.android.gms:play-services-analytics,
 * not served): hands out Trackers; hits are logged on the device, never sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the configuration resource (global_tracker); its settings are not read here. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
