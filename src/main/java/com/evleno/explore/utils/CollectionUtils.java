/*
 * Removes in place every list element the predicate accepts, using the iterator's own remove so
 * traversal stays valid.
 */
package com.evleno.explore.utils;

import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {
    public static void removeIf(List delegate, com.evleno.explore.utils.ItemPredicate predicate) {
        Iterator itr = delegate.iterator();
        while (itr.hasNext()) {
            if (predicate.test(itr.next())) {
                itr.remove();
            }
        }
    }
}
