/*
 * Declares a final class that cannot be instantiated, since its only constructor is private.
 */
package dagger.hilt.android;

public final class d {
  private d() {}
}
