package com.fsn.nds.app.explore.events;

/**
 * Posted on the EventBus when an explore post opened from outside the explore tab closes and the
 * tab location hint should be shown.
 */
public final class ExplorePostCloseEvent {
}
