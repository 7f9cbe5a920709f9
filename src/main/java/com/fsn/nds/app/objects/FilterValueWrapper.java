/*
 * Lets Filter and FilterValue report a FilterType and return themselves typed.
 */
package com.fsn.nds.app.objects;

public interface FilterValueWrapper<T> {

    Filter.FilterType getFilterType();

    T getFilterValue();
}
