/*
 * Reads two boolean switches from the application's manifest meta-data once, at construction, and
 * posts crash reports to the executor held by executorSource when crash reporting is switched on.
 * Both switches stay false when the meta-data bundle is absent, a key is missing or the package
 * lookup fails. Because the switches are final, changing them needs a new instance. CrashReporter
 * reaches this class through the static instance field, so that field must be set before a
 * reportable crash arrives.
 */
package com.cashfree.pg.cf_analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.camera.camera2.internal.compat.workaround.a_2;

import com.cashfree.pg.cf_analytics.crash.CrashReport;
import com.google.android.gms.internal.measurement.s4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnalyticsManager {

    public static AnalyticsManager instance;
    public final a_2 compatWrapper;

    public final Context context;
    public final ExecutorService executor;
    public final CashfreeAnalyticsHandler handler;
    public final boolean reportingEnabled;
    public final boolean customSubscriberEnabled;
    public final s4 configSource;
    public final s4 executorSource;

    public AnalyticsManager(final Context context, final s4 executorSource, final s4 configSource) {
        this.configSource = configSource;
        this.executorSource = executorSource;
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
        this.compatWrapper = new a_2(executorSource,8);
        this.handler = new CashfreeAnalyticsHandler(context, 0);
        boolean isReportingEnabled = false;
        boolean isCustomSubscriberEnabled = false;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block is replaced with an empty Bundle so the getBoolean calls
            // below fall back to false instead of failing on null.
            Bundle bundle = info.metaData != null ? info.metaData : new Bundle();
            isReportingEnabled = bundle.getBoolean("cashfree_pg_core_reporting_enabled", false);
            isCustomSubscriberEnabled = bundle.getBoolean("cashfree_custom_analytics_subscriber_enabled", false);
        } catch (PackageManager.NameNotFoundException ignored) {}
        this.reportingEnabled = isReportingEnabled;
        this.customSubscriberEnabled = isCustomSubscriberEnabled;
    }

    public void executeIfEnabled(CrashReport crashReport, Runnable callback) {
        // With reporting switched off, the report and the callback are dropped and nothing is
        // queued.
        if (reportingEnabled) {
            ((ExecutorService) executorSource.c_3).execute(new androidx.camera.core.processing.a_2(executorSource, crashReport, 7, callback));
        }
    }
}
