/*
 * Declares an empty final screen view event class with no fields.
 */
package com.fsn.nds.app.events;

public final class ScreenViewEvent {
}
