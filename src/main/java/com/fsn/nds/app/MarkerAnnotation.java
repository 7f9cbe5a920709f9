/*
 * Annotation with no members. Without @Retention it gets class retention, so reflection at run
 * time cannot see it.
 */
package com.fsn.nds.app;

public @interface MarkerAnnotation {
}
