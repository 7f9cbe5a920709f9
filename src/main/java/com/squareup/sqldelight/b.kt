/*
 * Declares class b implementing a_2 for an enum type and String, adding nothing.
 */
package com.squareup.sqldelight

public class b<T : Enum<T>> : a_2<T, String>
