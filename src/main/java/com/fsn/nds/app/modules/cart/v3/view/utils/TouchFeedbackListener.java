package com.fsn.nds.app.modules.cart.v3.view.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch behaviour picked by mode. Mode 1 handles scrolling; every other mode dims the view while
 * pressed.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
  public final int mode;

  public TouchFeedbackListener(int mode) {
    this.mode = mode;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    boolean z = false;
    switch (this.mode) {
      case 0: {
        int action = event.getAction();
        // A press (0) dims to half alpha. Release (1) or cancel (3) restores it. Returning false
        // lets clicks still fire.
        if (action == 0) {
          v.setAlpha(0.5f);
        } else if (action == 1 || action == 3) {
          v.setAlpha(1.0f);
        }
        return false;
      }
      case 1:
        if (v.hasFocus()) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          // Action 8 after masking is ACTION_SCROLL. It releases the parent and consumes the
          // event.
          if ((event.getAction() & 255) == 8) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            z = true;
          }
        }
        return z;
      default: {
        int action = event.getAction();
        if (action == 0) {
          v.setAlpha(0.5f);
        } else if (action == 1 || action == 3) {
          v.setAlpha(1.0f);
        }
        return false;
      }
    }
  }
}
