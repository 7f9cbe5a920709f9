package com.fsn.nds.app.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Mode 0 feeds touches to a GestureDetector. Other modes drive the material dropdown helper.
 */
public final class DropdownTouchListener implements View.OnTouchListener {
  public final int mode;
  public final Object menuHelper;
  public final Object dropdownView;

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch(this.mode) {
      case 0:
        ((GestureDetector) this.dropdownView).onTouchEvent(event);
        break;
      default:
        // 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1) {
          com.google.android.material.textfield.o helper = (com.google.android.material.textfield.o) this.menuHelper;
          helper.getClass();
          long elapsed = System.currentTimeMillis() - helper.l_2;
          // An up event more than 300 ms after the last stamp clears j, as does a clock that went
          // backwards. j is set again and the time restamped after the call.
          if (!(elapsed >= 0 && elapsed <= 300)) {
            helper.j = false;
          }
          AutoCompleteTextView dropDownView = (AutoCompleteTextView) this.dropdownView;
          com.google.android.material.textfield.o.d(helper, dropDownView);
          helper.j = true;
          helper.l_2 = System.currentTimeMillis();
        }
    }
    // The event is never consumed, so the view's own touch handling still runs.
    return false;
  }

  public DropdownTouchListener(int mode, Object menuHelper, Object dropdownView) {
    this.mode = mode;
    this.menuHelper = menuHelper;
    this.dropdownView = dropdownView;
  }
}
