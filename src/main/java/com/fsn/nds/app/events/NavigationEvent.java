/*
 * Declares an empty final navigation event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class NavigationEvent {
}
