/*
 * Declares an empty final login event class with no fields or methods.
 */
package com.fsn.nds.app.events;

public final class LoginEvent {
}
