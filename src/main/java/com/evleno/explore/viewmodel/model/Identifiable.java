/*
 * Items with a string id that can compare their content against another item.
 */
package com.evleno.explore.viewmodel.model;

public interface Identifiable {

    String getId();

    boolean isSameContent(Identifiable otherItem);
}
