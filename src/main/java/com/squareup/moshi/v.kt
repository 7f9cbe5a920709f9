/*
 * Implements a Moshi adapter factory that passes every create call straight to one
 * KotlinJsonAdapterFactory instance.
 */
package com.squareup.moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

public class v : JsonAdapter.Factory {
  private val a = KotlinJsonAdapterFactory()

  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    return a.create(type, annotations, moshi)
  }
}
