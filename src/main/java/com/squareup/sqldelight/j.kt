/*
 * Declares a public interface j that has no members at all.
 */
package com.squareup.sqldelight

public interface j
