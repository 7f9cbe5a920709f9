/*
 * Declares abstract class d, covariant in non-null RowType, holding one empty nested interface.
 */
package com.squareup.sqldelight

public abstract class d<out RowType : Any> {

  public interface a_2
}
