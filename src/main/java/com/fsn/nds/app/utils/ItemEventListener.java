package com.fsn.nds.app.utils;

/**
 * A generic listener to listen the event from the children views
 */
@FunctionalInterface
public interface ItemEventListener<T> {

    /** notify the event  */
    void onEvent(int which, T data);
}
