package com.fsn.nds.app.utils;

/**
 * A callback to convert the data object to String
 */
public interface ObjectFormatter<T> {
    /**
     * Converts a data object to its display string. T is not used by this signature.
     */
    String toString(Object val);
}
