/*
 * Callback interface that hands one Boolean result to its implementer.
 */
package com.fsn.nds.app.utils;

public interface BooleanCallback<T> {
    void onResult(Boolean result);
}
