/*
 * Declares an empty final checkout event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class CheckoutEvent {
}
