/*
 * Stand-in for the Cashfree PG SDK's AnalyticsUtil (served by no registry here): Cashfree's own
 * analytics are not sent; each event is kept in memory with its parameters.
 */
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AnalyticsUtil {
    private static final List<Object[]> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsUtil() {}

    public static void addEvent(UserEvents event, Map<?, ?> params) {
        EVENTS.add(new Object[]{event, params});
    }

    public static List<Object[]> getEvents() {
        return EVENTS;
    }
}
