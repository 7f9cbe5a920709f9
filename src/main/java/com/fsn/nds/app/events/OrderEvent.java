/*
 * Declares an empty final order event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class OrderEvent {
}
