/*
 * Declares an empty generic interface whose type parameter T has no bound.
 */
package dagger;

public interface e<T> {
}
