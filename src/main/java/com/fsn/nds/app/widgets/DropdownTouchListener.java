/*
 * In mode 0, passes each touch event to a GestureDetector held in dropdownView. Other modes do
 * nothing with the event.
 */
package com.fsn.nds.app.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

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
        // kind 1: copy of material internals (DropDownMenuEndIconDelegate's touch listener), run inside the library; no caller builds it
    }
    // Returning false leaves the event unconsumed, so the touched view still runs its own touch
    // handling after the detector has seen it.
    return false;
  }

  public DropdownTouchListener(int mode, Object menuHelper, Object dropdownView) {
    this.mode = mode;
    this.menuHelper = menuHelper;
    this.dropdownView = dropdownView;
  }
}
