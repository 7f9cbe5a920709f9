/*
 * Declares an empty marker annotation with no members; default class-file retention applies.
 */
package com.fsn.nds.infrastructure;

public @interface FrcMarker {}
