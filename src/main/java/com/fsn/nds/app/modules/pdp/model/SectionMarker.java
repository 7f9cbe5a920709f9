/*
 * Declares an annotation type with no elements, so using it carries no values.
 */
package com.fsn.nds.app.modules.pdp.model;

public @interface SectionMarker {
}
