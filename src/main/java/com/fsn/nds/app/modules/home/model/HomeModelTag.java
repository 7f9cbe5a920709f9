/*
 * Annotation type with no elements; without @Retention it is not visible to runtime reflection.
 */
package com.fsn.nds.app.modules.home.model;

public @interface HomeModelTag {
}
