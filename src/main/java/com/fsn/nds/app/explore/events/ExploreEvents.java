/*
 * Empty final class with no members beyond its implicit constructor.
 */
package com.fsn.nds.app.explore.events;

public final class ExploreEvents {
}
