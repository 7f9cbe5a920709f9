/*
 * Declares an empty final size guide event class with no fields.
 */
package com.fsn.nds.app.events;

public final class SizeGuideEvent {
}
