/*
 * Fills a price field with a default when it gains focus. Mode 0 handles the maximum field and any
 * other mode the minimum field. Losing focus changes nothing.
 */
package com.fsn.nds.app.widgets;

import android.text.TextUtils;
import android.view.View;

public final class PriceRangeFocusListener implements View.OnFocusChangeListener {
  public final int mode;
  public final PriceRangeFilterView filterView;

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    switch(this.mode) {
      case 0:
        if (hasFocus) {
          // Max is reset to actualMax when it is empty or below min, and an empty min counts as 0.
          // For example, min 500 with max 200 makes max actualMax.
          if (TextUtils.isEmpty(this.filterView.maxEditText.getText()) || Integer.parseInt(this.filterView.maxEditText.getText().toString()) < Integer.parseInt(TextUtils.isEmpty(this.filterView.minEditText.getText().toString()) ? "0" : this.filterView.minEditText.getText().toString())) {
            this.filterView.maxEditText.setText("" + this.filterView.getActualMax());
          }
        } else {
          this.filterView.getClass();
        }
        break;
      default:
        if (hasFocus) {
          // Min is reset to actualMin when it is empty or below actualMin.
          if (TextUtils.isEmpty(this.filterView.minEditText.getText()) || Integer.parseInt(this.filterView.minEditText.getText().toString()) < this.filterView.getActualMin()) {
            this.filterView.minEditText.setText("" + this.filterView.getActualMin());
          }
        } else {
          this.filterView.getClass();
        }
    }
  }

  public PriceRangeFocusListener(PriceRangeFilterView filterView, int mode) {
    this.mode = mode;
    this.filterView = filterView;
  }
}
