/*
 * Removes in place each remaining element the iterator yields that the predicate accepts, calling
 * Iterator.remove right after next.
 */
package com.fsn.nds.app.utils.collection;

import java.util.Iterator;

public final class IteratorUtils {
  public static void removeIf(Iterator iterator, ElementPredicate elementPredicate) {
    while (iterator.hasNext()) {
      if (elementPredicate.test(iterator.next())) {
        iterator.remove();
      }
    }
  }
}
