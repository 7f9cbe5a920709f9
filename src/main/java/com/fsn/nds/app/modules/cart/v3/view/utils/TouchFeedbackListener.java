/*
 * A touch listener whose behavior is fixed by the mode given at construction. In mode 1, a focused
 * view stops its parent from intercepting the touch stream. Every other mode dims the view to half
 * alpha while it is pressed.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFeedbackListener implements View.OnTouchListener {
  public final int mode;

  public TouchFeedbackListener(int mode) {
    this.mode = mode;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    boolean consumed = false;
    switch (this.mode) {
      case 0: {
        int action = event.getAction();
        // A press dims to half alpha. Release or cancel restores it. Returning false
        // lets clicks still fire.
        if (action == MotionEvent.ACTION_DOWN) {
          v.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
          v.setAlpha(1.0f);
        }
        return false;
      }
      case 1:
        // Without focus nothing changes and the event is left unconsumed, so the parent may still
        // intercept.
        if (v.hasFocus()) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          // ACTION_SCROLL releases the parent and consumes the event.
          if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            consumed = true;
          }
        }
        return consumed;
      // Any mode other than 0 or 1 behaves exactly like mode 0.
      default: {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
          v.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
          v.setAlpha(1.0f);
        }
        return false;
      }
    }
  }
}
