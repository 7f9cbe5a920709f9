/*
 * Declares an empty final wishlist event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class WishlistEvent {
}
