/*
 * Declares an annotation with no elements; with no @Retention it keeps the default class
 * retention.
 */
package com.fsn.nds.app.modules.authentication.v2.model;

public @interface AuthAnnotation {
}
