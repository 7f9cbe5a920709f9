/*
 * Stand-in for Firebase Performance's Trace (firebase-perf, not served): measures the time from
 * start() to stop(), keeps attributes and counters, and logs them on stop; nothing is uploaded.
 */
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace implements Parcelable {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startedAt = -1;
    private boolean stopped;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0 || stopped) return;
        stopped = true;
        Log.d("FirebasePerformance", name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms "
                + attributes + " " + metrics);
    }

    public void putAttribute(String key, String value) {
        // Any number of attributes and any key or value are kept here, unlike Firebase
        // Performance, which limits a trace to five custom attributes and checks key and value
        // lengths.
        attributes.put(key, value);
    }

    public void incrementMetric(String metricName, long by) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0 : current) + by);
    }

    protected Trace(Parcel in) {
        name = in.readString();
        startedAt = in.readLong();
        stopped = in.readInt() != 0;
        in.readMap(attributes, String.class.getClassLoader());
        in.readMap(metrics, Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(startedAt);
        dest.writeInt(stopped ? 1 : 0);
        dest.writeMap(attributes);
        dest.writeMap(metrics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            return new Trace(in);
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };
}
