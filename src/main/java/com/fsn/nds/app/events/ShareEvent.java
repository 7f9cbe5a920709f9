/*
 * Declares an empty final share event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class ShareEvent {
}
