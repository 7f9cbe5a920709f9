/*
 * Declares an empty final error event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class ErrorEvent {
}
