/*
 * Chooses which property block AnalyticsEventConsumer adds: page-load fields or click fields.
 */
package com.fsn.nds.app.explore.analytics

enum class EventCategory {
    PAGE_LOAD,
    CLICK
}
