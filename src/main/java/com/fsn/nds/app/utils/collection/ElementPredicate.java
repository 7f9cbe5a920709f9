package com.fsn.nds.app.utils.collection;

@FunctionalInterface
public interface ElementPredicate<T> {
  /**
   * Receives the element as Object, not T, so implementations cast if they need the type.
   */
  boolean test(Object element);
}
