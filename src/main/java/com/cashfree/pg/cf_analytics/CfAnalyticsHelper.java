/*
 * Final class with no members or behaviour of its own.
 */
package com.cashfree.pg.cf_analytics;

public final class CfAnalyticsHelper {
}
