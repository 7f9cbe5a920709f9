/*
 * Gives RangeInputWatcher the limits that typed prices are checked against. Mode 0 serves the
 * minimum field and any other mode serves the maximum field.
 */
package com.fsn.nds.app.widgets;

import android.widget.EditText;

public final class MinMaxTextWatcher extends RangeInputWatcher {
  public final int mode;
  public final PriceRangeFilterView filterView2;

  /**
   * For mode 0 this is the selected seek bar maximum capped at absoluteMax, so a selected 900 with
   * absoluteMax 500 gives 500. Other modes return actualMax.
   */
  @Override
  public final int getUpperLimit() {
    switch(this.mode) {
      case 0:
        return Math.min((int) this.filterView2.seekBar.getSelectedMaxValue(), this.filterView2.absoluteMax);
      default:
        return this.filterView2.actualMax;
    }
  }

  /**
   * The minimum field may go down to the bar's lowest value. The maximum field may not go below
   * the selected minimum, which is truncated to an int.
   */
  @Override
  public final int getLowerLimit() {
    float val;
    switch(this.mode) {
      case 0:
        val = this.filterView2.seekBar.getMinValue();
        break;
      default:
        val = this.filterView2.seekBar.getSelectedMinValue();
    }
    return (int) val;
  }

  public MinMaxTextWatcher(PriceRangeFilterView filterView2, EditText inputField, int mode) {
    super(filterView2, inputField);
    this.mode = mode;
    this.filterView2 = filterView2;
  }
}
