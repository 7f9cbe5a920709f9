package com.fsn.nds.app.analytics.tracker.provider.common

interface Tracker2 {
    /**
     * Nested, not inner, and does not implement Tracker2.
     */
    class NoOpTracker
}
