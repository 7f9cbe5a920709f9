/*
 * Stand-in for the Cashfree PG SDK's UserEvents (served by no registry here): names of the
 * checkout's analytics events.
 */
package com.cashfree.pg.core.hidden.analytics;

public enum UserEvents {
    cfevent_payment_method_select
}
