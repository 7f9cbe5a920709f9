package com.evleno.tracker.retina.analytics

/**
 * The event_type sent with an event; the SDK's own events are system events.
 */
enum class RetinaEventType {
    system
}
