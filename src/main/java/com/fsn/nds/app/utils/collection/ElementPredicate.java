/*
 * A single-method test on one element, usable as a lambda.
 */
package com.fsn.nds.app.utils.collection;

@FunctionalInterface
public interface ElementPredicate<T> {
  boolean test(T element);
}
