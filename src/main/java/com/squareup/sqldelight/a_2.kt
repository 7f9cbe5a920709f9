/*
 * Declares a public generic interface over two non-null type parameters, without members.
 */
package com.squareup.sqldelight

public interface a_2<T : Any, S : Any>
