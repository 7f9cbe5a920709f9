package com.squareup.sqldelight

/**
 * Marker interface with no members; h extends it.
 */
public interface g
