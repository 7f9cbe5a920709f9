package com.fsn.nds.app.explore.analytics.models

import java.util.Date

// Holds the analytics data of one event (retinaPayload, eventType, eventTime)
class AnalyticsEvent(eventTime: Date) {
    var eventType: String? = null
    var retinaPayload: RetinaPayload? = null
    /**
     * Fixed at construction; eventType and retinaPayload may stay null.
     */
    val eventTime: Date

    init {
        this.eventTime = eventTime
    }
}
