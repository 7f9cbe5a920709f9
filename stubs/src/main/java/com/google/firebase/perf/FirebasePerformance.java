/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served):
 * makes Traces that time themselves and log the result on the device.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
