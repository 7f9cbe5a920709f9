/*
 * Debounced click handler for a NativeDisplay. Mode 0 calls displayUnitClick and any other mode
 * calls closeDisplayUnit. Taps in quick succession are filtered by DebouncingOnClickListener
 * before doClick runs.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NativeDisplayClickListener extends DebouncingOnClickListener {
  public final int mode;
  public final NativeDisplay display;

  @Override
  public final void doClick(View v) {
    switch(this.mode) {
      case 0:
        this.display.displayUnitClick();
        break;
      default:
        this.display.closeDisplayUnit();
    }
  }

  public NativeDisplayClickListener(NativeDisplay display, int mode) {
    this.mode = mode;
    this.display = display;
  }
}
