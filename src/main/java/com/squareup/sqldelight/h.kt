/*
 * Declares internal abstract class h extending g, with no members of its own.
 */
package com.squareup.sqldelight

internal abstract class h : g
