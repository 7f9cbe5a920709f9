/*
 * Queries a view's scroll position, emptiness and whether it may swipe.
 */
package com.fsn.nds.app.utils;

public interface ViewStateListener {

  public boolean isAtTop();

  public boolean isEmpty();

  public boolean canSwipe(int direction, int max);

  public boolean isAtBottom();
}
