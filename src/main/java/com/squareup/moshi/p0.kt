/*
 * Declares an empty public class p0 with no members or parameters.
 */
package com.squareup.moshi

public class p0
