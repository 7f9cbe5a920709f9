/*
 * Declares an empty interface nesting a callback interface with one no-argument method.
 */
package dagger.hilt.android;

public interface a_2 {

  interface a_3 {
    void a();
  }
}
