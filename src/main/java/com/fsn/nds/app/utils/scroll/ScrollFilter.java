/*
 * Tests a scroll position; returning true accepts it.
 */
package com.fsn.nds.app.utils.scroll;

public interface ScrollFilter {

    boolean accept(int scrollPosition);
}
