/*
 * Declares singleton e holding one compile-time constant a, inlined wherever used.
 */
package dagger.hilt.android

internal object e {
  const val a = 0

}
