/*
 * Test on an untyped object; CollectionUtils.removeIf removes elements it accepts.
 */
package com.evleno.explore.utils;

public interface ItemPredicate<T> {
    boolean test(Object object);
}
