/*
 * Memberless marker annotation; with no @Retention it cannot be read by runtime reflection.
 */
package com.fsn.nds.app.modules.personalization.model;

public @interface PersonalizationMarker {
}
