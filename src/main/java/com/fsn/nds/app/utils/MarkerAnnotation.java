/*
 * Annotation type with no members, usable only as a marker.
 */
package com.fsn.nds.app.utils;

public @interface MarkerAnnotation {}
