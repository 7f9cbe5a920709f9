/*
 * Callback with one no-argument notification, onReady.
 */
package com.cashfree.pg.cf_analytics;

public interface AnalyticsCallback {
    void onReady();
}
