/*
 * Exposes the boolean resource ids of the reporting and custom-subscriber switches through a
 * nested holder that cannot be instantiated; AnalyticsManager reads meta-data keys with the same
 * names.
 */
package com.cashfree.pg.cf_analytics;

import androidx.annotation.BoolRes;

public final class AnalyticsResources {
    private AnalyticsResources() {}

    public static final class AnalyticsResourceIds {
        private AnalyticsResourceIds() {}
        @BoolRes public static final int cashfree_custom_analytics_subscriber_enabled = R.bool.cashfree_custom_analytics_subscriber_enabled;
        @BoolRes public static final int cashfree_pg_core_reporting_enabled = R.bool.cashfree_pg_core_reporting_enabled;
    }
}
