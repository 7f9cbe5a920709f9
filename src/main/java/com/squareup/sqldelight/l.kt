/*
 * Declares interface l extending j, holding one empty nested public class a_2.
 */
package com.squareup.sqldelight

public interface l : j {

  public class a_2
}
