/*
 * Pairs an ExploreAction with its EventCategory; both are fixed once constructed.
 */
package com.fsn.nds.app.explore.analytics

class TrackedEvent(event: ExploreAction, type: EventCategory) {
    val event: ExploreAction
    val type: EventCategory

    init {
        this.event = event
        this.type = type
    }
}
