/*
 * Declares a callback for finished layout and a ratio computed from a width and height.
 */
package com.fsn.nds.app.utils;

public interface SizeProvider {
    void onLayoutComplete();
    float getRatio(int width, int height);
}
