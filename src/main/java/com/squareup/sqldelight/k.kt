/*
 * Declares interface k, covariant in non-null T, extending j, with one empty nested class.
 */
package com.squareup.sqldelight

public interface k<out T : Any> : j {

  public class a_2
}
