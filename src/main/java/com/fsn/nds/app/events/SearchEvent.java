/*
 * Declares an empty final search event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class SearchEvent {
}
