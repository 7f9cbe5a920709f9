/*
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics, not served): keeps the
 * parameters set on it and logs each hit with them; nothing leaves the device.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(params);
        all.putAll(hit);
        Log.d("GoogleAnalytics", "hit " + all);
    }
}
